/*
 * Empty interface handed to components in onInitialized.
 */
package app.refresh.api;

public interface RefreshContext {
}
