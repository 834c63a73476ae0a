/*
 * Takes the "items" array out of a resource index response, as an RxJava mapping step.
 */
package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Function;

/**
 * The resource index response's "items" list.
 */
public final class ResponseMapper implements Function<JSONObject, JSONArray> {

    @Override
    public JSONArray apply(JSONObject data) throws JSONException {
        // A missing or non-array "items" throws JSONException, which fails the stream.
        return data.getJSONArray("items");
    }
}
