/*
 * Stand-in for a WebDAV server (any server a user names in the WebDAV settings), for runs and
 * tests on this machine only: a small working server on 127.0.0.1 (JDK HttpServer) that keeps its
 * folders and files in memory and answers PROPFIND (depth 0/1), MKCOL, PUT, GET, HEAD and DELETE
 * behind HTTP Basic authentication with one user.
 */
package standins;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public final class WebDavServer extends LocalServer<WebDavServer> {
    private final String authorization;
    private final Map<String, byte[]> files = new TreeMap<>();
    private final Map<String, Long> modified = new TreeMap<>();
    private final TreeSet<String> folders = new TreeSet<>();

    public WebDavServer(String user, String password) throws IOException {
        this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        folders.add("/");
    }

    public synchronized List<String> paths() {
        List<String> all = new ArrayList<>(folders);
        all.addAll(files.keySet());
        return all;
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private static String norm(String rawPath) {
        String p = URLDecoder.decode(rawPath, StandardCharsets.UTF_8).replaceAll("/+", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? "/" : p;
    }

    private static String parent(String p) {
        int i = p.lastIndexOf('/');
        return i <= 0 ? "/" : p.substring(0, i);
    }

    @Override
    protected synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (!authorization.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"webdav\"");
                send(ex, 401, null);
                return;
            }
            String p = norm(ex.getRequestURI().getRawPath());
            switch (ex.getRequestMethod()) {
                case "MKCOL":
                    if (folders.contains(p) || files.containsKey(p)) {
                        send(ex, 405, null);
                    } else if (!folders.contains(parent(p))) {
                        send(ex, 409, null);
                    } else {
                        folders.add(p);
                        send(ex, 201, null);
                    }
                    break;
                // If-Match, If-None-Match and other conditional headers are ignored, so an
                // existing file is always replaced.
                case "PUT":
                    if (!folders.contains(parent(p)) || folders.contains(p)) {
                        send(ex, 409, null);
                    } else {
                        boolean existed = files.containsKey(p);
                        files.put(p, body);
                        modified.put(p, System.currentTimeMillis());
                        send(ex, existed ? 204 : 201, null);
                    }
                    break;
                case "GET":
                case "HEAD":
                    if (files.containsKey(p)) {
                        send(ex, 200, ex.getRequestMethod().equals("GET") ? files.get(p) : null);
                    } else if (folders.contains(p)) {
                        send(ex, 200, ex.getRequestMethod().equals("GET") ? new byte[0] : null);
                    } else {
                        send(ex, 404, null);
                    }
                    break;
                case "DELETE":
                    if (files.remove(p) != null) {
                        modified.remove(p);
                        send(ex, 204, null);
                    } else if (folders.contains(p) && !p.equals("/")) {
                        String prefix = p + "/";
                        folders.removeIf(f -> f.equals(p) || f.startsWith(prefix));
                        files.keySet().removeIf(f -> f.startsWith(prefix));
                        send(ex, 204, null);
                    } else {
                        send(ex, 404, null);
                    }
                    break;
                case "PROPFIND":
                    propfind(ex, p);
                    break;
                // COPY, MOVE, PROPPATCH, LOCK, UNLOCK and OPTIONS all land here and get 405, while
                // a WebDAV server answers them, and no DAV header is ever sent.
                default:
                    send(ex, 405, null);
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void propfind(HttpExchange ex, String p) throws IOException {
        boolean isFolder = folders.contains(p);
        if (!isFolder && !files.containsKey(p)) {
            send(ex, 404, null);
            return;
        }
        // The PROPFIND request body is never read, so every entry carries the same fixed set of
        // properties, whatever the request asks for.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><D:multistatus xmlns:D=\"DAV:\">");
        entry(xml, p);
        // A missing Depth header, or Depth infinity, is served as depth 1 with one level of
        // children, while WebDAV treats a missing Depth as infinity.
        if (isFolder && !"0".equals(ex.getRequestHeaders().getFirst("Depth"))) {
            String prefix = p.equals("/") ? "/" : p + "/";
            for (String f : folders) {
                if (f.startsWith(prefix) && f.length() > prefix.length() && f.indexOf('/', prefix.length()) < 0) {
                    entry(xml, f);
                }
            }
            for (String f : files.keySet()) {
                if (f.startsWith(prefix) && f.indexOf('/', prefix.length()) < 0) {
                    entry(xml, f);
                }
            }
        }
        xml.append("</D:multistatus>");
        ex.getResponseHeaders().add("Content-Type", "application/xml; charset=utf-8");
        send(ex, 207, xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void entry(StringBuilder xml, String p) {
        boolean isFolder = folders.contains(p);
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String name = p.equals("/") ? "" : p.substring(p.lastIndexOf('/') + 1);
        // Folders never get a modified time, so their getlastmodified always shows the epoch, Thu,
        // 01 Jan 1970 00:00:00 GMT.
        xml.append("<D:response><D:href>").append(p.replace(" ", "%20")).append(isFolder && !p.equals("/") ? "/" : "")
                .append("</D:href><D:propstat><D:prop><D:displayname>").append(escape(name)).append("</D:displayname>")
                .append("<D:getlastmodified>").append(date.format(new Date(modified.getOrDefault(p, 0L)))).append("</D:getlastmodified>");
        if (isFolder) {
            xml.append("<D:resourcetype><D:collection/></D:resourcetype>");
        } else {
            xml.append("<D:resourcetype/><D:getcontentlength>").append(files.get(p).length).append("</D:getcontentlength>")
                    .append("<D:getcontenttype>application/octet-stream</D:getcontenttype>");
        }
        xml.append("</D:prop><D:status>HTTP/1.1 200 OK</D:status></D:propstat></D:response>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        send(ex, code, null, body);
    }
}
