/*
 * A Location read from the international origin list; it adds no fields.
 */
package id.callaro.app.skynetwork.entity;

public class InternationalOrigin extends Location {
}
