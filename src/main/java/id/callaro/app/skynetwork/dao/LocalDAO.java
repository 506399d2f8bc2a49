/*
 * Reads the domestic locations saved under "lokasi" and turns them into display names. names also
 * serves the international DAOs, because their entity types extend Location. A name list shares
 * its indices with the object list, so a chosen position maps back to its Location.
 */
package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * The domestic locations of the downloaded data; the names come in the order of the list.
 */
public class LocalDAO {

    Model model;

    public LocalDAO(Context context) {
        model = new Model(context);
    }

    public List<Location> getListLocation() {
        return model.getList("lokasi", new TypeToken<List<Location>>() {}.getType());
    }

    public List<String> getStringListLocation() {
        return names(getListLocation());
    }

    /**
     * A null name is added as null; an empty list gives an empty list.
     */
    static List<String> names(List<? extends Location> list) {
        List<String> names = new ArrayList<>();
        for (Location location : list) {
            names.add(location.getName());
        }
        return names;
    }
}
