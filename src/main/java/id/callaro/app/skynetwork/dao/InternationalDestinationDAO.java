/*
 * Reads the international destinations stored under "inter_destination" by the start download,
 * either as objects or as their names in list order; an empty list when nothing is stored.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.InternationalDestination;

import java.util.List;

public class InternationalDestinationDAO {

    Model model;

    public InternationalDestinationDAO(Context context) {
        model = new Model(context);
    }

    public List<InternationalDestination> getList() {
        return model.getList("inter_destination", new TypeToken<List<InternationalDestination>>() {}.getType());
    }

    public List<String> getStringList() {
        return LocalDAO.names(getList());
    }
}
