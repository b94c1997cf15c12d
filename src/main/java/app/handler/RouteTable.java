/*
 * Builds a fixed table of eighteen GET routes, each pairing a RouteKey (path plus method) with a
 * handler object, and hands it out through the RouteProvider getRoutes override. The constructor
 * creates one RouteContext and shares it with every handler, then fills a LinkedHashMap so
 * iteration follows registration order. Handlers come from five classes, and each gets its own key
 * and an integer from 0 to 3. No two routes share both the same class and the same integer.
 */
package app.handler;

import java.util.LinkedHashMap;

import paths.PathUtils;
import provider.RouteProvider;
import routing.RouteKey;
import com.yanzhenjie.andserver.framework.mapping.Path;

public final class RouteTable extends RouteProvider {
    /**
     * Raw map from RouteKey to handler that keeps insertion order; the raw type leaves both key
     * and value unchecked at compile time.
     */
    public final LinkedHashMap routes;

    public RouteTable() {
        RouteContext context = new RouteContext();
        routes = new LinkedHashMap();

        // Register routes
        RouteKey r1 = new RouteKey();
        // The root path is the only one built directly on an AndServer Path with a single rule;
        // every other route calls PathUtils.anyOf with a slash-suffixed spelling and a bare one.
        Path p1 = new Path();
        p1.addRule("/");
        r1.path = p1;
        // Every route is built the same way with PathUtils.methodOf("GET"); a new route should copy
        // the call and change only the path.
        r1.method = PathUtils.methodOf("GET");
        // put keeps one value per key, so registering a key equal to an earlier one would replace
        // that handler rather than add a second.
        routes.put(r1, new RouteHandler2(context, r1, 0));

        RouteKey r2 = new RouteKey();
        // The two spellings differ only by a trailing slash, and their order varies from route to
        // route: /home.html/ comes first here, while /outline_add.html comes first below.
        r2.path = PathUtils.anyOf("/home.html/", "/home.html");
        r2.method = PathUtils.methodOf("GET");
        routes.put(r2, new RouteHandler3(context, r2, 0));

        RouteKey r3 = new RouteKey();
        r3.path = PathUtils.anyOf("/card.html/", "/card.html");
        r3.method = PathUtils.methodOf("GET");
        routes.put(r3, new RouteHandler(context, r3, 0));

        RouteKey r4 = new RouteKey();
        r4.path = PathUtils.anyOf("/outline_add.html", "/outline_add.html/");
        r4.method = PathUtils.methodOf("GET");
        routes.put(r4, new RouteHandler2(context, r4, 1));

        RouteKey r5 = new RouteKey();
        r5.path = PathUtils.anyOf("/outline_detail.html", "/outline_detail.html/");
        r5.method = PathUtils.methodOf("GET");
        routes.put(r5, new RouteHandler(context, r5, 2));

        RouteKey r6 = new RouteKey();
        r6.path = PathUtils.anyOf("/note_detail.html/", "/note_detail.html");
        r6.method = PathUtils.methodOf("GET");
        routes.put(r6, new NoteRouteHandler(context, r6, 1));

        RouteKey r7 = new RouteKey();
        r7.path = PathUtils.anyOf("/note_add.html/", "/note_add.html");
        r7.method = PathUtils.methodOf("GET");
        routes.put(r7, new RouteHandler3(context, r7, 1));

        RouteKey r8 = new RouteKey();
        r8.path = PathUtils.anyOf("/random.html", "/random.html/");
        r8.method = PathUtils.methodOf("GET");
        routes.put(r8, new ApiRouter(context, r8, 2));

        RouteKey r9 = new RouteKey();
        r9.path = PathUtils.anyOf("/tags.html/", "/tags.html");
        r9.method = PathUtils.methodOf("GET");
        routes.put(r9, new NoteRouteHandler(context, r9, 2));

        RouteKey r10 = new RouteKey();
        r10.path = PathUtils.anyOf("/ideas.html/", "/ideas.html");
        r10.method = PathUtils.methodOf("GET");
        routes.put(r10, new NoteRouteHandler(context, r10, 0));

        RouteKey r11 = new RouteKey();
        r11.path = PathUtils.anyOf("/search.html", "/search.html/");
        r11.method = PathUtils.methodOf("GET");
        routes.put(r11, new RouteHandler3(context, r11, 2));

        RouteKey r12 = new RouteKey();
        r12.path = PathUtils.anyOf("/types.html", "/types.html/");
        r12.method = PathUtils.methodOf("GET");
        routes.put(r12, new RouteHandler3(context, r12, 3));

        RouteKey r13 = new RouteKey();
        r13.path = PathUtils.anyOf("/encrypt.html/", "/encrypt.html");
        r13.method = PathUtils.methodOf("GET");
        routes.put(r13, new ApiRouter(context, r13, 0));

        RouteKey r14 = new RouteKey();
        r14.path = PathUtils.anyOf("/time.html/", "/time.html");
        r14.method = PathUtils.methodOf("GET");
        routes.put(r14, new RouteHandler2(context, r14, 2));

        RouteKey r15 = new RouteKey();
        r15.path = PathUtils.anyOf("/trash.html/", "/trash.html");
        r15.method = PathUtils.methodOf("GET");
        routes.put(r15, new RouteHandler(context, r15, 3));

        RouteKey r16 = new RouteKey();
        r16.path = PathUtils.anyOf("/tree.html", "/tree.html/");
        r16.method = PathUtils.methodOf("GET");
        routes.put(r16, new ApiRouter(context, r16, 3));

        RouteKey r17 = new RouteKey();
        r17.path = PathUtils.anyOf("/mind_add.html", "/mind_add.html/");
        r17.method = PathUtils.methodOf("GET");
        routes.put(r17, new RouteHandler(context, r17, 1));

        RouteKey r18 = new RouteKey();
        r18.path = PathUtils.anyOf("/mind_detail.html", "/mind_detail.html/");
        r18.method = PathUtils.methodOf("GET");
        routes.put(r18, new ApiRouter(context, r18, 1));
    }

    @Override
    public final LinkedHashMap getRoutes() {
        // Returns the live field, not a copy, so any change a caller makes to the map changes this
        // table.
        return routes;
    }
}
