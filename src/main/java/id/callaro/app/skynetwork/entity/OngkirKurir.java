package id.callaro.app.skynetwork.entity;

import java.util.List;

/**
 * A courier's services for one route and weight, as the server answers them.
 */
public class OngkirKurir {

    String name;
    /**
     * Null when the answer has no "listService".
     */
    List<OngkirService> listService;

    public String getName() {
        return name;
    }

    public List<OngkirService> getListService() {
        return listService;
    }
}
