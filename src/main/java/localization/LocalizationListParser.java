/*
 * Turns the server's localization list into one merged Observable of download streams, one for
 * each locale that needs fetching. A locale missing from the index is built as a new Localization
 * from the item's identifier, name, direction and checksum. A known locale is downloaded again
 * only when its checksum differs. A missing, null or empty items array yields an empty stream, so
 * the fetch completes at once.
 */
package localization;

import android.util.Log;

import app.localization.Localization;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class LocalizationListParser implements Function
{
    public final LocalizationManager manager;

    @Override
    public final Object apply(Object response) throws JSONException {
        JSONObject localizationsList = (JSONObject) response; LocalizationManager s = manager;

        // instruct to download respective items if missing or not up to date
        Observable result;
        // isNull is checked first, so a null or absent items entry takes the empty branch instead
        // of making getJSONArray throw.
        if (!localizationsList.isNull("items") && localizationsList.getJSONArray("items") != null && localizationsList.getJSONArray("items").length() > 0) {
            JSONArray items = localizationsList.getJSONArray("items");
            ArrayList requestList = new ArrayList<>();

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = (JSONObject) items.get(i);
                // look the identifier up in our parsed index
                Localization local = s.index.locales.get(item.getString("identifier"));

                if (local == null) {
                    // Only the exact string rtl gives true; any other direction value gives false.
                    Boolean rtl = item.getString("direction").equals("rtl");
                    // an item without an id is rejected
                    item.getInt("id");
                    // getString throws JSONException when a field is missing, and that error fails
                    // the whole fetch through flatMap.
                    requestList.add(new Localization(item.getString("identifier"), item.getString("name"), rtl, item.getString("checksum")).createRequest().toObservable());
                }
                else {
                    String itemChecksum = item.getString("checksum");
                    // Equal checksums mean the stored copy is current, so nothing is requested for
                    // that locale.
                    if (!local.checksum.equals(itemChecksum))
                        requestList.add(local.createRequest().toObservable());
                }
            }
            // merge subscribes to all downloads at once, so Localizations arrive in completion
            // order, not list order.
            result = Observable.merge(requestList);
        } else {
            Log.i("j6.d", "no items returned from fetchLocalizationsList. considering complete!");
            result = Observable.empty();
        }
        return result;
    }

    public LocalizationListParser(LocalizationManager manager) {
        this.manager = manager;
    }
}
