package routing;

import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Mime;
import com.yanzhenjie.andserver.framework.mapping.Path;

/**
 * One route of the PC server's route tables (RouteTable, EditorBinding): the paths it answers, its
 * HTTP method and the content type it declares. AndServer reads it through the Mapping getters.
 */
public class RouteKey extends Mapping {
    public Path path;
    public Method method;
    public Mime contentType;

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public Mime getProduce() {
        return contentType;
    }
}
