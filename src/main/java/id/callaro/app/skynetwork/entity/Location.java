package id.callaro.app.skynetwork.entity;

/**
 * A place that shipping costs are asked for, known to the server by its id.
 */
public class Location {

    /**
     * Set only by Gson; the field names are the JSON keys.
     */
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
