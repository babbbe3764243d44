/* Stand-in for the app's backend server: one incoming request (path, query, JSON or multipart body, caller) and the error answer it may end in. */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final HttpExchange exchange;
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final byte[] body;
    /** The JSON body, or the text parts of a multipart body. */
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** File parts of a multipart body: part name to bytes; fileNames holds the sent file names. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();

    // Filled by the router.
    public boolean secured;
    public boolean hasSlug;
    public String slug;
    public Map<String, Object> conf;
    public Map<String, Object> user;
    public List<String> vars = new ArrayList<>();

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type);
        } else if (body.length > 0) {
            params.putAll(Json.parseObject(new String(body, StandardCharsets.UTF_8)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The bearer token of the Authorization header; "" when there is none. */
    public String bearer() {
        String h = header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer", 0, 6)) return "";
        return h.substring(6).trim();
    }

    public String str(String name) {
        Object v = params.get(name);
        return v == null ? null : v instanceof String ? (String) v : Json.write(v);
    }

    public int num(String name, int def) {
        Object v = params.get(name);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? def : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean flag(String name) {
        Object v = params.get(name);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        return v != null && ("true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString()));
    }

    /** A value that may come as a JSON array or as a string holding one ("[3,7]"). */
    @SuppressWarnings("unchecked")
    public List<Object> array(String name) {
        Object v = params.get(name);
        if (v instanceof String) {
            try {
                v = Json.parse((String) v);
            } catch (RuntimeException e) {
                v = null;
            }
        }
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    /** The n-th variable of the matched pattern as an int (version cursors, ids). */
    public int var(int n) {
        try {
            return Integer.parseInt(vars.get(n));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The caller; a call without a good token ends in 401. */
    public Map<String, Object> me() {
        if (user == null) throw auth(401, bearer().isEmpty() ? "JWT Token not found" : "Invalid JWT Token");
        return user;
    }

    public int userId() {
        return user == null ? 0 : Store.num(user.get("id"));
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Ends a request with an HTTP error status and a body in the shape the app reads. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status;
        public final Object body;

        public Fail(int status, Object body) {
            super(String.valueOf(status));
            this.status = status;
            this.body = body;
        }
    }

    /** {"message": m, "errors": [{"code", "field", "message"}]} with the given status. */
    public static Fail error(int status, int code, String field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("field", field == null ? "" : field);
        e.put("message", message);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", message);
        m.put("errors", List.of(e));
        return new Fail(status, m);
    }

    /** A 401/403 body without "errors", as the app's token handling expects ({"code", "message"}). */
    public static Fail auth(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", status);
        m.put("message", message);
        if (status == 403) m.put("error", "access_denied");
        return new Fail(status, m);
    }
}
