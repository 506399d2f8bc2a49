/*
 * A Location read from the international destination list; it adds no fields.
 */
package id.callaro.app.skynetwork.entity;

public class InternationalDestination extends Location {
}
