/*
 * Stand-in for the Baidu Netdisk (xpan / pcs) open API that the Baidu Netdisk backup calls, for
 * runs and tests on this machine only: a small working server on 127.0.0.1 (JDK HttpServer) that
 * keeps the files of one account in memory. It answers what the callers send:
 * xpan/file?method=precreate|create|list|filemanager&opera=delete, xpan/multimedia?method=filemetas
 * (dlink), pcs/file?method=locateupload (names this server as the upload host),
 * pcs/file?method=upload and pcs/superfile2?method=upload (multipart "file"), and GET of a dlink.
 * Every call carries access_token; a wrong one answers errno -6 (xpan) or error_code 31045 (pcs).
 */
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class BaiduPanServer extends LocalServer<BaiduPanServer> {
    private static final class Entry {
        long fsId;
        String path;
        boolean dir;
        byte[] content = new byte[0];
        long mtime;
    }

    private static final class Upload {
        String path;
        Map<Integer, byte[]> parts = new TreeMap<>();
    }

    private final String token;
    private final Map<String, Entry> entries = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextId = 1000;

    public BaiduPanServer(String token) throws IOException {
        this.token = token;
    }

    /** Stored bytes of a file path such as /apps/Notes/notes.db, or null. */
    public synchronized byte[] file(String path) {
        Entry e = entries.get(path);
        return e == null || e.dir ? null : e.content;
    }

    @Override
    protected synchronized void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/file/")) {
                Entry e = byId(Long.parseLong(path.substring(6)));
                if (e == null || !token.equals(q.get("access_token"))) {
                    send(ex, 404, err("error_code", 31066));
                } else {
                    sendBytes(ex, e.content);
                }
                return;
            }
            boolean pcs = path.startsWith("/rest/2.0/pcs/");
            if (!token.equals(q.get("access_token"))) {
                send(ex, 200, pcs ? err("error_code", 31045) : err("errno", -6));
                return;
            }
            String method = q.get("method");
            JsonObject answer = new JsonObject();
            if (path.equals("/rest/2.0/pcs/file") && "locateupload".equals(method)) {
                JsonArray servers = new JsonArray();
                JsonObject one = new JsonObject();
                one.addProperty("server", url());
                servers.add(one);
                answer.addProperty("error_code", 0);
                answer.add("servers", servers);
            } else if (path.equals("/rest/2.0/pcs/file") && "upload".equals(method)) {
                Entry e = put(q.get("path"), multipartFile(ex, raw));
                answer.addProperty("fs_id", e.fsId);
                answer.addProperty("path", e.path);
                answer.addProperty("size", e.content.length);
            } else if (path.equals("/rest/2.0/pcs/superfile2") && "upload".equals(method)) {
                Upload up = uploads.get(q.get("uploadid"));
                if (up == null) {
                    send(ex, 200, err("error_code", 31363));
                    return;
                }
                up.parts.put(Integer.parseInt(q.get("partseq")), multipartFile(ex, raw));
                // The real service also answers with the uploaded part's MD5, which this reply
                // leaves out.
                answer.addProperty("partseq", q.get("partseq"));
            } else if (path.equals("/rest/2.0/xpan/file")) {
                Map<String, String> form = parse(new String(raw, StandardCharsets.UTF_8));
                answer.addProperty("errno", 0);
                if ("precreate".equals(method)) {
                    String id = "up" + (nextId++);
                    Upload up = new Upload();
                    up.path = form.get("path");
                    uploads.put(id, up);
                    // Only the length of block_list is read, so every block is asked for and no
                    // MD5 is compared, while the real precreate can skip blocks the cloud already
                    // holds and answer return_type 2.
                    int blocks = JsonParser.parseString(form.get("block_list")).getAsJsonArray().size();
                    JsonArray list = new JsonArray();
                    for (int i = 0; i < blocks; i++) {
                        list.add(i);
                    }
                    answer.addProperty("path", up.path);
                    answer.addProperty("uploadid", id);
                    answer.addProperty("return_type", 1);
                    answer.add("block_list", list);
                } else if ("create".equals(method)) {
                    Entry e;
                    if ("1".equals(form.get("isdir"))) {
                        e = entries.computeIfAbsent(form.get("path"), p -> newEntry(p, true));
                    } else {
                        Upload up = uploads.remove(form.get("uploadid"));
                        if (up == null) {
                            send(ex, 200, err("errno", 10));
                            return;
                        }
                        ByteArrayOutputStream all = new ByteArrayOutputStream();
                        for (byte[] part : up.parts.values()) {
                            all.write(part);
                        }
                        e = put(form.get("path"), all.toByteArray());
                    }
                    answer.addProperty("fs_id", e.fsId);
                    answer.addProperty("path", e.path);
                    answer.addProperty("isdir", e.dir ? 1 : 0);
                } else if ("list".equals(method)) {
                    String dir = q.get("dir");
                    int start = q.containsKey("start") ? Integer.parseInt(q.get("start")) : 0;
                    int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1000;
                    JsonArray list = new JsonArray();
                    int index = 0;
                    for (Entry e : entries.values()) {
                        if (parentOf(e.path).equals(dir)) {
                            if (index >= start && index < start + limit) {
                                list.add(describe(e));
                            }
                            index++;
                        }
                    }
                    answer.add("list", list);
                } else if ("filemanager".equals(method) && "delete".equals(q.get("opera"))) {
                    JsonArray info = new JsonArray();
                    for (var p : JsonParser.parseString(form.get("filelist")).getAsJsonArray()) {
                        String target = p.getAsString();
                        entries.keySet().removeIf(k -> k.equals(target) || k.startsWith(target + "/"));
                        JsonObject done = new JsonObject();
                        done.addProperty("errno", 0);
                        done.addProperty("path", target);
                        info.add(done);
                    }
                    answer.add("info", info);
                } else {
                    send(ex, 200, err("errno", 2));
                    return;
                }
            } else if (path.equals("/rest/2.0/xpan/multimedia") && "filemetas".equals(method)) {
                JsonArray list = new JsonArray();
                for (var id : JsonParser.parseString(q.get("fsids")).getAsJsonArray()) {
                    Entry e = byId(id.getAsLong());
                    if (e != null) {
                        JsonObject meta = describe(e);
                        meta.addProperty("filename", e.path.substring(e.path.lastIndexOf('/') + 1));
                        // Every entry gets a dlink here, whereas the real filemetas adds dlink
                        // only when the request asks for it with dlink=1.
                        meta.addProperty("dlink", url() + "/file/" + e.fsId + "?sign=local");
                        list.add(meta);
                    }
                }
                answer.addProperty("errno", 0);
                answer.add("list", list);
            } else {
                send(ex, 404, err("errno", 2));
                return;
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 200, err("errno", 2));
        }
    }

    private Entry newEntry(String path, boolean dir) {
        Entry e = new Entry();
        e.fsId = nextId++;
        e.path = path;
        e.dir = dir;
        e.mtime = System.currentTimeMillis() / 1000;
        return e;
    }

    private Entry put(String path, byte[] content) {
        Entry e = entries.get(path);
        if (e == null) {
            e = newEntry(path, false);
            // Folders above the path are not made as entries, so listing a parent shows no folder
            // for them; the real service creates missing parent folders.
            entries.put(path, e);
        }
        e.content = content;
        e.mtime = System.currentTimeMillis() / 1000;
        return e;
    }

    private Entry byId(long id) {
        for (Entry e : entries.values()) {
            if (e.fsId == id) {
                return e;
            }
        }
        return null;
    }

    private static String parentOf(String path) {
        int i = path.lastIndexOf('/');
        return i <= 0 ? "/" : path.substring(0, i);
    }

    private static JsonObject describe(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("fs_id", e.fsId);
        o.addProperty("path", e.path);
        o.addProperty("server_filename", e.path.substring(e.path.lastIndexOf('/') + 1));
        o.addProperty("isdir", e.dir ? 1 : 0);
        o.addProperty("size", e.content.length);
        o.addProperty("server_mtime", e.mtime);
        return o;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] multipartFile(HttpExchange ex, byte[] raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int at = 0;
        while ((at = text.indexOf(boundary, at)) >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            if (headersEnd < 0) {
                break;
            }
            String headers = text.substring(at, headersEnd);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headers.contains("name=\"file\"") && next > 0) {
                return Arrays.copyOfRange(raw, headersEnd + 4, next);
            }
            at += b.length;
        }
        throw new IllegalArgumentException("no file part");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static JsonObject err(String key, int code) {
        JsonObject o = new JsonObject();
        o.addProperty(key, code);
        o.addProperty("request_id", 1);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, byte[] bytes) throws IOException {
        send(ex, 200, null, bytes);
    }
}
