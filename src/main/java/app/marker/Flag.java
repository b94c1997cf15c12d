/*
 * Declares no methods, so any class can implement it without adding members.
 */
package app.marker;

public interface Flag {

}
