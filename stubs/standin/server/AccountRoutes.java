/* Stand-in for the app's backend server: event codes, login and tokens, security codes, passwords, the user's profile, event registration and payment. */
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "", "{code}/conference-group.json", OPEN, c -> group(st, c));
        s.on("POST", "", "login_check", OPEN, c -> login(st, c));
        s.on("POST", "", "token/refresh", OPEN, c -> refresh(st, c));
        s.on("POST", "", "check-security-code.json", OPEN, c -> securityCode(st, c));
        s.on("POST", "", "check-general-password.json", OPEN, c -> generalPassword(c));
        s.on("POST", "", "{mode}/reset-password.json", OPEN, c -> sendReset(st, c));
        s.on("POST", "", "reset-password.json", OPEN, c -> reset(st, c));
        s.on("POST", "", "resend.json", OPEN, c -> resend(st, c));
        s.on("POST", "", "register.json", OPEN, c -> registerAccount(st, c));

        s.on("GET", "user", "user.json", 0, c -> obj("user", st.profile(c.user, c.conf)));
        s.on("GET", "user", "certificate.pdf", 0, c -> certificate(st, c));
        s.on("POST", "user", "user.json", 0, c -> c.hasSlug ? userSettings(st, c) : updateProfile(st, c));
        s.on("GET", "user", "{tagVersion}/user-with-tags.json", 0,
                c -> obj("tags", Store.since(list(c.conf, "tags"), c.var(0)), "user", st.profile(c.user, c.conf)));
        s.on("POST", "user", "change-public.json", 0, c -> {
            c.user.put("is_public", c.flag("status"));
            st.touch(c.user);
            return obj("user", st.profile(c.user, c.conf));
        });
        s.on("POST", "user", "forced-password-change.json", 0, c -> {
            if (str(c.str("password")).length() < 8) throw Call.error(400, st.code("passwordWeak"), "password", "Password too weak");
            c.user.put("password", c.str("password"));
            c.user.put("changePassword", false);
            return obj("user", st.profile(c.user, c.conf));
        });
        s.on("POST", "user", "gamification-array.json", 0, c -> {
            List<Object> actions = st.mine(c.userId(), c.slug, "gamificationActions");
            actions.addAll(c.array("actions"));
            return obj("actions", actions);
        });
        s.on("POST", "user", "push.json", 0, c -> {
            List<Object> tokens = st.mine(c.userId(), c.slug, "deviceTokens");
            tokens.remove(c.str("device_token"));
            tokens.add(c.str("new_device_token"));
            return obj("device_token", c.str("new_device_token"), "group_id", c.params.get("group_id"),
                    "conference", c.params.get("conference"), "language", c.params.get("language"));
        });
        s.on("POST", "user", "logout.json", 0, c -> {
            st.accessTokens.remove(c.bearer());
            st.mine(c.userId(), c.slug, "deviceTokens").remove(c.str("device_token"));
            return obj("user", c.userId());
        });

        s.on("GET", "", "registration/get-data.json", 0, c -> registrationData(st, c));
        s.on("POST", "", "registration/{step}/register.json", 0, c -> registerStep(st, c));
        s.on("POST", "", "registration/increase-step.json", 0, c -> {
            Map<String, Object> r = registration(st, c, c.str("token"));
            r.put("userStep", num(r.get("userStep")) + 1);
            return obj("userStep", r.get("userStep"), "token", r.get("token"));
        });
        s.on("POST", "", "registration/register.json", 0, c -> registerAgendaItems(st, c));
        s.on("POST", "", "registration/payment.json", 0, c -> pay(st, c));
        s.on("GET", "", "payment/{id}", OPEN, c -> paymentPage(st, c));
    }

    // ---- event code ----------------------------------------------------------------------------

    /** The group of a typed code (dashes and case ignored), answered with the conferences the caller may see. */
    private static Object group(Store st, Call c) {
        String code = c.vars.get(0).replace("-", "");
        Map<String, Object> g = null;
        for (Map<String, Object> row : list(st.data, "groups")) {
            if (str(row.get("code")).replace("-", "").equalsIgnoreCase(code)
                    || str(row.get("guid")).replace("-", "").equalsIgnoreCase(code)) g = row;
        }
        // An unknown code answers 204 No Content, which the app reads as "no such event".
        if (g == null) return new StandInServer.Raw(204, "application/json", new byte[0]);
        Map<String, Object> out = Json.copy(g);
        out.remove("code");
        out.remove("securityCode");
        List<Map<String, Object>> confs = new ArrayList<>();
        Object slugs = out.remove("conferences");
        for (Object slug : slugs instanceof List ? (List<?>) slugs : List.of()) {
            Map<String, Object> conf = st.conference(str(slug));
            if (conf == null || (c.user != null && !st.inConference(c.user, str(slug)))) continue;
            Map<String, Object> info = Json.copy(map(conf, "info"));
            info.put("slug", slug);
            info.remove("generalPassword");
            info.remove("securityCode");
            confs.add(info);
        }
        // A secured group lists its conferences only to a logged-in caller; the app then asks again on the secured path.
        if (num(g.get("security_mode")) == 0 || c.user != null) out.put("conferences", confs);
        return obj("conference_group", out);
    }

    // ---- login and tokens ----------------------------------------------------------------------

    private static Object login(Store st, Call c) {
        String username = str(c.str("username")).trim();
        int failed = st.failedLogins.getOrDefault(username.toLowerCase(), 0);
        if (failed >= st.setting("maxLoginAttempts", 5)) throw Call.auth(429, "Too many login attempts");
        Map<String, Object> u = st.userByLogin(username);
        if (u == null || !str(u.get("password")).equals(c.str("password"))) {
            st.failedLogins.put(username.toLowerCase(), failed + 1);
            throw Call.auth(401, "Bad credentials");
        }
        st.failedLogins.remove(username.toLowerCase());
        String refresh = st.token();
        st.refreshTokens.put(refresh, num(u.get("id")));
        return obj("token", issue(st, num(u.get("id"))), "refresh_token", refresh);
    }

    private static String issue(Store st, int userId) {
        String token = st.token();
        long ttl = st.setting("tokenTtlSeconds", 3600) * 1000L;
        st.accessTokens.put(token, new Store.Session(userId, System.currentTimeMillis() + ttl));
        return token;
    }

    private static Object refresh(Store st, Call c) {
        String refresh = str(c.str("refresh_token"));
        Integer userId = st.refreshTokens.get(refresh);
        if (userId == null || st.user(userId) == null) throw Call.auth(401, "Invalid JWT Token");
        return obj("token", issue(st, userId), "refresh_token", refresh);
    }

    /** A user's own code (account types 4/5), else the code of the conference in the path or of the group named by guid. */
    private static Object securityCode(Store st, Call c) {
        String code = str(c.str("code")).trim();
        String expected;
        if (c.user != null && c.user.get("securityCode") != null) expected = str(c.user.get("securityCode"));
        else if (c.hasSlug) expected = str(map(c.conf, "info").get("securityCode"));
        else {
            Map<String, Object> g = null;
            for (Map<String, Object> row : list(st.data, "groups")) {
                String guid = str(c.str("guid")).replace("-", "");
                if (str(row.get("guid")).replace("-", "").equalsIgnoreCase(guid) || str(row.get("code")).equalsIgnoreCase(guid)) g = row;
            }
            expected = g == null ? "" : str(g.get("securityCode"));
        }
        if (expected.isEmpty() || !expected.equalsIgnoreCase(code)) {
            throw Call.error(400, st.code(c.hasSlug ? "conferenceCodeWrong" : "securityCodeWrong"), "code", "Wrong code");
        }
        return obj("code", code, "conference", c.hasSlug ? c.slug : null);
    }

    private static Object generalPassword(Call c) {
        Object expected = map(c.conf, "info").get("generalPassword");
        if (!c.hasSlug || expected == null || !str(expected).equals(c.str("password"))) throw Call.auth(403, "Wrong password");
        return obj("conference", c.slug);
    }

    // ---- passwords -----------------------------------------------------------------------------

    private static String loginOf(Call c) {
        return c.str("email") != null ? c.str("email") : c.str("phone");
    }

    private static Object sendReset(Store st, Call c) {
        String login = loginOf(c);
        if (st.userByLogin(login) == null) {
            throw Call.error(400, st.code("userNotFound"), c.str("email") != null ? "email" : "phone", "No such user");
        }
        // Unlike the real server, nothing is sent here: the code is only kept in resetCodes, where
        // reset() matches it.
        String code = st.token().substring(0, 6).toUpperCase();
        st.resetCodes.put(login, code);
        return obj("sent", c.vars.get(0), "guid", c.params.get("guid"));
    }

    private static Object reset(Store st, Call c) {
        String login = loginOf(c);
        Map<String, Object> u = st.userByLogin(login);
        String code = st.resetCodes.get(login);
        if (u == null || code == null || !code.equalsIgnoreCase(str(c.str("token")))) {
            throw Call.error(400, st.code("resetCodeWrong"), "token", "Wrong or expired code");
        }
        u.put("password", c.str("new"));
        st.resetCodes.remove(login);
        return obj("user", num(u.get("id")));
    }

    private static Object resend(Store st, Call c) {
        if (st.userByLogin(c.str("email")) == null) throw Call.error(400, st.code("resendUnknown"), "email", "No such user");
        return obj("email", c.str("email"), "guid", c.params.get("guid"));
    }

    /**
     * A new account from the app's register screen (multipart: email, nick, password, guid, photo). A taken e-mail or
     * nick answers the "already used" code (nickTaken, 953) on that field; the account belongs to the conferences of
     * the group named by guid, and logs in with the e-mail (or nick) and password it was made with.
     */
    private static Object registerAccount(Store st, Call c) {
        String email = str(c.str("email")).trim();
        String nick = str(c.str("nick")).trim();
        for (String field : new String[]{"email", "nick", "password"}) {
            if (str(c.str(field)).trim().isEmpty()) throw Call.error(400, st.code("requiredField"), field, "Field required: " + field);
        }
        if (st.userByLogin(email) != null) throw Call.error(400, st.code("nickTaken"), "email", "E-mail already registered");
        if (st.userByLogin(nick) != null) throw Call.error(400, st.code("nickTaken"), "nick", "Nick already used");
        Map<String, Object> u = obj("id", Store.nextId(st.users()), "email", email, "password", c.str("password"),
                "contactEmail", email, "nick", nick, "firstName", "", "lastName", "", "phone", "",
                "photo", c.files.containsKey("photo") ? upload(st, c, "photo") : "", "is_public", true, "gamification_points", 0,
                "groups", new ArrayList<>(), "tags", new ArrayList<>(), "role", "ROLE_USER", "admin", false,
                "changePassword", false, "registered", false);
        String guid = str(c.str("guid")).replace("-", "");
        for (Map<String, Object> g : list(st.data, "groups")) {
            if (!guid.isEmpty() && str(g.get("guid")).replace("-", "").equalsIgnoreCase(guid)) {
                u.put("conferences", new ArrayList<>(list(g, "conferences")));
            }
        }
        st.users().add(st.touch(u));
        return obj("user", num(u.get("id")), "email", email);
    }

    // ---- profile -------------------------------------------------------------------------------

    private static final String[] PROFILE_FIELDS = {"nick", "contactEmail", "contactPhone", "firstName", "lastName", "title",
            "company", "bio", "socialFacebook", "socialTwitter", "socialLinkedin", "socialYouTube", "socialInstagram",
            "socialXing", "socialEndomondo"};

    private static Object updateProfile(Store st, Call c) {
        Map<String, Object> u = c.user;
        String nick = c.str("nick");
        if (nick != null && !nick.isEmpty()) {
            Map<String, Object> other = find(st.users(), "nick", nick);
            if (other != null && other != u) throw Call.error(400, st.code("nickTaken"), "nick", "Nick already used");
        }
        if (c.str("new") != null && !c.str("new").isEmpty()) {
            if (!str(u.get("password")).equals(c.str("current"))) {
                throw Call.error(400, st.code("currentPasswordWrong"), "current", "Current password is wrong");
            }
            u.put("password", c.str("new"));
        }
        for (String k : PROFILE_FIELDS) if (c.params.containsKey(k)) u.put(k, c.str(k));
        if (c.files.containsKey("photo")) u.put("photo", upload(st, c, "photo"));
        else if ("-1".equals(c.str("photo"))) u.put("photo", "");
        st.touch(u);
        return obj("user", st.profile(u, c.conf));
    }

    /** Conference settings of the user: tags, or the business-card fields. */
    private static Object userSettings(Store st, Call c) {
        Map<String, Object> u = c.user;
        if (c.params.containsKey("tags")) u.put("tags", ids(c.params.get("tags")));
        for (String k : new String[]{"firstName", "lastName", "company", "title", "contactEmail", "contactPhone"}) {
            if (c.params.containsKey(k)) u.put(k, c.str(k));
        }
        st.touch(u);
        return obj("user", st.profile(u, c.conf));
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    static String upload(Store st, Call c, String part) {
        String name = c.fileNames.getOrDefault(part, "file");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = "uploads/" + UUID.randomUUID() + ext;
        st.uploads.put(key, c.files.get(part));
        return "{base}/files/" + key;
    }

    // ---- event registration and payment --------------------------------------------------------

    /** The registration record of the caller (by user, else by the registration token), made on first use. */
    private static Map<String, Object> registration(Store st, Call c, String token) {
        List<Map<String, Object>> regs = list(c.conf, "registrations");
        Map<String, Object> r = c.user != null ? find(regs, "userId", c.userId()) : null;
        if (r == null && token != null && !token.isEmpty()) r = find(regs, "token", token);
        if (r == null) {
            r = obj("id", Store.nextId(regs), "token", st.token(), "userId", c.userId(), "userStep", 0,
                    "createdAt", Store.now(), "answers", new LinkedHashMap<String, Object>());
            regs.add(r);
        }
        return r;
    }

    private static List<Map<String, Object>> steps(Call c) {
        return list(map(c.conf, "registration"), "registerForm");
    }

    /** Every field of a step: form.main and form.footer. */
    private static List<Map<String, Object>> fields(Map<String, Object> step) {
        List<Map<String, Object>> out = new ArrayList<>(list(map(step, "form"), "main"));
        out.addAll(list(map(step, "form"), "footer"));
        return out;
    }

    private static Object registrationData(Store st, Call c) {
        Map<String, Object> reg = map(c.conf, "registration");
        Map<String, Object> out = obj("config", obj("registerForm", steps(c)), "paymentSumup", reg.get("paymentSumup"),
                "canBuyWorkshops", Boolean.TRUE.equals(reg.get("canBuyWorkshops")));
        Map<String, Object> r = c.user != null ? find(list(c.conf, "registrations"), "userId", c.userId()) : null;
        if (r == null) return out;
        out.put("userStep", r.get("userStep"));
        out.put("token", r.get("token"));
        List<Map<String, Object>> buyer = new ArrayList<>();
        List<Map<String, Object>> participant = new ArrayList<>();
        Map<String, Object> answers = map(r, "answers");
        for (Map<String, Object> step : steps(c)) {
            for (Map<String, Object> f : fields(step)) {
                String id = str(f.get("id"));
                if (!answers.containsKey(id) || id.equals("password")) continue;
                Map<String, Object> row = obj(str(f.getOrDefault("label", id)), answers.get(id));
                ("buyerInfo".equals(f.get("section")) ? buyer : participant).add(row);
            }
        }
        Map<String, Object> ticket = Json.copy(map(reg, "ticket"));
        ticket.put("status", num(map(reg, "ticketStatus").get(st.paidUsers.contains(c.userId()) ? "paid" : "unpaid")));
        // The payment screen reads the ticket, the accompanying person and the workshop prices from userData.
        out.put("userData", obj("general", List.of(obj("registrationId", r.get("id"), "createdAt", r.get("createdAt"))),
                "ticket", ticket, "buyerInfo", buyer, "participant", participant,
                "accompanyingPerson", reg.get("accompanyingPerson"), "workshop", map(reg, "ticket").get("workshop")));
        return out;
    }

    /** One form step: required fields checked, answers kept; e-mail and password of a logged-out caller make a new user. */
    private static Object registerStep(Store st, Call c) {
        int stepNo = c.var(0);
        List<Map<String, Object>> steps = steps(c);
        Map<String, Object> step = stepNo >= 1 && stepNo <= steps.size() ? steps.get(stepNo - 1) : obj();
        for (Map<String, Object> f : fields(step)) {
            String id = str(f.get("id"));
            boolean required = Boolean.TRUE.equals(map(f, "options").get("required"));
            if (required && str(c.str(id)).isEmpty() && !c.files.containsKey(id)) {
                throw Call.error(400, st.code("requiredField"), id, "Field required: " + id);
            }
        }
        if (c.user == null && c.str("email") != null && c.str("password") != null) {
            if (st.userByLogin(c.str("email")) != null) throw Call.error(400, st.code("emailTaken"), "email", "E-mail already registered");
            Map<String, Object> u = obj("id", Store.nextId(st.users()), "email", c.str("email"), "password", c.str("password"),
                    "contactEmail", c.str("email"), "firstName", str(c.str("firstName")), "lastName", str(c.str("lastName")),
                    "nick", str(c.str("firstName")) + " " + str(c.str("lastName")), "phone", str(c.str("phone")),
                    "is_public", true, "gamification_points", 0, "groups", new ArrayList<>(), "tags", new ArrayList<>(),
                    "conferences", new ArrayList<>(List.of(c.slug)), "registrationId", "R-" + UUID.randomUUID().toString().substring(0, 8));
            st.users().add(st.touch(u));
            c.user = u;
        }
        Map<String, Object> r = registration(st, c, null);
        if (c.user != null) r.put("userId", c.userId());
        for (Map.Entry<String, Object> e : c.params.entrySet()) {
            if (!e.getKey().equals("device_type") && !e.getKey().equals("app_version")) map(r, "answers").put(e.getKey(), e.getValue());
        }
        for (String part : c.files.keySet()) map(r, "answers").put(part, upload(st, c, part));
        r.put("userStep", Math.max(num(r.get("userStep")), stepNo));
        Map<String, Object> out = obj("token", r.get("token"), "userStep", r.get("userStep"));
        if (Boolean.TRUE.equals(step.get("makePayment")) && !st.paidUsers.contains(c.userId())) {
            out.put("redirectUrl", newPayment(st, c, new ArrayList<>()));
        }
        return out;
    }

    private static Object registerAgendaItems(Store st, Call c) {
        c.me();
        List<Object> mine = st.mine(c.userId(), c.slug, "myAgendaItems");
        List<Integer> full = new ArrayList<>();
        for (Integer id : ids(c.params.get("agendaItems"))) {
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), id);
            if (item == null || mine.contains(id)) continue;
            int limit = num(item.get("amountLimit"));
            if (limit > 0 && num(item.get("usedCounter")) >= limit) full.add(id);
        }
        if (!full.isEmpty()) throw Call.error(400, st.code("full"), "agendaItems", joined(full));
        for (Integer id : ids(c.params.get("agendaItems"))) {
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), id);
            if (item == null || mine.contains(id)) continue;
            mine.add(id);
            item.put("usedCounter", num(item.get("usedCounter")) + 1);
            st.touch(item);
        }
        return obj("myAgendaItems", mine);
    }

    /**
     * The pay request of the payment screen: {agendaItems: [ids], accompanyingPerson: bool}. A paid user
     * gets the "alreadyPaid" error, full workshops the "paymentItemsFull" error whose message lists their ids.
     */
    private static Object pay(Store st, Call c) {
        c.me();
        if (st.paidUsers.contains(c.userId())) throw Call.error(400, st.code("alreadyPaid"), "", "Already paid");
        List<Integer> full = new ArrayList<>();
        for (Integer id : ids(c.params.get("agendaItems"))) {
            Map<String, Object> item = byId(list(c.conf, "agenda_items"), id);
            int limit = item == null ? 0 : num(item.get("amountLimit"));
            if (item == null || (limit > 0 && num(item.get("usedCounter")) >= limit)) full.add(id);
        }
        if (!full.isEmpty()) throw Call.error(400, st.code("paymentItemsFull"), "agendaItems", joined(full));
        return obj("redirectUrl", newPayment(st, c, ids(c.params.get("agendaItems"))));
    }

    private static String newPayment(Store st, Call c, List<Integer> items) {
        Map<String, Object> reg = map(c.conf, "registration");
        int amount = num(map(reg, "ticket").get("price"));
        // The workshop price depends on how many are bought (ticket.workshop: {"1": price, "2": price, "3": price}).
        if (!items.isEmpty()) amount += num(map(map(reg, "ticket"), "workshop").get(String.valueOf(Math.min(items.size(), 3))));
        if (c.flag("accompanyingPerson")) amount += num(map(reg, "accompanyingPerson").get("price"));
        List<Map<String, Object>> payments = list(c.conf, "payments");
        String id = st.token().substring(0, 12);
        payments.add(obj("id", id, "userId", c.userId(), "agendaItems", items, "amount", amount, "createdAt", Store.now()));
        return "{base}/api/1/" + c.slug + "/payment/" + id;
    }

    /** The page the payment link opens: who pays what, and whether it is paid (only a test's setPaid pays). */
    private static Object paymentPage(Store st, Call c) {
        Map<String, Object> p = find(list(c.conf, "payments"), "id", c.vars.get(0));
        if (p == null) throw Call.error(404, st.code("paymentNotFound"), "", "No such payment");
        boolean paid = st.paidUsers.contains(num(p.get("userId")));
        String html = "<html><body><h1>Payment " + p.get("id") + "</h1><p>Amount: " + p.get("amount") + " PLN</p><p>Status: "
                + (paid ? "paid" : "unpaid") + "</p></body></html>";
        return new StandInServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String joined(List<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (Integer id : ids) b.append(b.length() == 0 ? "" : ",").append(id);
        return b.toString();
    }

    /**
     * The signed-in user's personal document (user.certificateUrl 1): a one-page PDF made here with the
     * user's name; 404 for a user without one.
     */
    private static Object certificate(Store st, Call c) {
        if (num(c.user.get("certificateUrl")) != 1) throw Call.error(404, st.code("notFound"), "", "No certificate");
        String name = (str(c.user.get("firstName")) + " " + str(c.user.get("lastName"))).trim();
        return new StandInServer.Raw(200, "application/pdf", pdf(name.isEmpty() ? str(c.user.get("email")) : name));
    }

    /** A minimal valid PDF: one A4 page with a title and the given line, Helvetica, offsets counted. */
    static byte[] pdf(String line) {
        String text = java.text.Normalizer.normalize(line, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replace('\u0142', 'l').replace('\u0141', 'L')
                .replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 24 Tf 72 720 Td (Certificate) Tj 0 -48 Td /F1 18 Tf (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) b.append(String.format(java.util.Locale.ROOT, "%010d 00000 n \n", offset));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
