/*
 * Marker subtype of RefreshComponent that declares no methods of its own.
 */
package app.refresh.api;

public interface ExtendedRefreshHeader extends RefreshComponent {
}
