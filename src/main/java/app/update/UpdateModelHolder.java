/*
 * Pairs a context with an UpdateModel unwrapped from an OptionalValue. When the optional's value
 * is null, model stays null, so readers must check it before use.
 */
package app.update;

import android.content.Context;

import helpers.OptionalValue;

import java.util.NoSuchElementException;

public final class UpdateModelHolder {

    public UpdateModel model;
    public final Context context;

    public UpdateModelHolder(Context context, OptionalValue<UpdateModel> updateContext) {
        this.context = context;

        // Keeps the model only when a value is present
        Object value = updateContext.value;
        boolean isEmpty = value == null;
        if (!isEmpty) {
            if (value == null) throw new NoSuchElementException("No value present");
            this.model = (UpdateModel) value;
        }
    }
}
