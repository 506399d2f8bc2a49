package id.callaro.app.skynetwork.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import id.callaro.app.skynetwork.entity.Product;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded products and, per region, the list with the counts chosen in it.
 */
public class PriceDAO {

    Model model;
    Type listType = new TypeToken<List<Product>>() {}.getType();

    public PriceDAO(Context context) {
        model = new Model(context);
    }

    /**
     * The products as the server sent them: a JSON array with hd_ and hk_ prices per region.
     */
    public String getData() {
        // "[]" before the first download.
        return model.getString("product", "[]");
    }

    public List<Product> getList(String wilayah) {
        // Region "1" reads "list_1"; an empty list until that region is saved.
        return model.getList("list_" + wilayah, listType);
    }

    public void saveList(String wilayah, List<Product> list) {
        model.saveList("list_" + wilayah, list);
    }

    public List<Product> getCalculatorList(String wilayah) {
        List<Product> result = new ArrayList<>();
        for (Product product : getList(wilayah)) {
            // Only products with a count above 0 are kept, in list order; an empty result when
            // none is chosen.
            if (product.getCount() > 0) {
                result.add(product);
            }
        }
        return result;
    }

    /**
     * The products stay; only their counts go back to 0, and the list is saved before it is
     * returned.
     */
    public List<Product> emptyList(String wilayah) {
        List<Product> list = getList(wilayah);
        for (Product product : list) {
            product.setCount(0);
        }
        saveList(wilayah, list);
        return list;
    }
}
