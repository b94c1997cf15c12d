/*
 * Subclass of QueryHandler that adds no members and inherits all of its behaviour.
 */
package app.ui.tags;

import query.QueryHandler;

public class LayoutWrapper extends QueryHandler {
}
