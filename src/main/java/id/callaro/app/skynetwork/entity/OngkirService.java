/*
 * One service in a courier's shipping answer, with its name, description, currency, an integer
 * cost and an estimate kept as text.
 */
package id.callaro.app.skynetwork.entity;

public class OngkirService {

    String name;
    String description;
    String currency;
    int cost;
    String est;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCost() {
        return cost;
    }

    public String getEst() {
        return est;
    }
}
