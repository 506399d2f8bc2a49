/*
 * One step of a tracking record: when, what happened and in which city, all as strings from the
 * server.
 */
package id.callaro.app.skynetwork.entity;

/**
 * One step of a parcel's journey.
 */
public class Manifest {

    String datetime;
    String description;
    String city;

    public String getDatetime() {
        return datetime;
    }

    public String getDescription() {
        return description;
    }

    public String getCity() {
        return city;
    }
}
