/*
 * Builds the fixed routing table for a set of HTTP endpoints and hands it to the routing layer
 * through getRoutes. The constructor creates one AppRepositories instance. For each endpoint it
 * fills a fresh RouteKey with a path set, an HTTP method and a content type, then maps that key to
 * a new handler built from the shared repositories, the same key and an integer. Entries are kept
 * in registration order, and the finished map is stored once in a final field, so every getRoutes
 * call after construction returns that same map.
 */
package app.handler;

import java.util.LinkedHashMap;

/**
 * Final subclass of RouteProvider whose only state is the route map built in its constructor; it
 * overrides getRoutes to expose that map.
 */
public final class EditorBinding extends provider.RouteProvider {
    /**
     * Maps each RouteKey to its handler. The raw LinkedHashMap type means neither keys nor values
     * are type-checked at compile time, and iteration follows registration order. It is set once
     * in the constructor and never reassigned.
     */
    public final LinkedHashMap routes;

    /**
     * Registers every route eagerly, so each endpoint listed here exists as soon as the object is
     * built; nothing is added later.
     */
    public EditorBinding() {
        // One repositories instance is created per EditorBinding and passed to every handler
        // below, so all handlers registered here share it rather than each holding its own.
        AppRepositories repositories = new AppRepositories();
        // Built in a local and assigned to the field only at the end, so the field never holds a
        // half-filled map. If two keys ever compared equal, the later put would replace the
        // handler but keep the first entry's position in iteration order.
        LinkedHashMap routes = new LinkedHashMap<>();
        
        
        routing.RouteKey tipsContext = new routing.RouteKey();
        // Each key lists the path with and without a trailing slash, so requests to /getIdeas and
        // /getIdeas/ resolve to the same entry. The two spellings appear in either order from
        // route to route.
        tipsContext.path = paths.PathUtils.anyOf("/getIdeas", "/getIdeas/");
        tipsContext.method = paths.PathUtils.methodOf("GET");
        // GET routes also declare the JSON content type, the same value the JSON POST routes use
        // further down.
        tipsContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        // The handler receives the very key object it is registered under, plus an integer
        // argument. The integers differ from route to route, 7 here, and are passed through as
        // written.
        routes.put(tipsContext, new RouteHandler(repositories, tipsContext, 7));
        
        
        routing.RouteKey tagsContext = new routing.RouteKey();
        tagsContext.path = paths.PathUtils.anyOf("/getTags/", "/getTags");
        tagsContext.method = paths.PathUtils.methodOf("GET");
        tagsContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        // Same three-step key setup as above, now bound to RouteHandler3. Each route gets its own
        // handler instance even where the class repeats, as with NoteRouteHandler at /getTypes and
        // again at /getCollectOneTip.
        routes.put(tagsContext, new RouteHandler3(repositories, tagsContext, 7));
        
        
        routing.RouteKey categoriesContext = new routing.RouteKey();
        categoriesContext.path = paths.PathUtils.anyOf("/getTypes", "/getTypes/");
        categoriesContext.method = paths.PathUtils.methodOf("GET");
        categoriesContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(categoriesContext, new NoteRouteHandler(repositories, categoriesContext, 7));
        
        
        routing.RouteKey themeContext = new routing.RouteKey();
        themeContext.path = paths.PathUtils.anyOf("/getTips/", "/getTips");
        themeContext.method = paths.PathUtils.methodOf("GET");
        themeContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        // /getTips is the last GET route; every route registered after it uses POST.
        routes.put(themeContext, new ApiRouter(repositories, themeContext, 8));
        
        
        routing.RouteKey exportDataContext = new routing.RouteKey();
        exportDataContext.path = paths.PathUtils.anyOf("/save", "/save/");
        exportDataContext.method = paths.PathUtils.methodOf("POST");
        // First of the form-encoded routes: /save declares application/x-www-form-urlencoded
        // rather than the JSON type used by the routes above.
        exportDataContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(exportDataContext, new RouteHandler2(repositories, exportDataContext, 7));
        
        
        routing.RouteKey importDataContext = new routing.RouteKey();
        importDataContext.path = paths.PathUtils.anyOf("/update/", "/update");
        importDataContext.method = paths.PathUtils.methodOf("POST");
        importDataContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        // ApiRouter appears again with a different integer, 9 here versus 8 for /getTips. The two
        // instances are separate objects that share only the repositories.
        routes.put(importDataContext, new ApiRouter(repositories, importDataContext, 9));
        
        
        routing.RouteKey notesByIdeaContext = new routing.RouteKey();
        notesByIdeaContext.path = paths.PathUtils.anyOf("/getCollectOneTip", "/getCollectOneTip/");
        // From here the POST routes declare JSON bodies until the /addIdea group, which switches
        // back to form encoding.
        notesByIdeaContext.method = paths.PathUtils.methodOf("POST");
        notesByIdeaContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(notesByIdeaContext, new NoteRouteHandler(repositories, notesByIdeaContext, 3));
        
        
        routing.RouteKey notesByTagContext = new routing.RouteKey();
        notesByTagContext.path = paths.PathUtils.anyOf("/getCollectOneType/", "/getCollectOneType");
        notesByTagContext.method = paths.PathUtils.methodOf("POST");
        notesByTagContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(notesByTagContext, new RouteHandler2(repositories, notesByTagContext, 4));
        
        
        routing.RouteKey allNotesContext = new routing.RouteKey();
        allNotesContext.path = paths.PathUtils.anyOf("/getCollectEncrypt", "/getCollectEncrypt/");
        allNotesContext.method = paths.PathUtils.methodOf("POST");
        allNotesContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(allNotesContext, new NoteRouteHandler(repositories, allNotesContext, 5));
        
        
        routing.RouteKey tipByIdeaIdContext = new routing.RouteKey();
        tipByIdeaIdContext.path = paths.PathUtils.anyOf("/getAllCollect", "/getAllCollect/");
        tipByIdeaIdContext.method = paths.PathUtils.methodOf("POST");
        tipByIdeaIdContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(tipByIdeaIdContext, new RouteHandler(repositories, tipByIdeaIdContext, 6));
        
        
        routing.RouteKey collectsByIdeaIdContext = new routing.RouteKey();
        collectsByIdeaIdContext.path = paths.PathUtils.anyOf("/getDeletes", "/getDeletes/");
        collectsByIdeaIdContext.method = paths.PathUtils.methodOf("POST");
        collectsByIdeaIdContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(collectsByIdeaIdContext, new ApiRouter(repositories, collectsByIdeaIdContext, 7));
        
        
        routing.RouteKey ideasByTagIdContext = new routing.RouteKey();
        ideasByTagIdContext.path = paths.PathUtils.anyOf("/search/", "/search");
        ideasByTagIdContext.method = paths.PathUtils.methodOf("POST");
        ideasByTagIdContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(ideasByTagIdContext, new RouteHandler(repositories, ideasByTagIdContext, 8));
        
        
        routing.RouteKey linkedIdeasContext = new routing.RouteKey();
        linkedIdeasContext.path = paths.PathUtils.anyOf("/getCollectById/", "/getCollectById");
        linkedIdeasContext.method = paths.PathUtils.methodOf("POST");
        linkedIdeasContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(linkedIdeasContext, new RouteHandler3(repositories, linkedIdeasContext, 6));
        
        
        routing.RouteKey duplicatesContext = new routing.RouteKey();
        duplicatesContext.path = paths.PathUtils.anyOf("/deleteCollectById", "/deleteCollectById/");
        duplicatesContext.method = paths.PathUtils.methodOf("POST");
        duplicatesContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(duplicatesContext, new ApiRouter(repositories, duplicatesContext, 5));
        
        
        routing.RouteKey addTipContext = new routing.RouteKey();
        addTipContext.path = paths.PathUtils.anyOf("/addIdea", "/addIdea/");
        addTipContext.method = paths.PathUtils.methodOf("POST");
        // /addIdea through /deleteTag, six routes in a row, declare form encoding; the routes
        // after them return to JSON.
        addTipContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(addTipContext, new RouteHandler(repositories, addTipContext, 4));
        
        
        routing.RouteKey updateTipContext = new routing.RouteKey();
        // The path is spelled /updataIdea, so only requests using that exact spelling reach this
        // entry. The same spelling is used for /updataTag below.
        updateTipContext.path = paths.PathUtils.anyOf("/updataIdea", "/updataIdea/");
        updateTipContext.method = paths.PathUtils.methodOf("POST");
        updateTipContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(updateTipContext, new RouteHandler2(repositories, updateTipContext, 8));
        
        
        routing.RouteKey deleteTipContext = new routing.RouteKey();
        deleteTipContext.path = paths.PathUtils.anyOf("/deleteIdea", "/deleteIdea/");
        deleteTipContext.method = paths.PathUtils.methodOf("POST");
        deleteTipContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(deleteTipContext, new RouteHandler3(repositories, deleteTipContext, 5));
        
        
        routing.RouteKey addTagContext = new routing.RouteKey();
        addTagContext.path = paths.PathUtils.anyOf("/addTag", "/addTag/");
        addTagContext.method = paths.PathUtils.methodOf("POST");
        addTagContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(addTagContext, new ApiRouter(repositories, addTagContext, 4));
        
        
        routing.RouteKey updateTagContext = new routing.RouteKey();
        updateTagContext.path = paths.PathUtils.anyOf("/updataTag/", "/updataTag");
        updateTagContext.method = paths.PathUtils.methodOf("POST");
        updateTagContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(updateTagContext, new RouteHandler3(repositories, updateTagContext, 9));
        
        
        routing.RouteKey deleteTagContext = new routing.RouteKey();
        deleteTagContext.path = paths.PathUtils.anyOf("/deleteTag/", "/deleteTag");
        deleteTagContext.method = paths.PathUtils.methodOf("POST");
        deleteTagContext.contentType = paths.PathUtils.mimeOf("application/x-www-form-urlencoded");
        routes.put(deleteTagContext, new NoteRouteHandler(repositories, deleteTagContext, 4));
        
        
        routing.RouteKey deleteBatchNotesContext = new routing.RouteKey();
        deleteBatchNotesContext.path = paths.PathUtils.anyOf("/getTipsOneType/", "/getTipsOneType");
        deleteBatchNotesContext.method = paths.PathUtils.methodOf("POST");
        // JSON again from /getTipsOneType onward, and every remaining route is POST.
        deleteBatchNotesContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(deleteBatchNotesContext, new RouteHandler3(repositories, deleteBatchNotesContext, 8));
        
        
        routing.RouteKey updateNoteContext = new routing.RouteKey();
        updateNoteContext.path = paths.PathUtils.anyOf("/getTypeById/", "/getTypeById");
        updateNoteContext.method = paths.PathUtils.methodOf("POST");
        updateNoteContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(updateNoteContext, new NoteRouteHandler(repositories, updateNoteContext, 6));
        
        
        routing.RouteKey addNoteContext = new routing.RouteKey();
        addNoteContext.path = paths.PathUtils.anyOf("/deleteBook", "/deleteBook/");
        addNoteContext.method = paths.PathUtils.methodOf("POST");
        addNoteContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(addNoteContext, new RouteHandler(repositories, addNoteContext, 5));
        
        
        routing.RouteKey deleteNoteContext = new routing.RouteKey();
        deleteNoteContext.path = paths.PathUtils.anyOf("/deleteType/", "/deleteType");
        deleteNoteContext.method = paths.PathUtils.methodOf("POST");
        deleteNoteContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(deleteNoteContext, new RouteHandler2(repositories, deleteNoteContext, 5));
        
        
        routing.RouteKey correctTipContext = new routing.RouteKey();
        correctTipContext.path = paths.PathUtils.anyOf("/addBook", "/addBook/");
        correctTipContext.method = paths.PathUtils.methodOf("POST");
        correctTipContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(correctTipContext, new RouteHandler2(repositories, correctTipContext, 3));
        
        
        routing.RouteKey verifyTagContext = new routing.RouteKey();
        verifyTagContext.path = paths.PathUtils.anyOf("/addType", "/addType/");
        verifyTagContext.method = paths.PathUtils.methodOf("POST");
        verifyTagContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(verifyTagContext, new RouteHandler3(repositories, verifyTagContext, 4));
        
        
        routing.RouteKey correctBatchTipsContext = new routing.RouteKey();
        correctBatchTipsContext.path = paths.PathUtils.anyOf("/updateType", "/updateType/");
        correctBatchTipsContext.method = paths.PathUtils.methodOf("POST");
        correctBatchTipsContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(correctBatchTipsContext, new NoteRouteHandler(repositories, correctBatchTipsContext, 8));
        
        
        routing.RouteKey verifyTagCount = new routing.RouteKey();
        verifyTagCount.path = paths.PathUtils.anyOf("/updateBook", "/updateBook/");
        verifyTagCount.method = paths.PathUtils.methodOf("POST");
        verifyTagCount.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        // The integer 9 is used here and for /update and /updataTag. Across the whole table the
        // integers run from 3 to 9.
        routes.put(verifyTagCount, new RouteHandler(repositories, verifyTagCount, 9));
        
        
        routing.RouteKey modifiedTipContext = new routing.RouteKey();
        modifiedTipContext.path = paths.PathUtils.anyOf("/getEditTimes", "/getEditTimes/");
        modifiedTipContext.method = paths.PathUtils.methodOf("POST");
        modifiedTipContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        routes.put(modifiedTipContext, new RouteHandler2(repositories, modifiedTipContext, 6));
        
        
        routing.RouteKey readSettingsContext = new routing.RouteKey();
        readSettingsContext.path = paths.PathUtils.anyOf("/getAppSettings/", "/getAppSettings");
        readSettingsContext.method = paths.PathUtils.methodOf("POST");
        readSettingsContext.contentType = paths.PathUtils.mimeOf("application/json;charset=UTF-8");
        // Last registration. With it the map holds one entry per key created above, 30 in all, as
        // long as no two keys compare equal.
        routes.put(readSettingsContext, new ApiRouter(repositories, readSettingsContext, 6));
        
        // Publishes the finished map. As the final field's only assignment, it has to stay in the
        // constructor.
        this.routes = routes;
    }

    @Override
    public final LinkedHashMap getRoutes() {
        // Returns the stored map itself, not a copy. A caller that adds or removes entries
        // therefore changes this provider's routing table for every later caller.
        return this.routes;
    }
}
