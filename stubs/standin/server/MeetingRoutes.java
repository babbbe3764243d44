/* Stand-in for the app's backend server: B2B meetings (proposals, answers, places), the users' blocked and free meeting terms, and the meeting participants list. */
package standin.server;

import static standin.server.Store.byId;
import static standin.server.Store.list;
import static standin.server.Store.map;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A meeting row is {id, start, end, description, createdBy, invited, placeId, awaitsFrom,
 * meetingToken, meetingStatus, status, version}; meetingStatus is the app's state number
 * (0 new, 1 accepted, 2 changed, 3 cancelled, 4 rejected), status the sync status ("d" deleted).
 * awaitsFrom is the person whose answer is awaited, 0 when none is.
 * <p>
 * Free terms come from the conference's "meeting_terms" ({slot, ranges[{from, to}]}), less the
 * person's blocked terms and the slots their open or accepted meetings take.
 */
final class MeetingRoutes {
    static final int NEW = 0;
    static final int ACCEPTED = 1;
    static final int MODIFY = 2;
    static final int CANCELED = 3;
    static final int REJECTED = 4;

    private MeetingRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("POST", "user", "{v}/{v}/meetings.json", 0, c -> {
            c.me();
            List<Map<String, Object>> meetings = new ArrayList<>();
            for (Map<String, Object> m : Store.since(list(c.conf, "meetings"), c.var(0))) if (takesPart(c, m)) meetings.add(m);
            return obj("meetings", meetings, "places", Store.since(list(c.conf, "meeting_places"), c.var(1)),
                    "tags", ContentRoutes.value(st, c, "tags", 0), "users", ContentRoutes.value(st, c, "users", 0));
        });
        s.on("POST", "", "{v}/meeting-participants.json", 0, c -> obj("participants", participants(st, c, c.var(0))));
        s.on("POST", "user", "meeting.json", 0, c -> obj("meeting", save(st, c)));
        s.on("POST", "user", "meeting/{id}/update.json", 0, c -> {
            Map<String, Object> m = meeting(st, c, c.var(0));
            if (num(m.get("meetingStatus")) == CANCELED || num(m.get("meetingStatus")) == REJECTED) {
                throw Call.error(400, st.code("notAllowed"), "id", "The meeting is closed");
            }
            change(st, c, m);
            return obj("meeting", st.touch(m));
        });
        s.on("POST", "user", "meeting/{id}/accept.json", 0, c -> obj("meeting", answer(st, c, ACCEPTED)));
        s.on("POST", "user", "meeting/{id}/confirm.json", 0, c -> obj("meeting", answer(st, c, ACCEPTED)));
        s.on("POST", "user", "meeting/{id}/reject.json", 0, c -> obj("meeting", answer(st, c, REJECTED)));
        s.on("POST", "user", "meeting/{id}/cancel.json", 0, c -> obj("meeting", cancel(st, meeting(st, c, c.var(0)))));
        s.on("POST", "user", "meeting/{id}/remove.json", 0, c -> obj("meeting", st.delete(meeting(st, c, c.var(0)))));
        s.on("GET", "user", "meeting/{user}/available-terms.json", 0, c -> {
            c.me();
            Map<String, Object> other = person(st, c, c.var(0));
            List<Map<String, Object>> terms = new ArrayList<>();
            Map<String, Object> grid = map(c.conf, "meeting_terms");
            int slot = num(grid.get("slot")) > 0 ? num(grid.get("slot")) : 900;
            for (Map<String, Object> r : list(grid, "ranges")) {
                for (int t = num(r.get("from")); t + slot <= num(r.get("to")); t += slot) {
                    if (free(c, other, t, t + slot, 0) && free(c, c.user, t, t + slot, 0)) terms.add(obj("from", t, "to", t + slot));
                }
            }
            return obj("availableTerms", terms);
        });
        // Read by the app's strict decoder: "blockedTerms" is the only key of this answer.
        s.on("GET", "user", "meeting/{user}/blocked-terms.json", 0, c -> {
            c.me();
            return obj("blockedTerms", Store.ids(person(st, c, c.var(0)).get("blockedTerms")));
        });
        s.on("POST", "user", "blocked-terms.json", 0, c -> {
            c.me().put("blockedTerms", Store.ids(c.array("blockedTerms")));
            st.touch(c.user);
            return obj("blockedTerms", Store.ids(c.user.get("blockedTerms")));
        });
    }

    private static boolean takesPart(Call c, Map<String, Object> m) {
        return num(m.get("createdBy")) == c.userId() || num(m.get("invited")) == c.userId();
    }

    private static Map<String, Object> meeting(Store st, Call c, int id) {
        c.me();
        Map<String, Object> m = byId(list(c.conf, "meetings"), id);
        if (m == null || "d".equals(m.get("status")) || !takesPart(c, m)) throw Call.error(404, st.code("notFound"), "id", "No such meeting");
        return m;
    }

    private static Map<String, Object> person(Store st, Call c, int id) {
        Map<String, Object> u = st.user(id);
        if (u == null || !st.inConference(u, c.slug)) throw Call.error(404, st.code("userNotFound"), "user", "No such person");
        return u;
    }

    private static int other(Map<String, Object> m, int me) {
        return num(m.get("createdBy")) == me ? num(m.get("invited")) : num(m.get("createdBy"));
    }

    /** The slot is outside the person's blocked terms and their new or accepted meetings (but the one being changed). */
    private static boolean free(Call c, Map<String, Object> u, int from, int to, int skip) {
        int id = num(u.get("id"));
        for (Integer b : Store.ids(u.get("blockedTerms"))) if (b < to && from < b + 900) return false;
        for (Map<String, Object> m : list(c.conf, "meetings")) {
            if ("d".equals(m.get("status")) || (num(m.get("createdBy")) != id && num(m.get("invited")) != id)) continue;
            int state = num(m.get("meetingStatus"));
            if (state == CANCELED || state == REJECTED || num(m.get("id")) == skip) continue;
            if (num(m.get("start")) < to && from < num(m.get("end"))) return false;
        }
        return true;
    }

    /** Time, place and description from the body; the other person then has to answer. */
    private static void change(Store st, Call c, Map<String, Object> m) {
        int start = c.num("start", num(m.get("start")));
        int end = c.num("end", num(m.get("end")));
        int place = c.num("placeId", num(m.get("placeId")));
        if (start <= 0 || end <= start) throw Call.error(400, st.code("requiredField"), "start", "Choose the meeting time");
        if (place != 0) {
            Map<String, Object> p = byId(list(c.conf, "meeting_places"), place);
            if (p == null || "d".equals(p.get("status"))) throw Call.error(400, st.code("notFound"), "placeId", "No such place");
        }
        Map<String, Object> other = st.user(other(m, c.userId()));
        int skip = num(m.get("id"));
        if (!free(c, c.user, start, end, skip) || (other != null && !free(c, other, start, end, skip))) {
            throw Call.error(400, st.code("notAllowed"), "start", "This time is taken");
        }
        m.put("start", start);
        m.put("end", end);
        m.put("placeId", place);
        if (c.params.containsKey("description")) m.put("description", str(c.str("description")));
        m.put("meetingStatus", NEW);
        m.put("awaitsFrom", other(m, c.userId()));
    }

    /**
     * meeting.json: without an id a proposal to "invited", with one a change, or, by its meetingStatus, an acceptance
     * (1), a cancellation (3) or a rejection (4).
     */
    private static Map<String, Object> save(Store st, Call c) {
        c.me();
        int id = c.num("id", 0);
        if (id != 0) {
            Map<String, Object> m = meeting(st, c, id);
            int state = c.num("meetingStatus", MODIFY);
            if (state == ACCEPTED || state == REJECTED) return answer(st, c, state);
            if (state == CANCELED) return cancel(st, m);
            change(st, c, m);
            return st.touch(m);
        }
        int invited = c.num("invited", 0);
        if (invited == 0) throw Call.error(400, st.code("requiredField"), "invited", "Choose the person to meet");
        if (invited == c.userId()) throw Call.error(400, st.code("notAllowed"), "invited", "You cannot meet yourself");
        person(st, c, invited);
        List<Map<String, Object>> rows = list(c.conf, "meetings");
        Map<String, Object> m = obj("id", Store.nextId(rows), "start", 0, "end", 0, "description", "", "createdBy", c.userId(),
                "invited", invited, "placeId", 0, "awaitsFrom", invited, "meetingToken", null, "meetingStatus", NEW);
        change(st, c, m);
        rows.add(m);
        return st.touch(m);
    }

    private static Map<String, Object> cancel(Store st, Map<String, Object> m) {
        m.put("meetingStatus", CANCELED);
        m.put("awaitsFrom", 0);
        return st.touch(m);
    }

    /** Accept or reject: only the person the meeting awaits may answer. */
    private static Map<String, Object> answer(Store st, Call c, int state) {
        Map<String, Object> m = meeting(st, c, c.var(0) != 0 ? c.var(0) : c.num("id", 0));
        if (num(m.get("awaitsFrom")) != c.userId() || num(m.get("meetingStatus")) != NEW) {
            throw Call.error(400, st.code("notAllowed"), "id", "This meeting does not await your answer");
        }
        m.put("meetingStatus", state);
        m.put("awaitsFrom", 0);
        if (state == ACCEPTED && m.get("meetingToken") == null) m.put("meetingToken", st.token().substring(0, 12));
        return st.touch(m);
    }

    /** The conference's participants in a group that may hold meetings (all of them when no group is named). */
    private static List<Map<String, Object>> participants(Store st, Call c, int cursor) {
        List<Integer> groups = Store.ids(map(c.conf, "config").get("allowMeetingsForGroups"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.since(st.participants(c.slug), cursor)) {
            if (groups.isEmpty() || Store.ids(p.get("usersGroup")).stream().anyMatch(groups::contains)) out.add(p);
        }
        return out;
    }
}
