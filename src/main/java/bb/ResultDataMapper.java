package bb;

import common.Result;

import java.util.NoSuchElementException;

import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Function;

/**
 * The "data" object of a GET response; a response without data fails the request.
 */
public final class ResultDataMapper implements Function<Result<JSONObject>, JSONObject> {

    @Override
    public JSONObject apply(Result<JSONObject> result) {
        if (result.value == null) throw new NoSuchElementException("response has no data");
        return result.value;
    }
}
