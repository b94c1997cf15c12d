/*
 * Adapts AndServer's MappingHandler so each subclass only has to turn a request into an
 * ActionResult. The constructor passes the host object and its mapping on with an empty Addition
 * and null for the remaining argument. onHandle returns the subclass's result as the response view
 * and lets any exception reach the server.
 */
package handler;

import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import result.ActionResult;

/** Base of the PC server's route handlers: serves one route of a table from its host object. */
public abstract class ActionHandler extends MappingHandler {

    public ActionHandler(Object host, Mapping mapping) {
        super(host, mapping, new Addition(), null);
    }

    public abstract ActionResult handle(HttpRequest request) throws Exception;

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        return handle(request);
    }
}
