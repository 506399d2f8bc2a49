/*
 * Wraps the shipping-cost requests and two stored strings. Local requests send the ids of two
 * Location objects, and international ones send the strings as given. Both post asal, tujuan and
 * berat as a form, then Gson parses the answer into OngkirKurir objects before the callback hears
 * of success or failure. The origins typed last are kept in preferences under "origin" and
 * "origin_inter", and read back as null when never saved.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.Location;
import id.callaro.app.skynetwork.entity.OngkirKurir;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the server for the shipping costs of a route and weight, and keeps the last origins typed.
 */
public class CekOngkirDAO {

    Model model;

    public CekOngkirDAO(Context context) {
        model = new Model(context);
    }

    public String getOrigin() {
        return model.getString("origin", null);
    }

    public void saveOrigin(String origin) {
        model.saveString("origin", origin);
    }

    public String getOriginInter() {
        return model.getString("origin_inter", null);
    }

    public void saveOriginInter(String origin) {
        model.saveString("origin_inter", origin);
    }

    /**
     * Only the ids of the two locations reach the server; their names are not sent.
     */
    public void requestDataLocal(Location asal, Location tujuan, String berat, Callback callback) {
        requestData("ongkir/local", asal.getId(), tujuan.getId(), berat, callback);
    }

    public void requestDataInter(String asal, String tujuan, String berat, Callback callback) {
        requestData("ongkir/inter", asal, tujuan, berat, callback);
    }

    private void requestData(String path, String asal, String tujuan, String berat, final Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("asal", asal);
        params.put("tujuan", tujuan);
        params.put("berat", berat);
        Api.request(path, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The answer must be a JSON array of courier objects; Gson throws on text it
                // cannot read that way, and an empty answer gives null.
                List<OngkirKurir> list = new Gson().fromJson(response, new TypeToken<List<OngkirKurir>>() {}.getType());
                callback.onSuccess(list);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout or an HTTP error status, ends here with no
                // detail passed on.
                callback.onFail();
            }
        });
    }

    public interface Callback {
        void onSuccess(List<OngkirKurir> data);

        void onFail();
    }
}
