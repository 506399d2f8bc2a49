/*
 * Posts one region's calculator selection to the "share" endpoint. Only products with a count
 * above zero go out, as a JSON list, plus an optional extra map, also as JSON. The raw answer text
 * is handed to onSuccess, and any request error goes to onError.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a region's calculation to the server, which keeps it under the key it answers.
 */
public class ShareDAO {

    PriceDAO priceDAO;

    public ShareDAO(Context context) {
        priceDAO = new PriceDAO(context);
    }

    public void requestData(String wilayah, Map<String, Object> additional, final Callback callback) {
        Gson gson = new Gson();
        Map<String, String> params = new HashMap<>();
        params.put("wilayah", wilayah);
        params.put("list", gson.toJson(priceDAO.getCalculatorList(wilayah)));
        // Without extras, the "additional" field is left out of the form rather than sent empty.
        if (additional != null) {
            params.put("additional", gson.toJson(additional));
        }
        Api.request("share", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface Callback {
        void onSuccess(String key);

        void onError();
    }
}
