package provider;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Mapping;

import java.util.LinkedHashMap;
import java.util.Map;

/** A table of routes handed to AndServer: each key a route, each value its handler. */
public abstract class RouteProvider extends MappingAdapter {

    public abstract LinkedHashMap getRoutes();

    @Override
    @SuppressWarnings("unchecked")
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return getRoutes();
    }

    @Override
    protected Object getHost() {
        return this;
    }
}
