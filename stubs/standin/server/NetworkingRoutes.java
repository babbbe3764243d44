/* Stand-in for the app's backend server: hotel room-mate invitations (list, invite, accept, reject, cancel). */
package standin.server;

import static standin.server.Store.byId;
import static standin.server.Store.list;
import static standin.server.Store.map;
import static standin.server.Store.num;
import static standin.server.Store.obj;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An invitation row is {id, createdBy, invited, createdAt, status, version}; status is the app's
 * number (0 invited, 1 rejected, 2 accepted, 3 cancelled, 4 cancelled because one of the two was
 * matched with someone else). Invitations are sent only within the conference's
 * hotelMatchingDateFrom/To (0: no bound); a person in an accepted match cannot be invited.
 */
final class NetworkingRoutes {
    static final int INVITED = 0;
    static final int REJECTED = 1;
    static final int ACCEPTED = 2;
    static final int CANCELED = 3;
    static final int CANCELED_AUTO = 4;

    /** The error codes the app's invitation screen reads. */
    static final int INVALID_USER = 1067;
    static final int NOT_ALLOWED = 1065;
    static final int ALREADY_INVITED = 1066;
    static final int WRONG_STATE = 1068;
    static final int NOT_STARTED = 1086;
    static final int FINISHED = 1087;

    private NetworkingRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "user", "hotel-match/invitations.json", 0, c -> {
            c.me();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> i : list(c.conf, "hotel_invitations")) if (takesPart(c, i)) mine.add(i);
            return obj("myInvitations", mine, "unavailable", new ArrayList<>(matched(c)));
        });
        s.on("POST", "user", "hotel-match/invite.json", 0, c -> {
            c.me();
            open(c);
            int invited = c.num("invited", 0);
            Map<String, Object> other = st.user(invited);
            if (invited == c.userId() || other == null || !st.inConference(other, c.slug)) {
                throw Call.error(400, INVALID_USER, "invited", "No such person");
            }
            Set<Integer> matched = matched(c);
            if (matched.contains(invited) || matched.contains(c.userId())) {
                throw Call.error(400, NOT_ALLOWED, "invited", "This person already has a room-mate");
            }
            List<Map<String, Object>> rows = list(c.conf, "hotel_invitations");
            for (Map<String, Object> i : rows) {
                if (num(i.get("status")) == INVITED && pair(i, c.userId(), invited)) {
                    throw Call.error(400, ALREADY_INVITED, "invited", "An invitation is already open");
                }
            }
            Map<String, Object> i = obj("id", Store.nextId(rows), "createdBy", c.userId(), "invited", invited,
                    "createdAt", Store.now(), "status", INVITED);
            rows.add(i);
            return obj("invitation", st.touch(i));
        });
        s.on("POST", "user", "hotel-match/invitation/{id}/status.json", 0, c -> {
            c.me();
            Map<String, Object> i = byId(list(c.conf, "hotel_invitations"), c.var(0));
            if (i == null || !takesPart(c, i)) throw Call.error(404, INVALID_USER, "id", "No such invitation");
            int status = c.num("status", -1);
            int state = num(i.get("status"));
            boolean invitee = num(i.get("invited")) == c.userId();
            boolean allowed = status == CANCELED ? state == INVITED && !invitee || state == ACCEPTED
                    : (status == ACCEPTED || status == REJECTED) && state == INVITED && invitee;
            if (!allowed) throw Call.error(400, WRONG_STATE, "status", "The invitation cannot change so");
            if (status == ACCEPTED) {
                open(c);
                for (Map<String, Object> o : list(c.conf, "hotel_invitations")) {
                    if (o != i && num(o.get("status")) == INVITED && (shares(o, num(i.get("invited"))) || shares(o, num(i.get("createdBy"))))) {
                        o.put("status", CANCELED_AUTO);
                        st.touch(o);
                    }
                }
            }
            i.put("status", status);
            return obj("invitation", st.touch(i));
        });
    }

    private static boolean takesPart(Call c, Map<String, Object> i) {
        return shares(i, c.userId());
    }

    private static boolean shares(Map<String, Object> i, int user) {
        return num(i.get("createdBy")) == user || num(i.get("invited")) == user;
    }

    private static boolean pair(Map<String, Object> i, int a, int b) {
        return shares(i, a) && shares(i, b);
    }

    /** The people who have a room-mate already. */
    private static Set<Integer> matched(Call c) {
        Set<Integer> out = new LinkedHashSet<>();
        for (Map<String, Object> i : list(c.conf, "hotel_invitations")) {
            if (num(i.get("status")) == ACCEPTED) {
                out.add(num(i.get("createdBy")));
                out.add(num(i.get("invited")));
            }
        }
        return out;
    }

    /** Matching is open from hotelMatchingDateFrom to hotelMatchingDateTo (0: no bound). */
    private static void open(Call c) {
        Map<String, Object> config = map(c.conf, "config");
        int from = num(config.get("hotelMatchingDateFrom"));
        int to = num(config.get("hotelMatchingDateTo"));
        if (from != 0 && Store.now() < from) throw Call.error(400, NOT_STARTED, "", "Room-mate matching has not started");
        if (to != 0 && Store.now() > to) throw Call.error(400, FINISHED, "", "Room-mate matching has finished");
    }
}
