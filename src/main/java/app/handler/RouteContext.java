/*
 * Carries no state; RouteTable creates one and passes that single instance to every handler it
 * registers.
 */
package app.handler;

public final class RouteContext {
}
