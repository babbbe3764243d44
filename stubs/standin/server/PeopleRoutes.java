/* Stand-in for the app's backend server: business cards (the cards a participant has collected, the exchange of cards between two participants, and the delete of a card). */
package standin.server;

import static standin.server.Store.list;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A card row of the conference's "business_cards" is {id, owner, participantId, firstName, lastName,
 * title, company, bio, photo, contactEmail, contactPhone, social..., status, version}: the card of
 * participantId as owner holds it. The card's fields are copied from the person's user entry (their
 * profile and business-card settings) when the card is exchanged.
 */
final class PeopleRoutes {
    private static final String[] CARD_FIELDS = {"firstName", "lastName", "title", "company", "bio", "photo", "contactEmail",
            "contactPhone", "socialFacebook", "socialTwitter", "socialGoogle", "socialLinkedin", "socialYouTube", "socialInstagram"};

    private PeopleRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "user", "{v}/business-cards.json", 0, c -> {
            int me = Store.num(c.me().get("id"));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> card : Store.since(list(c.conf, "business_cards"), c.var(0))) {
                if (Store.num(card.get("owner")) == me) cards.add(card);
            }
            return obj("businessCards", cards);
        });
        // Exchange: each of the two participants gets the other's card (a card held already is renewed).
        s.on("POST", "user", "business-card/request.json", 0, c -> {
            Map<String, Object> me = c.me();
            int otherId = c.num("participantId", 0);
            Map<String, Object> other = st.user(otherId);
            if (other == null || !st.inConference(other, c.slug)) {
                throw Call.error(404, st.code("userNotFound"), "participantId", "No such participant");
            }
            if (otherId == c.userId()) throw Call.error(400, st.code("notAllowed"), "participantId", "That is your own card");
            if (!hasCard(other)) throw Call.error(400, st.code("noBusinessCard"), "participantId", "The participant has no business card");
            if (!hasCard(me)) throw Call.error(400, st.code("requiredField"), "firstName", "Fill in your business card first");
            Map<String, Object> mine = give(st, c, other, c.userId());
            give(st, c, me, otherId);
            return obj("businessCard", mine);
        });
        // Delete: the owner's card gets status "d"; the answer holds all the owner's cards.
        s.on("POST", "user", "business-card/delete.json", 0, c -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            Map<String, Object> deleted = null;
            for (Map<String, Object> card : list(c.conf, "business_cards")) {
                if (Store.num(card.get("owner")) != c.userId()) continue;
                if (Store.num(card.get("id")) == c.num("id", 0)) deleted = st.delete(card);
                cards.add(card);
            }
            if (deleted == null) throw Call.error(404, st.code("notFound"), "id", "No such card");
            return obj("businessCards", cards);
        });
    }

    private static boolean hasCard(Map<String, Object> u) {
        return !str(u.get("firstName")).isEmpty() && !str(u.get("lastName")).isEmpty();
    }

    /** The card of person as owner holds it, made or renewed from the person's entry. */
    private static Map<String, Object> give(Store st, Call c, Map<String, Object> person, int owner) {
        List<Map<String, Object>> cards = list(c.conf, "business_cards");
        Map<String, Object> card = null;
        for (Map<String, Object> k : cards) {
            if (Store.num(k.get("owner")) == owner && Store.num(k.get("participantId")) == Store.num(person.get("id"))) card = k;
        }
        if (card == null) {
            card = obj("id", Store.nextId(cards), "owner", owner, "participantId", Store.num(person.get("id")));
            cards.add(card);
        }
        for (String f : CARD_FIELDS) card.put(f, str(person.get(f)));
        card.put("status", "a");
        return st.touch(card);
    }
}
