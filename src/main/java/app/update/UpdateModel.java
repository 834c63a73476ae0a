/*
 * Update dialog contents parsed from the startup JSON. Every key is required: a missing key or a
 * value of the wrong type makes the constructor throw JSONException, which UpdateResultHandler
 * turns into an error Single. Some JSON keys differ from the field names, e.g. updateBtnAction
 * fills updateAction and headerBGColor fills headerColor.
 */
package app.update;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateModel {
    public final Boolean force;
    public final String text;
    public final String title;
    public final int id;
    public final String updateAction;
    public final String cancelButtonText;
    public final String updateButtonText;
    public final String headerColor;

    public UpdateModel(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.force = jsonObject.getBoolean("force");
        this.updateAction = jsonObject.getString("updateBtnAction");
        this.title = jsonObject.getString("title");
        this.text = jsonObject.getString("text");
        this.cancelButtonText = jsonObject.getString("cancelBtnText");
        this.updateButtonText = jsonObject.getString("updateBtnText");
        this.headerColor = jsonObject.getString("headerBGColor");
    }

}
