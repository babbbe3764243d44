/* Stand-in for the app's backend server: conference config and content syncs, agenda questions and ratings, surveys, rankings, activities, products, admin content, statistics and files. */
package standin.server;

import static standin.server.StandInServer.OPEN;
import static standin.server.Store.byId;
import static standin.server.Store.find;
import static standin.server.Store.ids;
import static standin.server.Store.list;
import static standin.server.Store.map;
import static standin.server.Store.num;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContentRoutes {
    private ContentRoutes() {
    }

    /** Body keys of agenda-update.json and the lists they are cursors for. */
    private static final String[][] AGENDA_CURSORS = {{"agendaCategoriesVersion", "agenda_categories"}, {"agendaVersion", "agenda_items"},
            {"speakerCategoriesVersion", "speaker_categories"}, {"speakerVersion", "speakers"}, {"speakerRolesVersion", "speaker_roles"},
            {"roomVersion", "rooms"}, {"materialVersion", "material_items"}, {"participantsVersion", "users"}, {"tagsVersion", "tags"},
            {"surveyVersion", "surveys"}, {"questionVersion", "questions"}, {"answerVersion", "answers"}, {"streamVersion", "stream_items"}};

    /** Per-user lists that answers carry under these names. */
    static final Set<String> MINE = Set.of("myAgendaItems", "mySurveys", "my_votes", "my_activities", "my_products", "my_auctions");

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "", "config/android.json", 0, c -> obj("config", map(c.conf, "config")));
        s.on("POST", "", "agenda-update.json", 0, c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String[] k : AGENDA_CURSORS) out.put(k[1], value(st, c, k[1], c.num(k[0], 0)));
            for (String k : new String[]{"myAgendaItems", "mySurveys", "groups"}) put(st, c, out, k, 0);
            return out;
        });
        // The path's numbers are the version cursors of the first keys, in order.
        sync(s, "GET", "{v}/{v}/conference-with-addresses.json", "conference", "addresses");
        sync(s, "*", "{v}/{v}/notifications-integrated.json", "notification_items", "notification_tags");
        sync(s, "*", "{v}/{v}/articles-integrated.json", "article_categories", "articles", "my_votes");
        sync(s, "*", "{v}/{v}/contact-persons-integrated.json", "contact_persons", "users");
        sync(s, "*", "{v}/{v}/participants-integrated.json", "users", "tags", "userGroups", "groups");
        sync(s, "*", "{v}/hotels.json", "hotels");
        sync(s, "*", "{v}/floor-plans.json", "floor_plan_items");
        sync(s, "*", "{v}/materials.json", "material_items");
        sync(s, "*", "{v}/{v}/partners-integrated.json", "partner_types", "partners");
        sync(s, "*", "{v}/{v}/photos-integrated.json", "photo_items", "photo_albums");
        sync(s, "*", "{v}/streams.json", "stream_items");
        sync(s, "*", "{v}/weather.json", "weather_items");
        sync(s, "*", "{v}/privacy-policy.json", "privacy_policy");
        sync(s, "*", "{v}/terms-of-use.json", "privacy_policy<-terms_of_use");
        sync(s, "*", "{v}/{v}/{v}/0/surveys.json", "surveys", "questions", "answers", "mySurveys", "groups");
        sync(s, "*", "{v}/{v}/{v}/activities-integrated.json", "activity_categories", "activities", "users", "my_activities");
        sync(s, "*", "{v}/{v}/products-integrated.json", "product_categories", "products", "my_products", "my_auctions",
                "availablePointsForProducts");
        // The global ranking also names the event's tags, by id and name, for the ranking per tag.
        s.on("GET", "", "ranking/{v}/global.json", 0, c -> obj("users", value(st, c, "users", c.var(0)),
                "tags", list(c.conf, "tags").stream().map(t -> obj("id", t.get("id"), "name", t.get("name"))).toList()));

        s.on("*", "", "{id}/{v}/static-page.json", 0, c -> {
            Map<String, Object> page = byId(list(c.conf, "static_pages"), c.var(0));
            if (page == null) throw Call.error(404, st.code("notFound"), "id", "No such page");
            return obj("static_page", page);
        });
        s.on("*", "", "{id}/{v}/static-page-group.json", 0, c -> {
            List<Map<String, Object>> pages = new ArrayList<>();
            for (Map<String, Object> p : list(c.conf, "static_pages")) if (num(p.get("group")) == c.var(0)) pages.add(p);
            return obj("static_pages", pages);
        });
        s.on("POST", "", "user-action/set.json", 0, c -> {
            Map<String, Object> action = obj("type", c.num("type", 0), "boolean", c.flag("boolean"), "at", Store.now());
            st.mine(c.userId(), c.slug, "userActions").add(action);
            return action;
        });
        s.on("POST", "", "feedback.json", 0, c -> {
            if (str(c.str("comment")).trim().isEmpty()) throw Call.error(400, st.code("emptyText"), "comment", "Comment is empty");
            List<Map<String, Object>> rows = list(c.conf, "feedback");
            Map<String, Object> row = obj("id", Store.nextId(rows), "comment", c.str("comment"), "email", c.str("email"),
                    "createdBy", c.userId(), "createdAt", Store.now());
            rows.add(row);
            return row;
        });
        s.on("POST", "", "qr-code/send.json", 0, c -> qrCode(st, c));
        s.on("POST", "", "article-vote.json", 0, c -> {
            c.me();
            List<Object> votes = st.mine(c.userId(), c.slug, "my_votes");
            int id = c.num("article_id", 0);
            Map<String, Object> article = byId(list(c.conf, "articles"), id);
            if (article == null) throw Call.error(404, st.code("notFound"), "article_id", "No such article");
            if (votes.contains(id)) throw Call.error(400, st.code("alreadyVoted"), "article_id", "Already voted");
            votes.add(id);
            return obj("my_votes", votes);
        });

        agenda(s, st);
        rankingsAndSurveys(s, st);
        activitiesAndProducts(s, st);
        admin(s, st);

        s.on("POST", "", "statistics/send.json", OPEN, c -> {
            st.received.add(obj("statistics", c.params));
            return obj("sessions", c.array("sessions").size(), "events", c.array("events").size());
        });
        s.on("POST", "tools", "send-error-log.json", OPEN, c -> {
            st.received.add(obj("errorLog", c.params));
            return obj("received", st.received.size());
        });
    }

    private static void sync(StandInServer s, String method, String pattern, String... keys) {
        s.on(method, "", pattern, 0, c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < keys.length; i++) put(s.store, c, out, keys[i], i < c.vars.size() ? c.var(i) : 0);
            return out;
        });
    }

    /** Puts one answer key; "name<-source" answers under name what the data file keeps under source. */
    private static void put(Store st, Call c, Map<String, Object> out, String key, int cursor) {
        String[] k = key.split("<-");
        Object v = value(st, c, k[k.length - 1], cursor);
        if (v != null) out.put(k[0], v);
    }

    /**
     * Lists give their rows newer than the cursor (rows limited to groupIds the caller is in are left
     * out for others); "users" are the conference's participants; "groups" the caller's groups; the
     * per-user names come from what the caller did.
     */
    static Object value(Store st, Call c, String key, int cursor) {
        if (key.equals("users")) return Store.since(st.participants(c.slug), cursor);
        if (key.equals("groups")) return c.user == null ? null : st.groupsOf(c.user, c.conf);
        if (MINE.contains(key)) return c.user == null ? new ArrayList<>() : st.mine(c.userId(), c.slug, key);
        if (key.equals("availablePointsForProducts")) return c.user == null ? 0 : availablePoints(st, c);
        Object v = c.conf.get(key);
        if (!(v instanceof List)) return v == null ? null : Json.copy(v);
        List<Integer> groups = ids(c.params.get("groups"));
        for (Map<String, Object> g : st.groupsOf(c.user, c.conf)) groups.add(num(g.get("id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.since(list(c.conf, key), cursor)) {
            List<Integer> only = ids(row.get("groupIds"));
            if (only.isEmpty() || only.stream().anyMatch(groups::contains)) out.add(row);
        }
        return out;
    }

    // ---- agenda --------------------------------------------------------------------------------

    private static void agenda(StandInServer s, Store st) {
        s.on("GET", "", "{item}/agenda-items-questions.json", 0, c -> {
            boolean moderator = c.user != null && (st.isAdmin(c.user) || isSpeakerOf(st, c, c.var(0)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : list(c.conf, "agenda_questions")) {
                if (num(q.get("agenda_item_id")) != c.var(0)) continue;
                if (moderator || num(q.get("status")) == 1 || num(q.get("createdBy")) == c.userId()) out.add(q);
            }
            return obj("questions", out);
        });
        s.on("POST", "", "agenda-item-question.json", 0, c -> {
            c.me();
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), c.num("agenda_item_id", 0));
            if (item == null) throw Call.error(404, st.code("notFound"), "agenda_item_id", "No such agenda item");
            if (str(c.str("question")).trim().isEmpty()) throw Call.error(400, st.code("emptyText"), "question", "Question is empty");
            List<Map<String, Object>> rows = list(c.conf, "agenda_questions");
            boolean moderated = Boolean.TRUE.equals(map(c.conf, "config").get("questionsModerated"));
            Map<String, Object> q = obj("id", Store.nextId(rows), "agenda_item_id", item.get("id"), "question", c.str("question"),
                    "createdAt", Store.now(), "createdBy", c.userId(), "votes", 0, "status", moderated ? 0 : 1);
            rows.add(q);
            return obj("question", q);
        });
        s.on("POST", "", "agenda-item-question-vote.json", 0, c -> {
            c.me();
            Map<String, Object> q = byId(list(c.conf, "agenda_questions"), c.num("agendaItemQuestionId", 0));
            if (q == null) throw Call.error(404, st.code("notFound"), "agendaItemQuestionId", "No such question");
            List<Object> voted = st.mine(c.userId(), c.slug, "questionVotes");
            if (!voted.contains(num(q.get("id")))) {
                voted.add(num(q.get("id")));
                q.put("votes", num(q.get("votes")) + 1);
            }
            return obj("votes", q.get("votes"), "id", q.get("id"));
        });
        s.on("POST", "", "agenda-item-question-status.json", 0, c -> {
            Map<String, Object> q = byId(list(c.conf, "agenda_questions"), c.num("agendaItemQuestionId", 0));
            if (q == null) throw Call.error(404, st.code("notFound"), "agendaItemQuestionId", "No such question");
            if (!st.isAdmin(c.me()) && !isSpeakerOf(st, c, num(q.get("agenda_item_id")))) {
                throw Call.error(400, st.code("notAllowed"), "status", "Only the speaker or an admin may do this");
            }
            q.put("status", c.num("status", 0));
            return obj("question", q);
        });
        s.on("POST", "", "agenda-item-rate.json", 0, c -> {
            c.me();
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), c.num("agenda_item_id", 0));
            if (item == null) throw Call.error(404, st.code("notFound"), "agenda_item_id", "No such agenda item");
            int now = Store.now();
            int from = num(item.get("rateFrom"));
            int to = num(item.get("rateTo"));
            if ((from > 0 && now < from) || (to > 0 && now > to)) throw Call.error(400, st.code("rateClosed"), "rate", "Rating is closed");
            List<Map<String, Object>> rates = list(c.conf, "agenda_rates");
            for (Map<String, Object> r : rates) {
                if (num(r.get("agenda_item_id")) == num(item.get("id")) && num(r.get("createdBy")) == c.userId()) {
                    throw Call.error(400, st.code("alreadyRated"), "rate", "Already rated");
                }
            }
            Map<String, Object> r = obj("id", Store.nextId(rates), "agenda_item_id", item.get("id"), "rate", c.num("rate", 0),
                    "comment", c.str("comment"), "createdBy", c.userId(), "createdAt", now);
            rates.add(r);
            return r;
        });
        s.on("POST", "", "agenda-item/register.json", 0, c -> {
            c.me();
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), c.num("agendaItem", 0));
            if (item == null) throw Call.error(404, st.code("notFound"), "agendaItem", "No such agenda item");
            int places = Math.max(1, c.num("numberOfPlaces", 1));
            int limit = num(item.get("amountLimit"));
            int perUser = num(item.get("amountLimitPerRegister"));
            if (perUser > 0 && places > perUser) throw Call.error(400, st.code("tooManyPlaces"), "numberOfPlaces", "Too many places");
            if (limit > 0 && num(item.get("usedCounter")) + places > limit) throw Call.error(400, st.code("full"), "agendaItem", "No places left");
            List<Object> mine = st.mine(c.userId(), c.slug, "myAgendaItems");
            if (mine.contains(num(item.get("id")))) throw Call.error(400, st.code("alreadyRegistered"), "agendaItem", "Already registered");
            mine.add(num(item.get("id")));
            item.put("usedCounter", num(item.get("usedCounter")) + places);
            st.touch(item);
            return obj("myAgendaItems", mine, "agenda_items", List.of(item));
        });
    }

    /** The caller is a speaker of the agenda item (a speaker row whose "user" is the caller). */
    private static boolean isSpeakerOf(Store st, Call c, int itemId) {
        Map<String, Object> item = byId(list(c.conf, "agenda_items"), itemId);
        if (item == null || c.user == null) return false;
        Object links = item.get("agendaItemSpeakers");
        if (links instanceof String) {
            try {
                links = Json.parse((String) links);
            } catch (RuntimeException e) {
                return false;
            }
        }
        if (!(links instanceof List)) return false;
        for (Object l : (List<?>) links) {
            Map<String, Object> sp = byId(list(c.conf, "speakers"), num(((Map<?, ?>) l).get("speakerId")));
            if (sp != null && num(sp.get("user")) == c.userId()) return true;
        }
        return false;
    }

    private static Object qrCode(Store st, Call c) {
        Map<String, Object> u = c.me();
        Map<String, Object> qr = find(list(c.conf, "qr_codes"), "code", str(c.str("code")).trim());
        if (qr == null) throw Call.error(400, st.code("qrUnknown"), "code", "Unknown code");
        List<Object> used = st.mine(c.userId(), c.slug, "qrCodes");
        if (used.contains(qr.get("code"))) throw Call.error(400, st.code("qrUsed"), "code", "Code already used");
        used.add(qr.get("code"));
        u.put("gamification_points", num(u.get("gamification_points")) + num(qr.get("points")));
        if (Boolean.TRUE.equals(qr.get("checkIn"))) u.put("checkedIn", 1);
        st.touch(u);
        return obj("message", qr.get("message"), "points", qr.get("points"), "gamification_points", u.get("gamification_points"));
    }

    // ---- rankings and surveys ------------------------------------------------------------------

    private static List<Map<String, Object>> ranked(Store st, Call c, Integer tag) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> u : st.users()) {
            if (!st.inConference(u, c.slug) || Boolean.FALSE.equals(u.get("is_public"))) continue;
            if (tag != null && !ids(u.get("tags")).contains(tag)) continue;
            items.add(obj("id", u.get("id"), "gamificationPointsSum", num(u.get("gamification_points"))));
        }
        items.sort(Comparator.comparingInt(m -> -num(m.get("gamificationPointsSum"))));
        return items;
    }

    private static void rankingsAndSurveys(StandInServer s, Store st) {
        s.on("GET", "", "ranking/daily.json", 0, c -> obj("ranking", obj("items", ranked(st, c, null))));
        s.on("GET", "", "ranking/{tag}/tag.json", 0, c -> obj("ranking", obj("items", ranked(st, c, c.var(0)))));
        s.on("GET", "", "user-groups-ranking.json", 0, c -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : list(c.conf, "userGroups")) {
                int sum = 0;
                for (Map<String, Object> u : st.users()) if (ids(u.get("groups")).contains(num(g.get("id")))) sum += num(u.get("gamification_points"));
                groups.add(obj("id", g.get("id"), "name", g.get("name"), "gamificationPoints", sum));
            }
            groups.sort(Comparator.comparingInt(m -> -num(m.get("gamificationPoints"))));
            return obj("groups", groups);
        });
        s.on("POST", "", "{survey}/survey-start.json", 0, c -> {
            Map<String, Object> start = obj("survey_id", c.var(0), "startedAt", Store.now());
            st.mine(c.userId(), c.slug, "surveyStarts").add(start);
            return start;
        });
        s.on("POST", "", "{survey}/survey.json", 0, c -> {
            c.me();
            Map<String, Object> survey = byId(list(c.conf, "surveys"), c.var(0));
            if (survey == null) throw Call.error(404, st.code("notFound"), "survey", "No such survey");
            List<Object> done = st.mine(c.userId(), c.slug, "mySurveys");
            if (done.contains(c.var(0))) throw Call.error(400, st.code("surveyFilled"), "survey", "Survey already filled");
            List<Map<String, Object>> subs = list(c.conf, "survey_submissions");
            subs.add(obj("id", Store.nextId(subs), "survey_id", c.var(0), "createdBy", c.userId(), "answers", c.array("answers"),
                    "annotationAnswers", c.array("annotationAnswers"), "duration", c.num("duration", 0)));
            done.add(c.var(0));
            return obj("mySurveys", done);
        });
        s.on("GET", "", "survey/{question}/results.json", 0, c -> surveyResults(st, c));
        s.on("GET", "", "surveys-results.json", 0, c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sv : list(c.conf, "surveys")) {
                if ("d".equals(sv.get("status"))) continue;
                Map<String, Object> item = byId(list(c.conf, "agenda_items"), num(sv.get("agenda_item_id")));
                List<Map<String, Object>> qs = new ArrayList<>();
                for (Map<String, Object> q : list(c.conf, "questions")) {
                    if (num(q.get("survey_id")) == num(sv.get("id"))) qs.add(obj("id", q.get("id"), "guid", q.get("guid"), "question", q.get("question")));
                }
                out.add(obj("id", sv.get("id"), "agendaItemId", item == null ? 0 : item.get("id"),
                        "agendaTitle", item == null ? "" : item.get("title"), "name", sv.get("name"), "position", sv.get("position"), "questions", qs));
            }
            return obj("surveys", out);
        });
    }

    /** For each answer of the question: how many submissions chose it. */
    @SuppressWarnings("unchecked")
    private static Object surveyResults(Store st, Call c) {
        String key = c.vars.get(0);
        Map<String, Object> q = find(list(c.conf, "questions"), "guid", key);
        if (q == null) q = find(list(c.conf, "questions"), "id", key);
        if (q == null) throw Call.error(404, st.code("notFound"), "question", "No such question");
        List<Object> colors = (List<Object>) map(st.data, "settings").getOrDefault("resultColors", List.of("#3F51B5"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : list(c.conf, "answers")) {
            if (num(a.get("question_id")) != num(q.get("id"))) continue;
            int count = 0;
            for (Map<String, Object> sub : list(c.conf, "survey_submissions")) {
                for (Object given : (List<?>) sub.get("answers")) {
                    Map<?, ?> g = (Map<?, ?>) given;
                    if (num(g.get("id")) == num(q.get("id")) && ids(g.get("a") instanceof List ? g.get("a") : List.of(g.get("a"))).contains(num(a.get("id")))) count++;
                }
            }
            out.add(obj("answer", a.get("answer"), "label", a.get("answer"), "value", count, "color", colors.get(out.size() % colors.size())));
        }
        return obj("responses", out);
    }

    // ---- activities and products ---------------------------------------------------------------

    private static Map<String, Object> all(Store st, Call c, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) put(st, c, out, k, 0);
        return out;
    }

    /** Puts the user into the activity's "users" (a JSON text of ids, as the data file keeps it) or takes them out. */
    private static void attend(Map<String, Object> activity, int userId, boolean in) {
        List<Integer> users = ids(activity.get("users"));
        users.remove(Integer.valueOf(userId));
        if (in) users.add(userId);
        activity.put("users", Json.write(users));
    }

    private static void activitiesAndProducts(StandInServer s, Store st) {
        s.on("POST", "", "activity/register.json", 0, c -> {
            c.me();
            if (Boolean.TRUE.equals(map(c.conf, "config").get("activities_blocked"))) throw Call.error(400, st.code("blocked"), "activities", "Sign-up is closed");
            List<Object> mine = st.mine(c.userId(), c.slug, "my_activities");
            for (Integer id : ids(c.params.get("activities"))) {
                Map<String, Object> a = byId(list(c.conf, "activities"), id);
                if (a == null) throw Call.error(404, st.code("notFound"), "activities", "No such activity");
                if (mine.contains(id)) throw Call.error(400, st.code("alreadyRegistered"), "activities", "Already registered");
                int limit = num(a.get("amountLimit"));
                if (limit > 0 && num(a.get("usedCounter")) >= limit) throw Call.error(400, st.code("full"), "activities", "No places left");
            }
            for (Integer id : ids(c.params.get("activities"))) {
                Map<String, Object> a = byId(list(c.conf, "activities"), id);
                mine.add(id);
                a.put("usedCounter", num(a.get("usedCounter")) + 1);
                attend(a, c.userId(), true);
                st.touch(a);
            }
            return all(st, c, "activity_categories", "activities", "users", "my_activities");
        });
        s.on("POST", "", "activity/cancel.json", 0, c -> {
            c.me();
            int id = c.num("activity", 0);
            List<Object> mine = st.mine(c.userId(), c.slug, "my_activities");
            Map<String, Object> a = byId(list(c.conf, "activities"), id);
            if (a == null || !mine.contains(id)) throw Call.error(400, st.code("notRegistered"), "activity", "Not registered");
            mine.remove(Integer.valueOf(id));
            a.put("usedCounter", Math.max(0, num(a.get("usedCounter")) - 1));
            attend(a, c.userId(), false);
            st.touch(a);
            return all(st, c, "activity_categories", "activities", "users", "my_activities");
        });
        s.on("POST", "", "product/register.json", 0, c -> {
            c.me();
            Map<String, Object> p = byId(list(c.conf, "products"), c.num("product", 0));
            if (p == null) throw Call.error(404, st.code("notFound"), "product", "No such product");
            if (Boolean.TRUE.equals(map(c.conf, "config").get("products_blocked"))) throw Call.error(400, st.code("blocked"), "product", "Orders are closed");
            List<Object> mine = st.mine(c.userId(), c.slug, "my_products");
            int max = num(map(c.conf, "config").get("max_products_nb"));
            if (max > 0 && mine.size() >= max) throw Call.error(400, st.code("productLimit"), "product", "Product limit reached");
            int limit = num(p.get("amountLimit"));
            if (limit > 0 && num(p.get("usedCounter")) >= limit) throw Call.error(400, st.code("full"), "product", "Sold out");
            // An order names one of the product's variants (its attributes), which keep stocks of their own.
            Map<String, Object> variant = p.get("attributes") instanceof List ? byId(list(p, "attributes"), c.num("attribute", 0)) : null;
            int variantLimit = variant == null ? 0 : num(variant.get("amountLimit"));
            if (variantLimit > 0 && num(variant.get("usedCounter")) >= variantLimit) throw Call.error(400, st.code("full"), "product", "Sold out");
            if (Boolean.TRUE.equals(map(c.conf, "config").get("productFromGamification")) && num(p.get("price")) > availablePoints(st, c)) {
                throw Call.error(400, st.code("notEnoughPoints"), "product", "Not enough points");
            }
            mine.add(obj("product_id", p.get("id"), "attribute_id", c.str("attribute"), "street", c.str("street"),
                    "postalCode", c.str("postalCode"), "city", c.str("city"), "phone", c.str("phone")));
            p.put("usedCounter", num(p.get("usedCounter")) + 1);
            if (variant != null) variant.put("usedCounter", num(variant.get("usedCounter")) + 1);
            st.touch(p);
            return all(st, c, "product_categories", "products", "my_products", "my_auctions", "availablePointsForProducts");
        });
        s.on("POST", "", "product/bid.json", 0, c -> {
            c.me();
            Map<String, Object> p = byId(list(c.conf, "products"), c.num("product", 0));
            if (p == null || !Boolean.TRUE.equals(p.get("auctionable"))) throw Call.error(404, st.code("notFound"), "product", "No such auction");
            int now = Store.now();
            if (Boolean.TRUE.equals(p.get("auctionFinished")) || (num(p.get("auctionEndsAt")) > 0 && now > num(p.get("auctionEndsAt")))
                    || now < num(p.get("auctionStartsAt"))) {
                throw Call.error(400, st.code("auctionClosed"), "bid", "Auction is not open");
            }
            double bid = Double.parseDouble(str(c.params.getOrDefault("bid", "0")));
            double current = p.get("auctionCurrentBid") == null ? 0 : Double.parseDouble(str(p.get("auctionCurrentBid")));
            double minimum = current > 0 ? current + Double.parseDouble(str(p.getOrDefault("auctionStep", 1))) : Double.parseDouble(str(p.getOrDefault("auctionStartingPrice", 0)));
            if (bid < minimum) throw Call.error(400, st.code("bidTooLow"), "bid", "Bid too low");
            p.put("auctionCurrentBid", bid);
            st.touch(p);
            List<Object> mine = st.mine(c.userId(), c.slug, "my_auctions");
            mine.removeIf(o -> num(((Map<?, ?>) o).get("product_id")) == num(p.get("id")));
            mine.add(obj("product_id", p.get("id"), "bid", bid));
            return all(st, c, "product_categories", "products", "my_products", "my_auctions", "availablePointsForProducts");
        });
    }

    /** Points not yet spent on products ordered with points. */
    private static int availablePoints(Store st, Call c) {
        int spent = 0;
        if (Boolean.TRUE.equals(map(c.conf, "config").get("productFromGamification"))) {
            for (Object o : st.mine(c.userId(), c.slug, "my_products")) {
                Map<String, Object> p = byId(list(c.conf, "products"), num(((Map<?, ?>) o).get("product_id")));
                if (p != null) spent += num(p.get("price"));
            }
        }
        return num(c.user.get("gamification_points")) - spent;
    }

    // ---- admin content -------------------------------------------------------------------------

    private static Map<String, Object> admin(Store st, Call c) {
        if (!st.isAdmin(c.me())) throw Call.auth(403, "Access denied");
        return c.user;
    }

    private static void admin(StandInServer s, Store st) {
        s.on("GET", "user", "user-groups-for-backend.json", 0, c -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : list(c.conf, "userGroups")) groups.add(obj("id", g.get("id"), "name", g.get("name")));
            return obj("groups", groups);
        });
        s.on("POST", "admin", "article.json", 0, c -> {
            admin(st, c);
            if (str(c.str("title")).trim().isEmpty()) throw Call.error(400, st.code("requiredField"), "title", "Title is empty");
            List<Map<String, Object>> rows = list(c.conf, "articles");
            int date = c.num("date", 0);
            Map<String, Object> a = obj("id", Store.nextId(rows), "title", c.str("title"), "short_description", "",
                    "description", c.str("message"), "category_id", c.num("category", 0),
                    "photo", c.files.containsKey("photo") ? AccountRoutes.upload(st, c, "photo") : "",
                    "video", "", "videoAlt", "", "publishedAt_ts", date > 0 ? date : Store.now());
            rows.add(st.touch(a));
            if (c.flag("push")) list(c.conf, "pushes").add(obj("title", c.str("title"), "action", "article.VIEW", "id", a.get("id")));
            return obj("article", a);
        });
        s.on("POST", "admin", "photo.json", 0, c -> {
            admin(st, c);
            return obj("photo", addPhoto(st, c));
        });
        s.on("POST", "user", "photo.json", 0, c -> {
            Map<String, Object> album = byId(list(c.conf, "photo_albums"), c.num("albumId", 0));
            if (album != null && !st.isAdmin(c.user)) {
                int limit = num(album.get("limitPerUser"));
                int mine = 0;
                for (Map<String, Object> p : list(c.conf, "photo_items")) {
                    if (num(p.get("photoAlbum")) == num(album.get("id")) && num(p.get("createdBy")) == c.userId()) mine++;
                }
                if (limit > 0 && mine >= limit) throw Call.error(400, st.code("albumLimit"), "albumId", "Photo limit reached");
                int now = Store.now();
                if ((num(album.get("dateFrom")) > 0 && now < num(album.get("dateFrom"))) || (num(album.get("dateTo")) > 0 && now > num(album.get("dateTo")))) {
                    throw Call.error(400, st.code("albumClosed"), "albumId", "Album is closed");
                }
            }
            return obj("photo", addPhoto(st, c));
        });
        s.on("POST", "admin", "notification.json", 0, c -> {
            Map<String, Object> u = c.me();
            if (!st.isAdmin(u) && !"ROLE_PUSHER".equals(u.get("role"))) throw Call.auth(403, "Access denied");
            if (str(c.str("title")).trim().isEmpty() && c.array("locales").isEmpty()) throw Call.error(400, st.code("requiredField"), "title", "Title is empty");
            List<Map<String, Object>> rows = list(c.conf, "notification_items");
            int date = c.num("date", 0);
            Map<String, Object> n = obj("id", Store.nextId(rows), "title", c.str("title"), "message", c.str("message"),
                    "publishAt_ts", date > 0 ? date : Store.now(), "groupIds", ids(c.params.get("groups")), "tags", c.array("tags"),
                    "locales", c.array("locales"), "push", c.num("push", 0));
            rows.add(st.touch(n));
            return obj("notification", n);
        });
    }

    private static Map<String, Object> addPhoto(Store st, Call c) {
        if (!c.files.containsKey("photo")) throw Call.error(400, st.code("requiredField"), "photo", "No photo");
        List<Map<String, Object>> rows = list(c.conf, "photo_items");
        String url = AccountRoutes.upload(st, c, "photo");
        Map<String, Object> p = obj("id", Store.nextId(rows), "title", str(c.str("title")), "photo", url, "photoOriginal", url,
                "video", str(c.str("videoLink")), "photoAlbum", c.num("albumId", 0), "position", rows.size() + 1, "createdBy", c.userId());
        rows.add(st.touch(p));
        return p;
    }

    // ---- files ---------------------------------------------------------------------------------

    /** /files/<name>: a file of the data file's folder "files", or an upload. */
    static Object file(StandInServer s, Call c) throws Exception {
        String name = c.path.substring("/files/".length());
        byte[] bytes;
        synchronized (s.store) {
            bytes = s.store.uploads.get(name);
        }
        if (bytes == null) {
            Path root = s.store.dataDir.resolve("files").normalize();
            Path f = root.resolve(name).normalize();
            if (!f.startsWith(root) || !Files.isRegularFile(f)) throw Call.error(404, 404, "", "No file " + name);
            bytes = Files.readAllBytes(f);
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        c.exchange.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + name.substring(name.lastIndexOf('/') + 1) + "\"");
        return new StandInServer.Raw(200, type, bytes);
    }
}
