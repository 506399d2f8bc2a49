/*
 * Reads the international origins saved under "inter_origin", either as objects or as names in the
 * same order through LocalDAO.names; empty before any download.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.InternationalOrigin;

import java.util.List;

public class InternationalOriginDAO {

    Model model;

    public InternationalOriginDAO(Context context) {
        model = new Model(context);
    }

    public List<InternationalOrigin> getList() {
        return model.getList("inter_origin", new TypeToken<List<InternationalOrigin>>() {}.getType());
    }

    public List<String> getStringList() {
        return LocalDAO.names(getList());
    }
}
