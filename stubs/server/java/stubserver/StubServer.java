/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). The core: HTTP dispatch of POST /<name>.do, form and multipart parsing, the reply
 * envelope {"returnCode":10001,"data":"<string>"}, and GET of images (/imgs/, //imgs/) and of the
 * app download (/download/). Data lives in memory only.
 *
 * Start: java -cp <classes>:<gson jar> stubserver.StubServer [host [port]]   (127.0.0.1 8080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    static final int OK = 10001;
    static final int FAILED = 10002;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: returns a String (sent as data unchanged) or any object (sent as its JSON text). */
    interface Handler {
        Object handle(Form form);
    }

    private final HttpServer http;
    private final Store db = new Store();
    private final Content content;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StubServer(String host, int port) throws IOException {
        content = new Content(db, dataDir());
        new Users(db).register(handlers);
        new BaseData(db).register(handlers);
        new Products(db).register(handlers);
        new Trade(db).register(handlers);
        new Finance(db).register(handlers);
        new Statistics(db).register(handlers);
        content.register(handlers);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        // No executor: requests are handled one at a time, so every change is applied whole.
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with an empty store and the data files of stubs/server/data (or -Dstubserver.data). */
    public static StubServer start(String host, int port) {
        try {
            return new StubServer(host, port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on " + host + ":" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes another app version: getAppUpdate.do then answers with it (same download url). */
    public void setAppVersion(int version) {
        content.version = version;
    }

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(host, port);
        System.out.println("Stub server listening on http://" + host + ":" + port + "/");
        Thread.currentThread().join();
    }

    private static Path dataDir() {
        Path dir = Paths.get(System.getProperty("stubserver.data", "stubs/server/data"));
        if (!dir.toFile().isDirectory()) {
            throw new IllegalStateException("stub server data folder not found: " + dir.toAbsolutePath());
        }
        return dir;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            // The raw target keeps a leading "//" (as in http://host:8080//imgs/x.jpg).
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String query = q < 0 ? "" : target.substring(q + 1);
            String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
            if (path.startsWith("imgs/")) {
                sendFile(ex, db.images.get(path.substring(5)), path);
            } else if (path.startsWith("download/")) {
                sendFile(ex, db.downloads.get(path.substring(9)), path);
            } else if (path.endsWith(".do") && handlers.containsKey(path.substring(0, path.length() - 3))) {
                Handler h = handlers.get(path.substring(0, path.length() - 3));
                Form form = parse(ex.getRequestHeaders().getFirst("Content-Type"), body, query);
                sendReply(ex, call(h, form));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject call(Handler h, Form form) {
        JsonObject reply = new JsonObject();
        try {
            Object result = h.handle(form);
            reply.addProperty("returnCode", OK);
            reply.addProperty("data", result instanceof String ? (String) result : GSON.toJson(result));
        } catch (Fail f) {
            reply.addProperty("returnCode", FAILED);
            reply.addProperty("data", f.getMessage());
        }
        return reply;
    }

    private static void sendReply(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, byte[] data, String path) throws IOException {
        if (data == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String p = path.toLowerCase();
        String type = p.endsWith(".png") ? "image/png"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- request bodies ----

    /** Form fields from the query and from a url-encoded body (also an empty body with no type), or a multipart body. */
    static Form parse(String contentType, byte[] body, String query) {
        Form form = new Form();
        decodeForm(query, form);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(boundary(contentType), body, form);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void decodeForm(String text, Form form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.fields.put(urlDecode(k), urlDecode(v));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Fail("请求格式错误");
        }
    }

    private static String boundary(String contentType) {
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9);
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new Fail("请求格式错误");
    }

    /** Splits a multipart body at "--boundary"; named parts with a filename become uploads, the rest fields. */
    private static void parseMultipart(String boundary, byte[] body, Form form) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) form.files.put(name, new Form.Upload(filename, data));
                else form.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(param + "=")) {
                    String v = p.substring(param.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
