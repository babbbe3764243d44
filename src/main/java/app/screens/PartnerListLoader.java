/*
 * Reads from the local database the partners attached to one parent partner, either as its
 * children or as its exhibitors, and builds a Partner object from each row. It runs as a coroutine
 * body: invoke makes a fresh copy through create and runs invokeSuspend at once. invokeSuspend has
 * no suspension point, so the query runs on the calling thread. The list is handed back through
 * the shared result reference. When the loader was made for a partner page, the list is also put
 * on that page's first list.
 */
package app.screens;

import android.database.Cursor;

import java.util.ArrayList;

import app.json.JsonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import entity.Partner;
import pl.elnobex.mkonferencja.manager.AppComponents;
import android.view.View;
import app.adapters.HeaderListAdapter;
import app.databinding.EventDetailsBinding;
import pl.elnobex.mkonferencja.MKApp;

public final class PartnerListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * A holder shared with the caller by the four-argument form, so the list set at the end is
     * visible to whoever passed it in.
     */
    public final Ref.ObjectRef result;
    public final AppComponents database;
    public final Partner parent;
    /** The partner page that shows the result; null when the caller takes it from result. */
    public EventDetailsFragment fragment;

    public PartnerListLoader(Ref.ObjectRef result, AppComponents database, Partner parent, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.database = database;
        this.parent = parent;
    }

    /**
     * The partner page's form: the partners belonging to parent are read from the conference
     * database and listed on the page.
     */
    public PartnerListLoader(Continuation continuation, EventDetailsFragment fragment, Partner parent) {
        // This form gets its own result holder and uses the session store as the database; create
        // repeats this form, so every copy keeps the page.
        this(new Ref.ObjectRef(), MKApp.instance.getSessionStore(), parent, continuation);
        this.fragment = fragment;
    }

    /**
     * The first list of the partner page shows the partners; it hides when there are none.
     */
    public static void showPartners(EventDetailsFragment fragment, ArrayList partners) {
        EventDetailsBinding binding = (EventDetailsBinding) fragment.contentView;
        // Nothing is shown when the page is detached from its activity or its views are gone, so a
        // load that finishes late leaves the page alone.
        if (fragment.getActivity() == null || binding == null || binding.firstList == null) {
            return;
        }
        binding.firstList.setAdapter(new HeaderListAdapter(fragment.getActivity(), partners));
        binding.firstList.setVisibility(partners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PartnerListLoader loader = (PartnerListLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AppComponents database = this.database;
        Partner parent = this.parent;
        // A copy for a page gets a new result holder, while a copy without a page shares this
        // result, so only the caller of the four-argument form reads the list from result.
        if (this.fragment != null) {
            return new PartnerListLoader(continuation, this.fragment, parent);
        }
        return new PartnerListLoader(result, database, parent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        Partner parent = this.parent;
        int parentId;
        // Without a parent, -1 is matched, so only rows whose parentPartnerId or exhibitorId is -1
        // are returned.
        if (parent != null) {
            parentId = parent.id;
        } else {
            parentId = -1;
        }
        // Loads the partners and exhibitors attached to the given parent
        Cursor cursor = database.getReadableDatabase()
                .rawQuery("SELECT p.id, p.name, description, partnerTypeId, photo, p.position, link, socialFacebook, socialTwitter, socialGoogle, socialEmail, socialLinkedIn, socialYouTube, socialInstagram, voivodeship, booth, parentPartnerId, exhibitorId, user, relatedUsers, shortDescription, pt.name, socialPhone, materials, photos FROM Partner as p LEFT JOIN PartnerType as pt ON p.partnerTypeId = pt.id WHERE parentPartnerId = ? OR exhibitorId = ? ORDER BY pt.position, p.position",
                new String[]{JsonUtils.concat("", parentId), JsonUtils.concat("", parentId)});
        // Rows arrive sorted by partner type position and then by the partner's own position, and
        // the left join still returns a partner with no type, with a null type name. The loop
        // reads one row, then moves on until the cursor is past the last row.
        ArrayList list = JsonUtils.startList(cursor);
        while (!cursor.isAfterLast()) {
            Partner partner = new Partner();
            // Column indexes follow the SELECT order, so adding or moving a column there means
            // renumbering these reads; for example, the type name pt.name is index 21.
            partner.id = cursor.getInt(0);
            partner.name = cursor.getString(1);
            partner.description = cursor.getString(2);
            partner.partnerTypeId = cursor.getInt(3);
            partner.photo = cursor.getString(4);
            partner.position = cursor.getInt(5);
            partner.link = cursor.getString(6);
            partner.socialFacebook = cursor.getString(7);
            partner.socialTwitter = cursor.getString(8);
            partner.socialGoogle = cursor.getString(9);
            partner.socialEmail = cursor.getString(10);
            partner.socialLinkedIn = cursor.getString(11);
            partner.socialYouTube = cursor.getString(12);
            partner.socialInstagram = cursor.getString(13);
            partner.voivodeship = cursor.getString(14);
            partner.booth = cursor.getString(15);
            partner.parentPartnerId = cursor.getInt(16);
            partner.exhibitorId = cursor.getInt(17);
            partner.userId = cursor.getInt(18);
            partner.relatedUsers = cursor.getString(19);
            partner.shortDescription = cursor.getString(20);
            partner.partnerTypeName = cursor.getString(21);
            partner.socialPhone = cursor.getString(22);
            partner.materials = cursor.getString(23);
            partner.photos = cursor.getString(24);
            partner.fillListFields();
            list.add(partner);
            cursor.moveToNext();
        }
        cursor.close();
        // The list is stored before it is shown, so result holds it even when there is no page.
        result.element = list;
        // Started by the partner page: the partners and exhibitors of this partner are listed
        // there.
        if (this.fragment != null) {
            showPartners(this.fragment, list);
        }
        return Unit.INSTANCE;
    }
}
