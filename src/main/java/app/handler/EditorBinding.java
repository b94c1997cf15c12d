package app.handler;

import java.util.LinkedHashMap;

/**
 * Builds the full route table once, in the constructor, and exposes it through getRoutes; every
 * endpoint shares the single AppRepositories instance created at the start of construction.
 */
public final class EditorBinding extends provider.RouteProvider {
    /**
     * Assigned only after every route has been put, so the field never holds a partly filled
     * table. The map object itself stays mutable, and getRoutes returns it without copying.
     */
    public final LinkedHashMap routes;

    public EditorBinding() {
        AppRepositories repositories = new AppRepositories();
        // LinkedHashMap keeps insertion order, so iterating the table yields routes in the order
        // they are registered below. Reordering the blocks changes that order.
        LinkedHashMap routes = new LinkedHashMap<>();
        
        
        // Each route follows the same four steps: a fresh RouteContext, its path aliases, its
        // method, then its content type, all set before the context is used as the map key. The
        // handler receives the same context object it is stored under.
        route.RouteContext tipsContext = new route.RouteContext();
        // Both the bare path and the trailing-slash form are listed, so either spelling reaches
        // this handler. The order of the two aliases varies from route to route and carries no
        // meaning here.
        tipsContext.path = util.PathUtils.pathsOf("/getIdeas", "/getIdeas/");
        // Every route passes 2 as the first argument together with a single method name. Only the
        // name changes between routes, GET for the first four reads and POST for the rest.
        tipsContext.method = http.HttpMethods.methodsOf(2, "GET");
        // JSON routes declare application/json with UTF-8. The form-posting routes further down
        // declare application/x-www-form-urlencoded with no charset.
        tipsContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        // The trailing integer passed to each handler constructor differs per route, taking values
        // from 3 to 9. The same handler class can appear with different numbers, and the same
        // number can appear under different classes, so the pair together identifies the route's
        // handler setup.
        routes.put(tipsContext, new RouteHandler(repositories, tipsContext, 7));
        
        
        route.RouteContext tagsContext = new route.RouteContext();
        tagsContext.path = util.PathUtils.pathsOf("/getTags/", "/getTags");
        tagsContext.method = http.HttpMethods.methodsOf(2, "GET");
        tagsContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(tagsContext, new RouteHandler3(repositories, tagsContext, 7));
        
        
        route.RouteContext categoriesContext = new route.RouteContext();
        categoriesContext.path = util.PathUtils.pathsOf("/getTypes", "/getTypes/");
        categoriesContext.method = http.HttpMethods.methodsOf(2, "GET");
        categoriesContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(categoriesContext, new NoteRouteHandler(repositories, categoriesContext, 7));
        
        
        route.RouteContext themeContext = new route.RouteContext();
        themeContext.path = util.PathUtils.pathsOf("/getTips/", "/getTips");
        themeContext.method = http.HttpMethods.methodsOf(2, "GET");
        themeContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        // The same handler class is registered again further down with other contexts and numbers.
        // Each registration is a separate instance built with its own context.
        routes.put(themeContext, new ApiRouter(repositories, themeContext, 8));
        
        
        route.RouteContext exportDataContext = new route.RouteContext();
        // Form-encoded POST routes start here. A client posting JSON to these paths sends a
        // content type different from the one declared.
        exportDataContext.path = util.PathUtils.pathsOf("/save", "/save/");
        exportDataContext.method = http.HttpMethods.methodsOf(2, "POST");
        exportDataContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(exportDataContext, new RouteHandler2(repositories, exportDataContext, 7));
        
        
        route.RouteContext importDataContext = new route.RouteContext();
        importDataContext.path = util.PathUtils.pathsOf("/update/", "/update");
        importDataContext.method = http.HttpMethods.methodsOf(2, "POST");
        importDataContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(importDataContext, new ApiRouter(repositories, importDataContext, 9));
        
        
        // Variable names from here on do not always match the path they register. The path string
        // is what the route answers to.
        route.RouteContext notesByIdeaContext = new route.RouteContext();
        notesByIdeaContext.path = util.PathUtils.pathsOf("/getCollectOneTip", "/getCollectOneTip/");
        notesByIdeaContext.method = http.HttpMethods.methodsOf(2, "POST");
        notesByIdeaContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(notesByIdeaContext, new NoteRouteHandler(repositories, notesByIdeaContext, 3));
        
        
        route.RouteContext notesByTagContext = new route.RouteContext();
        notesByTagContext.path = util.PathUtils.pathsOf("/getCollectOneType/", "/getCollectOneType");
        notesByTagContext.method = http.HttpMethods.methodsOf(2, "POST");
        notesByTagContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(notesByTagContext, new RouteHandler2(repositories, notesByTagContext, 4));
        
        
        route.RouteContext allNotesContext = new route.RouteContext();
        allNotesContext.path = util.PathUtils.pathsOf("/getCollectEncrypt", "/getCollectEncrypt/");
        allNotesContext.method = http.HttpMethods.methodsOf(2, "POST");
        allNotesContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(allNotesContext, new NoteRouteHandler(repositories, allNotesContext, 5));
        
        
        route.RouteContext tipByIdeaIdContext = new route.RouteContext();
        tipByIdeaIdContext.path = util.PathUtils.pathsOf("/getAllCollect", "/getAllCollect/");
        tipByIdeaIdContext.method = http.HttpMethods.methodsOf(2, "POST");
        tipByIdeaIdContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(tipByIdeaIdContext, new RouteHandler(repositories, tipByIdeaIdContext, 6));
        
        
        route.RouteContext collectsByIdeaIdContext = new route.RouteContext();
        collectsByIdeaIdContext.path = util.PathUtils.pathsOf("/getDeletes", "/getDeletes/");
        collectsByIdeaIdContext.method = http.HttpMethods.methodsOf(2, "POST");
        collectsByIdeaIdContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(collectsByIdeaIdContext, new ApiRouter(repositories, collectsByIdeaIdContext, 7));
        
        
        route.RouteContext ideasByTagIdContext = new route.RouteContext();
        ideasByTagIdContext.path = util.PathUtils.pathsOf("/search/", "/search");
        ideasByTagIdContext.method = http.HttpMethods.methodsOf(2, "POST");
        ideasByTagIdContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(ideasByTagIdContext, new RouteHandler(repositories, ideasByTagIdContext, 8));
        
        
        route.RouteContext linkedIdeasContext = new route.RouteContext();
        linkedIdeasContext.path = util.PathUtils.pathsOf("/getCollectById/", "/getCollectById");
        linkedIdeasContext.method = http.HttpMethods.methodsOf(2, "POST");
        linkedIdeasContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(linkedIdeasContext, new RouteHandler3(repositories, linkedIdeasContext, 6));
        
        
        route.RouteContext duplicatesContext = new route.RouteContext();
        duplicatesContext.path = util.PathUtils.pathsOf("/deleteCollectById", "/deleteCollectById/");
        duplicatesContext.method = http.HttpMethods.methodsOf(2, "POST");
        duplicatesContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(duplicatesContext, new ApiRouter(repositories, duplicatesContext, 5));
        
        
        route.RouteContext addTipContext = new route.RouteContext();
        addTipContext.path = util.PathUtils.pathsOf("/addIdea", "/addIdea/");
        addTipContext.method = http.HttpMethods.methodsOf(2, "POST");
        addTipContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(addTipContext, new RouteHandler(repositories, addTipContext, 4));
        
        
        route.RouteContext updateTipContext = new route.RouteContext();
        // The path keeps the spelling "updataIdea", as does "updataTag" below. Clients must send
        // exactly these paths, so correcting the spelling here would stop matching existing
        // callers.
        updateTipContext.path = util.PathUtils.pathsOf("/updataIdea", "/updataIdea/");
        updateTipContext.method = http.HttpMethods.methodsOf(2, "POST");
        updateTipContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(updateTipContext, new RouteHandler2(repositories, updateTipContext, 8));
        
        
        route.RouteContext deleteTipContext = new route.RouteContext();
        deleteTipContext.path = util.PathUtils.pathsOf("/deleteIdea", "/deleteIdea/");
        deleteTipContext.method = http.HttpMethods.methodsOf(2, "POST");
        deleteTipContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(deleteTipContext, new RouteHandler3(repositories, deleteTipContext, 5));
        
        
        route.RouteContext addTagContext = new route.RouteContext();
        addTagContext.path = util.PathUtils.pathsOf("/addTag", "/addTag/");
        addTagContext.method = http.HttpMethods.methodsOf(2, "POST");
        addTagContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(addTagContext, new ApiRouter(repositories, addTagContext, 4));
        
        
        route.RouteContext updateTagContext = new route.RouteContext();
        updateTagContext.path = util.PathUtils.pathsOf("/updataTag/", "/updataTag");
        updateTagContext.method = http.HttpMethods.methodsOf(2, "POST");
        updateTagContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(updateTagContext, new RouteHandler3(repositories, updateTagContext, 9));
        
        
        route.RouteContext deleteTagContext = new route.RouteContext();
        deleteTagContext.path = util.PathUtils.pathsOf("/deleteTag/", "/deleteTag");
        deleteTagContext.method = http.HttpMethods.methodsOf(2, "POST");
        deleteTagContext.contentType = http.Prefs.contentTypeOf("application/x-www-form-urlencoded");
        routes.put(deleteTagContext, new NoteRouteHandler(repositories, deleteTagContext, 4));
        
        
        route.RouteContext deleteBatchNotesContext = new route.RouteContext();
        deleteBatchNotesContext.path = util.PathUtils.pathsOf("/getTipsOneType/", "/getTipsOneType");
        deleteBatchNotesContext.method = http.HttpMethods.methodsOf(2, "POST");
        deleteBatchNotesContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(deleteBatchNotesContext, new RouteHandler3(repositories, deleteBatchNotesContext, 8));
        
        
        route.RouteContext updateNoteContext = new route.RouteContext();
        updateNoteContext.path = util.PathUtils.pathsOf("/getTypeById/", "/getTypeById");
        updateNoteContext.method = http.HttpMethods.methodsOf(2, "POST");
        updateNoteContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(updateNoteContext, new NoteRouteHandler(repositories, updateNoteContext, 6));
        
        
        route.RouteContext addNoteContext = new route.RouteContext();
        addNoteContext.path = util.PathUtils.pathsOf("/deleteBook", "/deleteBook/");
        addNoteContext.method = http.HttpMethods.methodsOf(2, "POST");
        addNoteContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(addNoteContext, new RouteHandler(repositories, addNoteContext, 5));
        
        
        route.RouteContext deleteNoteContext = new route.RouteContext();
        deleteNoteContext.path = util.PathUtils.pathsOf("/deleteType/", "/deleteType");
        deleteNoteContext.method = http.HttpMethods.methodsOf(2, "POST");
        deleteNoteContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(deleteNoteContext, new RouteHandler2(repositories, deleteNoteContext, 5));
        
        
        route.RouteContext correctTipContext = new route.RouteContext();
        correctTipContext.path = util.PathUtils.pathsOf("/addBook", "/addBook/");
        correctTipContext.method = http.HttpMethods.methodsOf(2, "POST");
        correctTipContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(correctTipContext, new RouteHandler2(repositories, correctTipContext, 3));
        
        
        route.RouteContext verifyTagContext = new route.RouteContext();
        verifyTagContext.path = util.PathUtils.pathsOf("/addType", "/addType/");
        verifyTagContext.method = http.HttpMethods.methodsOf(2, "POST");
        verifyTagContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(verifyTagContext, new RouteHandler3(repositories, verifyTagContext, 4));
        
        
        route.RouteContext correctBatchTipsContext = new route.RouteContext();
        correctBatchTipsContext.path = util.PathUtils.pathsOf("/updateType", "/updateType/");
        correctBatchTipsContext.method = http.HttpMethods.methodsOf(2, "POST");
        correctBatchTipsContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(correctBatchTipsContext, new NoteRouteHandler(repositories, correctBatchTipsContext, 8));
        
        
        route.RouteContext verifyTagCount = new route.RouteContext();
        verifyTagCount.path = util.PathUtils.pathsOf("/updateBook", "/updateBook/");
        verifyTagCount.method = http.HttpMethods.methodsOf(2, "POST");
        verifyTagCount.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(verifyTagCount, new RouteHandler(repositories, verifyTagCount, 9));
        
        
        route.RouteContext modifiedTipContext = new route.RouteContext();
        modifiedTipContext.path = util.PathUtils.pathsOf("/getEditTimes", "/getEditTimes/");
        modifiedTipContext.method = http.HttpMethods.methodsOf(2, "POST");
        modifiedTipContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(modifiedTipContext, new RouteHandler2(repositories, modifiedTipContext, 6));
        
        
        route.RouteContext readSettingsContext = new route.RouteContext();
        readSettingsContext.path = util.PathUtils.pathsOf("/getAppSettings/", "/getAppSettings");
        readSettingsContext.method = http.HttpMethods.methodsOf(2, "POST");
        readSettingsContext.contentType = http.Prefs.contentTypeOf("application/json;charset=UTF-8");
        routes.put(readSettingsContext, new ApiRouter(repositories, readSettingsContext, 6));
        
        // Publishing the table last means any read through getRoutes sees all routes, provided the
        // object is fully constructed first.
        this.routes = routes;
    }

    /**
     * Returns the same map on every call, not a copy.
     */
    @Override
    public final LinkedHashMap getRoutes() {
        return this.routes;
    }
}
