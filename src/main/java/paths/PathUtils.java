package paths;

import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Mime;
import com.yanzhenjie.andserver.framework.mapping.Path;

/** Builds the path, method and content-type rules of a route (AndServer mapping objects). */
public final class PathUtils {
    private PathUtils() {
    }

    public static Path anyOf(String... paths) {
        Path path = new Path();
        for (String p : paths) {
            path.addRule(p);
        }
        return path;
    }

    public static Method methodOf(String name) {
        Method method = new Method();
        method.addRule(name);
        return method;
    }

    public static Mime mimeOf(String type) {
        Mime mime = new Mime();
        mime.addRule(type);
        return mime;
    }
}
