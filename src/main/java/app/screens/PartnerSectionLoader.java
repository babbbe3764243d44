/*
 * invoke builds a fresh task for the given completion and runs its body at once. The body parses
 * the partner's related user ids and lets LoadItemsContinuation2 fill a holder list and a contacts
 * list. It joins them, holder entries first and then contacts, and gives the joined list to a new
 * adapter on the page's second list.
 */
package app.screens;

import android.view.View;

import org.json.JSONArray;

import java.util.ArrayList;

import app.adapters.RankedListAdapter;
import app.databinding.EventDetailsBinding;
import entity.Partner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;

/**
 * The people of a partner page: the participants the partner names (relatedUsers) and its contact
 * person are read (LoadItemsContinuation2) and listed in the page's second list, which hides when
 * there is nobody.
 */
public final class PartnerSectionLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventDetailsFragment fragment;
    public final Partner partner;

    public PartnerSectionLoader(Continuation continuation, EventDetailsFragment fragment, Partner partner) {
        super(2, continuation);
        this.fragment = fragment;
        this.partner = partner;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PartnerSectionLoader task = (PartnerSectionLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PartnerSectionLoader(continuation, this.fragment, this.partner);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EventDetailsFragment fragment = this.fragment;
        JSONArray relatedUsers;
        try {
            // A null partner or a null relatedUsers is read as the JSON text "[]", an empty array.
            relatedUsers = new JSONArray(this.partner != null && this.partner.relatedUsers != null ? this.partner.relatedUsers : "[]");
        } catch (Exception e) {
            // Text that is not a JSON array also becomes an empty array, so the loader still runs,
            // only with no ids.
            relatedUsers = new JSONArray();
        }
        Ref.ObjectRef holder = new Ref.ObjectRef();
        ArrayList contacts = new ArrayList();
        new LoadItemsContinuation2(holder, relatedUsers, MKApp.instance.getSessionStore(), this.partner, fragment, contacts, null).invokeSuspend(Unit.INSTANCE);
        ArrayList people = new ArrayList();
        // The holder may stay null when the continuation sets no list; then only the contacts are
        // shown.
        if (holder.element != null) {
            people.addAll((ArrayList) holder.element);
        }
        people.addAll(contacts);
        EventDetailsBinding binding = (EventDetailsBinding) fragment.contentView;
        // If the fragment has left its activity or its views are gone, the list is built but never
        // shown.
        if (fragment.getActivity() == null || binding == null || binding.secondList == null) {
            return Unit.INSTANCE;
        }
        binding.secondList.setAdapter(new RankedListAdapter(fragment.getActivity(), false, people));
        // An empty list hides the section instead of showing an empty frame.
        binding.secondList.setVisibility(people.isEmpty() ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
