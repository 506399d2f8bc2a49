/*
 * Holds a courier's id, name and the two flags that KurirDAO filters on.
 */
package id.callaro.app.skynetwork.entity;

/**
 * A courier; the spinner shows its name.
 */
public class Kurir {

    String id;
    String name;
    boolean active;
    /**
     * Not set by the constructor; it gets its value from parsed JSON and stays false for objects
     * built in code.
     */
    boolean inter;

    public Kurir(String id, String name, boolean active) {
        this.id = id;
        this.name = name;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInter() {
        return inter;
    }

    @Override
    public String toString() {
        return name;
    }
}
