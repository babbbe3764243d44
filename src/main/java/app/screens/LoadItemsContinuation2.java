/*
 * Runs a coroutine step that fills two outputs for EventDetailsFragment. The JSON items are parsed
 * into the shared holder, and the contact linked by the partner's contactId is appended to
 * results. The lambda runs straight through with no suspension point.
 */
package app.screens;

import java.util.ArrayList;

import org.json.JSONArray;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import model.Contact2;
import entity.Partner;
import pl.elnobex.mkonferencja.manager.AppComponents;

public final class LoadItemsContinuation2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppComponents manager;
    public final Partner eventData;
    public final EventDetailsFragment fragment;
    public final Ref.ObjectRef holder;
    public final JSONArray jsonItems;
    public final ArrayList results;

    /**
     * resultHolder and arrayList are owned by the caller, which reads them after this step has
     * run.
     */
    public LoadItemsContinuation2(Ref.ObjectRef resultHolder, JSONArray jSONArray, AppComponents appComponents, Partner partner, EventDetailsFragment eventDetailsFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.jsonItems = jSONArray;
        this.manager = appComponents;
        this.eventData = partner;
        this.fragment = eventDetailsFragment;
        this.results = arrayList;
        this.holder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a fresh copy bound to the given continuation and runs its body at
        // once.
        LoadItemsContinuation2 continuation = (LoadItemsContinuation2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemsContinuation2(this.holder, this.jsonItems, this.manager, this.eventData, this.fragment, this.results, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        JSONArray jSONArray = this.jsonItems;
        // An empty array skips parsing and stores a new empty list, so the holder never stays
        // unset.
        this.holder.element = jSONArray.length() > 0 ? this.manager.parseItems(0, jSONArray) : new ArrayList();
        Partner partner = this.eventData;
        // Only a positive contactId triggers the lookup. requireContext throws if the fragment is
        // not attached at that point.
        if (partner != null && partner.contactId > 0) {
            EventDetailsFragment eventDetailsFragment = this.fragment;
            Contact2 contactData = AppComponents.findContact(eventDetailsFragment.requireContext(), partner.contactId);
            if (contactData != null) {
                this.results.add(contactData);
            }
        }
        return Unit.INSTANCE;
    }
}
