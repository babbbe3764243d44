/* Stand-in for the app's backend server: an HTTPS server on this machine's loopback address that serves the app's API from a JSON data file and from what the app sends it. */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start(String, int)} (port 0 takes a free port) and point the app's hosts at
 * {@link #host()}. The server certificate is stubs/tls/server.p12 (PKCS12, password "changeit");
 * clients trust it through stubs/tls/truststore.p12 (same password), never by trusting everything.
 * <p>
 * Paths are those the app builds: /api/1/..., /api/1/secured/..., /api/1/secured/user/...,
 * /api/1/admin/secured/..., /api/v/1/send-error-log.json, the chat hub /.well-known/mercure,
 * /files/... for images and documents named in the data file as "{base}/files/...", and "/" for the
 * app's connectivity probe.
 */
public final class StandInServer {
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A raw answer (status, content type, bytes) for what is not JSON. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Route flag: the token is optional and the conference's login rule does not apply. */
    static final int OPEN = 1;

    private static final class Route {
        final String method;
        final String scope;
        final String[] pattern;
        final int flags;
        final Handler handler;

        Route(String method, String scope, String pattern, int flags, Handler handler) {
            this.method = method;
            this.scope = scope;
            this.pattern = pattern.split("/");
            this.flags = flags;
            this.handler = handler;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;
    private ExecutorService executor;
    private volatile boolean running;
    private String busyPath;
    private int busyCalls;
    private String unavailableSlug;

    private StandInServer(Path dataFile) throws IOException {
        store = new Store(dataFile);
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        SocialRoutes.register(this);
        MeetingRoutes.register(this);
        PeopleRoutes.register(this);
        NetworkingRoutes.register(this);
    }

    /** method "*" takes any method; scope is "", "user" (/secured/user/), "admin" or "tools". */
    void on(String method, String scope, String pattern, int flags, Handler handler) {
        routes.add(new Route(method, scope, pattern, flags, handler));
    }

    // ---- public API ----------------------------------------------------------------------------

    public static StandInServer start(String dataFile, int port) throws Exception {
        return start(Paths.get(dataFile), port, null);
    }

    /** keyStore null: stubs/tls/server.p12 beside the data file's folder, or the system property standin.keystore. */
    public static StandInServer start(Path dataFile, int port, Path keyStore) throws Exception {
        StandInServer s = new StandInServer(dataFile);
        if (keyStore == null) {
            String prop = System.getProperty("standin.keystore");
            keyStore = prop != null ? Paths.get(prop) : s.store.dataDir.resolveSibling("tls").resolve("server.p12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        s.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.setHttpsConfigurator(new HttpsConfigurator(tls));
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::serve);
        s.running = true;
        s.server.start();
        s.store.base = s.baseUrl();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "localhost:port", the host the app's fixed hosts are to be replaced with. */
    public String host() {
        return "localhost:" + port();
    }

    public String baseUrl() {
        return "https://" + host();
    }

    public void stop() {
        running = false;
        store.closeStreams();
        server.stop(0);
        executor.shutdownNow();
    }

    /** Marks the ticket of the user (login, e-mail, phone or id) paid or unpaid; every user starts unpaid. */
    public void setPaid(String user, boolean paid) {
        synchronized (store) {
            Map<String, Object> u = store.userByLogin(user);
            if (u == null) u = store.user(Store.num(user));
            if (u == null) throw new IllegalArgumentException("no user " + user);
            if (paid) store.paidUsers.add(Store.num(u.get("id")));
            else store.paidUsers.remove(Store.num(u.get("id")));
        }
    }

    /**
     * Takes the conference out of the conferences the user (login, e-mail, phone or id) may use, as an organiser who
     * withdraws an attendee does: the user's next calls on it answer 403.
     */
    public void withdraw(String user, String slug) {
        synchronized (store) {
            Map<String, Object> u = store.userByLogin(user);
            if (u == null) u = store.user(Store.num(user));
            if (u == null) throw new IllegalArgumentException("no user " + user);
            List<Object> allowed = new ArrayList<>();
            // A user without a list may use every conference.
            allowed.addAll(u.get("conferences") instanceof List ? (List<?>) u.get("conferences") : store.conferences().keySet());
            allowed.remove(slug);
            u.put("conferences", allowed);
        }
    }

    /** Answers the next calls whose path ends with the text with 503 and error 910, as an overloaded server does. */
    public void busy(String pathEnd, int calls) {
        synchronized (store) {
            busyPath = pathEnd;
            busyCalls = calls;
        }
    }

    /** Answers the conference's calls from now on with error 920, on which the app goes back to its event list. */
    public void unavailable(String slug) {
        synchronized (store) {
            unavailableSlug = slug;
        }
    }

    /** Lets every access token issued so far expire, so the next secured call answers 401 and the app refreshes. */
    public void expireTokens() {
        synchronized (store) {
            store.accessTokens.replaceAll((k, v) -> new Store.Session(v.userId, 0));
        }
    }

    /** Ends every session issued so far, so the next secured call answers 401 "Invalid JWT Token" and cannot be renewed. */
    public void endSessions() {
        synchronized (store) {
            store.accessTokens.clear();
        }
    }

    /** The password-reset code last sent to the login (what the e-mail or SMS would carry), or null. */
    public String resetCode(String login) {
        synchronized (store) {
            return store.resetCodes.get(login);
        }
    }

    /** The user's (login, e-mail or phone) own entries of the conference under the key ("my_products" ...), as kept. */
    public List<Object> mine(String user, String slug, String key) {
        synchronized (store) {
            Map<String, Object> u = store.userByLogin(user);
            if (u == null) throw new IllegalArgumentException("no user " + user);
            return new ArrayList<>(store.mine(Store.num(u.get("id")), slug, key));
        }
    }

    /** The conference's rows under the key ("notification_items" ...), as kept, what was posted included. */
    public List<Object> rows(String slug, String key) {
        synchronized (store) {
            return new ArrayList<>(Store.list(store.conference(slug), key));
        }
    }

    /** "METHOD path" of every request served so far, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Number of open chat streams on a topic. */
    public int streams(String topic) {
        return store.subscribers(topic);
    }

    /** args: data file (default stubs/data/demo-event.json), port (default 0 = a free port). */
    public static void main(String[] args) throws Exception {
        String data = args.length > 0 ? args[0] : "stubs/data/demo-event.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StandInServer s = start(data, port);
        System.out.println(s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- serving -------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex);
            log.add(c.method + " " + c.path);
            Object answer;
            if (c.path.equals("/.well-known/mercure")) {
                SocialRoutes.stream(this, c);
                return;
            }
            try {
                answer = dispatch(c);
            } catch (Call.Fail f) {
                send(ex, f.status, f.body);
                return;
            }
            if (answer instanceof Raw) {
                Raw r = (Raw) answer;
                ex.getResponseHeaders().set("Content-Type", r.type);
                ex.sendResponseHeaders(r.status, r.bytes.length == 0 ? -1 : r.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(r.bytes);
                }
            } else {
                send(ex, 200, answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Store.obj("message", String.valueOf(e), "errors", List.of()));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).replace("{base}", store.base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    boolean running() {
        return running;
    }

    private Route match(Call c, String scope, List<String> segs) {
        for (Route r : routes) {
            if (!r.scope.equals(scope) || !(r.method.equals("*") || r.method.equals(c.method))) continue;
            if (r.pattern.length != segs.size()) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < segs.size() && ok; i++) {
                if (r.pattern[i].startsWith("{")) vars.add(segs.get(i));
                else ok = r.pattern[i].equals(segs.get(i));
            }
            if (ok) {
                c.vars = vars;
                return r;
            }
        }
        return null;
    }

    private Object dispatch(Call c) throws Exception {
        // The app's connectivity probe only wants a 200 from the host's root.
        if (c.path.equals("/")) return new Raw(200, "text/plain; charset=utf-8", "up".getBytes(StandardCharsets.UTF_8));
        if (c.path.startsWith("/files/")) return ContentRoutes.file(this, c);
        if (!c.path.startsWith("/api/")) throw Call.error(404, 404, "", "No route " + c.path);
        synchronized (store) {
            if (busyCalls > 0 && c.path.endsWith(busyPath)) {
                busyCalls--;
                throw Call.error(503, 910, "", "Server busy, try again");
            }
        }
        String rest = c.path.substring(5);
        String scope = "";
        if (rest.startsWith("v/1/")) {
            scope = "tools";
            rest = rest.substring(4);
        } else if (rest.startsWith("1/admin/secured/")) {
            scope = "admin";
            c.secured = true;
            rest = rest.substring(16);
        } else if (rest.startsWith("1/secured/user/")) {
            scope = "user";
            c.secured = true;
            rest = rest.substring(15);
        } else if (rest.startsWith("1/secured/")) {
            c.secured = true;
            rest = rest.substring(10);
        } else if (rest.startsWith("1/")) {
            rest = rest.substring(2);
        } else {
            throw Call.error(404, 404, "", "No route " + c.path);
        }
        List<String> segs = new ArrayList<>(Arrays.asList(rest.split("/")));

        // The caller, when the token is good; otherwise the reason it is not.
        String token = c.bearer();
        String tokenProblem = null;
        Map<String, Object> caller = null;
        synchronized (store) {
            Store.Session session = token.isEmpty() ? null : store.accessTokens.get(token);
            if (token.isEmpty()) tokenProblem = "JWT Token not found";
            else if (session == null) tokenProblem = "Invalid JWT Token";
            else if (session.expires < System.currentTimeMillis()) tokenProblem = "Expired JWT Token";
            else caller = store.user(session.userId);

            // The conference: the slug in the path, else the one this device used last, else the first.
            boolean groupCall = segs.get(segs.size() - 1).equals("conference-group.json");
            if (!groupCall && segs.size() > 1 && store.conference(segs.get(0)) != null) {
                c.slug = segs.remove(0);
                c.hasSlug = true;
                String device = c.query.get("uuid");
                if (device != null) store.deviceConference.put(device, c.slug);
                if (caller != null) store.deviceConference.put("user:" + caller.get("id"), c.slug);
            } else {
                String device = c.query.get("uuid");
                c.slug = device != null ? store.deviceConference.get(device) : null;
                if (c.slug == null && caller != null) c.slug = store.deviceConference.get("user:" + caller.get("id"));
                if (c.slug == null) c.slug = store.firstSlug();
            }
            c.conf = c.slug == null ? null : store.conference(c.slug);
        }

        Route route = match(c, scope, segs);
        // Admin and user paths may name their owner by user id instead of the conference slug.
        if (route == null && !c.hasSlug && (scope.equals("admin") || scope.equals("user")) && segs.size() > 1) {
            route = match(c, scope, segs.subList(1, segs.size()));
        }
        if (route == null) throw Call.error(404, 404, "", "No route " + c.method + " " + c.path);

        boolean open = (route.flags & OPEN) != 0;
        // Conference calls: a conference with security_mode other than 0 is for logged-in users only,
        // and a user entry with a "conferences" list may use only those (403 otherwise).
        boolean confCall = c.conf != null && (c.hasSlug || scope.equals(""));
        boolean loginNeeded = c.secured || (confCall && Store.num(Store.map(c.conf, "info").get("security_mode")) != 0);
        if (!open && loginNeeded && caller == null) throw Call.auth(401, tokenProblem);
        c.user = caller;
        synchronized (store) {
            if (!open && confCall && c.slug.equals(unavailableSlug)) {
                throw Call.error(400, store.code("eventUnavailable"), "", "Event unavailable");
            }
            if (!open && caller != null && confCall && !store.inConference(caller, c.slug)) {
                throw Call.auth(403, "Access denied");
            }
            return route.handler.handle(c);
        }
    }
}
