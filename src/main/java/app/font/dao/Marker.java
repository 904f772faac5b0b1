/*
 * Declares an empty interface; implementing it requires no methods.
 */
package app.font.dao;

public interface Marker {
}
