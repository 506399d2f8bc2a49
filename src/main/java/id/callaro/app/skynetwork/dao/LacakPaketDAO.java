/*
 * Keeps a list of tracking records in preferences under "lacak_paket" and fetches new ones from
 * the server. Records are matched by both waybill and courier code, so the same waybill at two
 * couriers gives two entries. requestData answers from storage when allowed. Otherwise it posts to
 * "lacak", puts the answered record at the front of the list and saves it, which keeps the newest
 * first.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.LacakPaket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored tracking records, newest first, and the server's tracking of a waybill at a courier.
 */
public class LacakPaketDAO {

    Model model;
    /**
     * Built once per DAO, so each read reuses the same generic list type.
     */
    Type listType = new TypeToken<List<LacakPaket>>() {}.getType();

    public LacakPaketDAO(Context context) {
        model = new Model(context);
    }

    public List<LacakPaket> getList() {
        return model.getList("lacak_paket", listType);
    }

    public void saveList(List<LacakPaket> list) {
        model.saveList("lacak_paket", list);
    }

    /**
     * Clears the stored list as well as returning a fresh empty one.
     */
    public List<LacakPaket> emptyList() {
        List<LacakPaket> list = new ArrayList<>();
        saveList(list);
        return list;
    }

    public LacakPaket get(String resi, String kurir) {
        List<LacakPaket> list = getList();
        int index = indexOf(list, resi, kurir);
        // Null when no stored record has this waybill at this courier.
        return index < 0 ? null : list.get(index);
    }

    private int indexOf(List<LacakPaket> list, String resi, String kurir) {
        for (int i = 0; i < list.size(); i++) {
            // Both fields must match; the first matching index is returned.
            if (list.get(i).getResi().equals(resi) && list.get(i).getKurir().equals(kurir)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Without refresh a record that is stored already is not asked for: the callback is told that
     * it still needs a refresh. Otherwise the server's record replaces the stored one.
     */
    public void requestData(final String resi, final String kurir, boolean refresh, final Callback callback) {
        if (!refresh && get(resi, kurir) != null) {
            callback.onSuccess(true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("resi", resi);
        params.put("kurir", kurir);
        Api.request("lacak", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The list is read again when the answer arrives, not when the request started, so
                // records saved in between are kept.
                List<LacakPaket> list = getList();
                int index = indexOf(list, resi, kurir);
                if (index >= 0) {
                    list.remove(index);
                }
                // Example: stored [A, B, C] and an answer for B gives [B', A, C].
                list.add(0, new Gson().fromJson(response, LacakPaket.class));
                saveList(list);
                // false, since the record was just fetched from the server.
                callback.onSuccess(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed();
            }
        });
    }

    public interface Callback {
        void onSuccess(boolean needRefreshOnClose);

        void onFailed();
    }
}
