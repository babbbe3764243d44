/* Stand-in for the app's backend server: the wall, the chat and the chat's event stream (the hub the app reaches through config.mercureUrl). */
package standin.server;

import static standin.server.Store.byId;
import static standin.server.Store.list;
import static standin.server.Store.map;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialRoutes {
    private SocialRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "", "wall/{v}/{v}/{v}/list-integrated.json", 0, c -> wall(st, c, c.var(0), c.var(1), c.var(2)));
        s.on("GET", "", "wall/{id}/{v}/{v}/{v}/{v}/get-integrated.json", 0, c -> entry(st, c, c.var(0), c.var(2)));
        s.on("POST", "", "wall/post.json", 0, c -> post(st, c));
        s.on("POST", "", "wall/{id}/comment.json", 0, c -> {
            Map<String, Object> e = visibleEntry(st, c, c.var(0));
            if (str(c.str("message")).trim().isEmpty()) throw Call.error(400, st.code("emptyText"), "message", "Comment is empty");
            List<Map<String, Object>> rows = list(c.conf, "wall_comments");
            rows.add(st.touch(obj("id", Store.nextId(rows), "content", c.str("message"), "wall_entry_id", e.get("id"),
                    "createdBy", c.userId(), "createdAt", Store.now())));
            e.put("comments_count", num(e.get("comments_count")) + 1);
            e.put("updatedAt", Store.now());
            st.touch(e);
            return entry(st, c, num(e.get("id")), c.num("comments_version", 0));
        });
        s.on("POST", "", "wall/{id}/like.json", 0, c -> {
            Map<String, Object> e = visibleEntry(st, c, c.var(0));
            List<Object> users = (List<Object>) e.computeIfAbsent("users_liked", k -> new ArrayList<>());
            Integer id = num(e.get("id"));
            users.removeIf(u -> num(u) == c.userId());
            if (c.flag("like")) users.add(c.userId());
            e.put("likes_count", users.size());
            st.touch(e);
            return obj("id", id, "liked", c.flag("like"), "likes_count", users.size());
        });
        s.on("POST", "", "wall/{id}/report.json", 0, c -> {
            Map<String, Object> e = visibleEntry(st, c, c.var(0));
            List<Map<String, Object>> rows = list(c.conf, "wall_reports");
            Map<String, Object> r = obj("id", Store.nextId(rows), "wall_entry_id", e.get("id"), "comment", c.params.get("comment"),
                    "message", c.str("message"), "createdBy", c.userId(), "createdAt", Store.now());
            rows.add(r);
            return r;
        });
        s.on("POST", "", "wall/{id}/delete.json", 0, c -> {
            Map<String, Object> e = visibleEntry(st, c, c.var(0));
            if (num(e.get("createdBy")) != c.userId()) throw Call.error(400, st.code("notAllowed"), "id", "Only the author may delete this post");
            return obj("wall_entry", st.delete(e));
        });
        s.on("POST", "admin", "wall-entry/{id}/delete.json", 0, c -> obj("wall_entry", st.delete(adminRow(st, c, "wall_entries"))));
        s.on("POST", "admin", "wall-comment/{id}/delete.json", 0, c -> {
            Map<String, Object> comment = adminRow(st, c, "wall_comments");
            Map<String, Object> e = byId(list(c.conf, "wall_entries"), num(comment.get("wall_entry_id")));
            if (e != null) {
                e.put("comments_count", Math.max(0, num(e.get("comments_count")) - 1));
                st.touch(e);
            }
            return obj("comment", st.delete(comment));
        });
        s.on("POST", "admin", "wall-entry/{id}/{accept}/moderate.json", 0, c -> {
            Map<String, Object> e = adminRow(st, c, "wall_entries");
            if (c.var(1) == 1) {
                e.put("entryStatus", 1);
                st.touch(e);
            } else {
                st.delete(e);
            }
            return obj("wall_entry", e);
        });

        s.on("POST", "", "chat/{v}/{v}/{v}/rooms-integrated.json", 0, c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> r : list(c.conf, "chat_rooms")) {
                if (canSee(c, r) && num(r.get("version")) > c.var(0)) rooms.add(Json.copy(keys(st, c, r)));
            }
            out.put("rooms", rooms);
            out.put("users", ContentRoutes.value(st, c, "users", c.var(1)));
            out.put("tags", ContentRoutes.value(st, c, "tags", c.var(2)));
            if (c.user != null) out.put("groups", st.groupsOf(c.user, c.conf));
            return out;
        });
        s.on("GET", "", "chat/{room}/{type}/{v}/{v}/{v}/messages-integrated.json", 0, c -> {
            Map<String, Object> room = room(st, c, c.var(0));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("messages", messages(c, room, c.var(2)));
            out.put("tags", ContentRoutes.value(st, c, "tags", c.var(4)));
            out.put("users", ContentRoutes.value(st, c, "users", c.var(3)));
            return out;
        });
        s.on("POST", "", "chat/message.json", 0, c -> message(st, c));
        s.on("POST", "admin", "chat/{id}/delete.json", 0, c -> {
            Map<String, Object> m = adminRow(st, c, "chat_messages");
            st.delete(m);
            Map<String, Object> room = byId(list(c.conf, "chat_rooms"), num(m.get("room_id")));
            if (room != null) st.publish(str(room.get("chatRoomTopic")), m);
            return m;
        });
    }

    // ---- wall ----------------------------------------------------------------------------------

    private static boolean visible(Store st, Call c, Map<String, Object> e) {
        return num(e.get("entryStatus")) != 0 || num(e.get("createdBy")) == c.userId() || st.isAdmin(c.user);
    }

    private static Map<String, Object> visibleEntry(Store st, Call c, int id) {
        c.me();
        Map<String, Object> e = byId(list(c.conf, "wall_entries"), id);
        if (e == null || "d".equals(e.get("status")) || !visible(st, c, e)) throw Call.error(404, st.code("notFound"), "id", "No such post");
        return e;
    }

    /** Entries awaiting moderation (entryStatus 0) are shown to their author and to admins only. */
    private static Object wall(Store st, Call c, int wallVersion, int usersVersion, int tagsVersion) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Map<String, Object> e : Store.since(list(c.conf, "wall_entries"), wallVersion)) if (visible(st, c, e)) entries.add(e);
        entries.sort((a, b) -> num(b.get("createdAt")) - num(a.get("createdAt")));
        List<Integer> liked = new ArrayList<>();
        for (Map<String, Object> e : list(c.conf, "wall_entries")) if (likes(c, e)) liked.add(num(e.get("id")));
        return obj("wall_entries", entries, "liked", liked,
                "tags", ContentRoutes.value(st, c, "tags", tagsVersion), "users", ContentRoutes.value(st, c, "users", usersVersion));
    }

    private static Object entry(Store st, Call c, int id, int commentsVersion) {
        Map<String, Object> e = byId(list(c.conf, "wall_entries"), id);
        if (e == null || !visible(st, c, e)) throw Call.error(404, st.code("notFound"), "id", "No such post");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> m : Store.since(list(c.conf, "wall_comments"), commentsVersion)) {
            if (num(m.get("wall_entry_id")) == id) comments.add(m);
        }
        return obj("wall_entry", Json.copy(e), "liked", likes(c, e), "comments", comments);
    }

    private static boolean likes(Call c, Map<String, Object> e) {
        return c.user != null && Store.ids(e.get("users_liked")).contains(c.userId());
    }

    private static Object post(Store st, Call c) {
        Map<String, Object> u = c.me();
        Map<String, Object> config = map(c.conf, "config");
        if (Boolean.TRUE.equals(config.get("wallBlocked")) && !st.isAdmin(u)) throw Call.error(400, st.code("wallBlocked"), "message", "The wall is closed");
        if (str(c.str("message")).trim().isEmpty() && c.files.isEmpty()) throw Call.error(400, st.code("emptyText"), "message", "Post is empty");
        List<Map<String, Object>> rows = list(c.conf, "wall_entries");
        int now = Store.now();
        Map<String, Object> e = obj("id", Store.nextId(rows), "content", str(c.str("message")),
                "photo", c.files.containsKey("photo") ? AccountRoutes.upload(st, c, "photo") : "",
                "video", c.files.containsKey("video") ? AccountRoutes.upload(st, c, "video") : "",
                "comments_count", 0, "likes_count", 0, "createdBy", c.userId(), "createdAt", now, "updatedAt", now,
                "users_liked", new ArrayList<>(), "entryStatus", Boolean.TRUE.equals(config.get("wallModerated")) && !st.isAdmin(u) ? 0 : 1);
        rows.add(st.touch(e));
        return wall(st, c, c.num("version", 0), c.num("participantsVersion", 0), c.num("tagsVersion", 0));
    }

    private static Map<String, Object> adminRow(Store st, Call c, String key) {
        if (!st.isAdmin(c.me())) throw Call.auth(403, "Access denied");
        Map<String, Object> row = byId(list(c.conf, key), c.var(0));
        if (row == null) throw Call.error(404, st.code("notFound"), "id", "Not found");
        return row;
    }

    // ---- chat ----------------------------------------------------------------------------------

    /** Group rooms (type other than 0) are open to all; a private room (type 0) to its two people. */
    private static boolean canSee(Call c, Map<String, Object> room) {
        if (num(room.get("type")) != 0) return true;
        return c.user != null && (num(room.get("createdBy")) == c.userId() || num(room.get("interlocutor")) == c.userId());
    }

    /** Every room has a hub topic and a subscriber token, the pair the app's stream is opened with. */
    private static Map<String, Object> keys(Store st, Call c, Map<String, Object> room) {
        if (str(room.get("chatRoomTopic")).isEmpty()) room.put("chatRoomTopic", "{base}/chat/" + c.slug + "/" + room.get("id"));
        if (str(room.get("token")).isEmpty()) room.put("token", st.token());
        return room;
    }

    private static Map<String, Object> room(Store st, Call c, int id) {
        Map<String, Object> room = byId(list(c.conf, "chat_rooms"), id);
        if (room == null || "d".equals(room.get("status")) || !canSee(c, room)) throw Call.error(404, st.code("notFound"), "room_id", "No such room");
        return keys(st, c, room);
    }

    private static List<Map<String, Object>> messages(Call c, Map<String, Object> room, int cursor) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Store.since(list(c.conf, "chat_messages"), cursor)) if (num(m.get("room_id")) == num(room.get("id"))) out.add(m);
        return out;
    }

    /** A message to a room, or to a person (their private room, made on the first message); pushed to the room's stream. */
    private static Object message(Store st, Call c) {
        c.me();
        Map<String, Object> room;
        if (c.params.containsKey("room_id")) {
            room = room(st, c, c.num("room_id", 0));
        } else {
            int other = c.num("user_id", 0);
            if (st.user(other) == null || other == c.userId()) throw Call.error(400, st.code("notFound"), "user_id", "No such person");
            room = null;
            for (Map<String, Object> r : list(c.conf, "chat_rooms")) {
                if (num(r.get("type")) == 0 && ((num(r.get("createdBy")) == c.userId() && num(r.get("interlocutor")) == other)
                        || (num(r.get("createdBy")) == other && num(r.get("interlocutor")) == c.userId()))) room = r;
            }
            if (room == null) {
                List<Map<String, Object>> rooms = list(c.conf, "chat_rooms");
                room = obj("id", Store.nextId(rooms), "name", "", "type", 0, "position", rooms.size() + 1, "messageCount", 0,
                        "createdBy", c.userId(), "interlocutor", other, "lastMessageDate_ts", 0);
                rooms.add(st.touch(room));
            }
            keys(st, c, room);
        }
        if (str(c.str("message")).trim().isEmpty() && !c.files.containsKey("photo")) throw Call.error(400, st.code("emptyText"), "message", "Message is empty");
        List<Map<String, Object>> rows = list(c.conf, "chat_messages");
        Map<String, Object> m = obj("id", Store.nextId(rows), "message", str(c.str("message")),
                "photo", c.files.containsKey("photo") ? AccountRoutes.upload(st, c, "photo") : "", "room_id", room.get("id"),
                "createdBy", c.userId(), "createdAt_ts", Store.now(), "chatRoomTopic", room.get("chatRoomTopic"), "token", room.get("token"));
        rows.add(st.touch(m));
        room.put("messageCount", num(room.get("messageCount")) + 1);
        room.put("lastMessageDate_ts", m.get("createdAt_ts"));
        st.touch(room);
        st.publish(str(room.get("chatRoomTopic")), m);
        Map<String, Object> out = Json.copy(m);
        out.put("messages", messages(c, room, c.num("version", 0)));
        return out;
    }

    /**
     * GET /.well-known/mercure?topic=T with "Authorization: Bearer <room token>": a text/event-stream
     * that gets one "message" event per chat message of that room until the client or the server
     * closes it. A comment line every 15 s keeps it open and finds closed clients.
     */
    static void stream(StandInServer s, Call c) throws IOException {
        Store st = s.store;
        // Only one topic is read here, whereas a Mercure hub accepts several topic parameters,
        // including URI templates, on one subscription.
        String topic = c.query.getOrDefault("topic", "");
        boolean allowed = false;
        synchronized (st) {
            for (Object conf : st.conferences().values()) {
                for (Map<String, Object> r : list(conf, "chat_rooms")) {
                    String t = str(r.get("chatRoomTopic")).replace("{base}", st.base);
                    // The bearer must equal the room's stored token string exactly, and only the
                    // Authorization header is read. A Mercure hub instead verifies a signed JWT,
                    // which may also come from its authorization cookie. It then grants the topics
                    // listed in the token's subscribe claim.
                    if (t.equals(topic) && !c.bearer().isEmpty() && c.bearer().equals(str(r.get("token")))) allowed = true;
                }
            }
        }
        if (!allowed) {
            byte[] b = Json.write(obj("code", 401, "message", "Unauthorized")).getBytes(StandardCharsets.UTF_8);
            c.exchange.getResponseHeaders().set("Content-Type", "application/json");
            c.exchange.sendResponseHeaders(401, b.length);
            try (OutputStream out = c.exchange.getResponseBody()) {
                out.write(b);
            }
            return;
        }
        c.exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        c.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        c.exchange.sendResponseHeaders(200, 0);
        OutputStream out = c.exchange.getResponseBody();
        String key = topic.startsWith(st.base) ? "{base}" + topic.substring(st.base.length()) : topic;
        try {
            synchronized (out) {
                out.write(": subscribed\n\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            st.subscribe(key, out);
            while (s.running()) {
                Thread.sleep(15000);
                synchronized (out) {
                    out.write(":\n\n".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away or the server stops
        } finally {
            st.unsubscribe(key, out);
            c.exchange.close();
        }
    }
}
