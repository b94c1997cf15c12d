/*
 * Aliases only: each name is another name for RouteContext or AppRepositories, so values pass
 * between them with no conversion.
 */
package app.handler

/** Host of the page routes (RouteTable). */
typealias PageController = RouteContext

/** Host of the data routes (EditorBinding): the database's DAOs. */
typealias ApiController = AppRepositories
typealias NoteApiController = AppRepositories
typealias AppController = RouteContext
