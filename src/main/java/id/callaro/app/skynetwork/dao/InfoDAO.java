package id.callaro.app.skynetwork.dao;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The info page of the downloaded data: its HTML and when it was last updated.
 */
public class InfoDAO {

    Model model;
    String key;

    public InfoDAO(Context context) {
        // The info page lives under the "info" entry.
        this(context, "info");
    }

    /**
     * Package-private so ArticleDAO can reuse the parsing with its own entry.
     */
    InfoDAO(Context context, String key) {
        model = new Model(context);
        this.key = key;
    }

    public String getData() {
        return get("content");
    }

    public String getLastUpdate() {
        return get("last_update");
    }

    String get(String name) {
        try {
            // With nothing stored this parses "{}", and optString gives "" for a missing name, so
            // getData returns "" before the first download.
            return new JSONObject(model.getString(key, "{}")).optString(name);
        } catch (JSONException e) {
            // An entry that is not a JSON object also reads as "".
            return "";
        }
    }
}
