package combiners;

import android.content.Context;

import app.update.UpdateModel;
import app.update.UpdateModelHolder;

import helpers.OptionalValue;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Joins the startup check's result with the Context that will show the dialog.
 */
public final class PairCombiner implements BiFunction<OptionalValue<UpdateModel>, Context, UpdateModelHolder> {

    @Override
    public UpdateModelHolder apply(OptionalValue<UpdateModel> update, Context context) {
        return new UpdateModelHolder(context, update);
    }
}
