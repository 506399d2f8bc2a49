package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.Kurir;

import java.util.ArrayList;
import java.util.List;

/**
 * The couriers of the downloaded data.
 */
public class KurirDAO {

    Model model;

    public KurirDAO(Context context) {
        model = new Model(context);
    }

    /**
     * The couriers whose active and international flags are the given ones.
     */
    public List<Kurir> getListActive(boolean active, boolean inter) {
        // An empty list when no couriers are stored.
        List<Kurir> list = model.getList("kurir", new TypeToken<List<Kurir>>() {}.getType());
        List<Kurir> result = new ArrayList<>();
        for (Kurir kurir : list) {
            // Both flags must equal the arguments: (true, false) gives the active domestic
            // couriers only.
            if (kurir.isActive() == active && kurir.isInter() == inter) {
                result.add(kurir);
            }
        }
        return result;
    }
}
