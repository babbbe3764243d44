/*
 * Acts as a two-argument Kotlin function whose behavior is chosen by index when it is built. Index
 * 0 takes a clicked view and an Item, then opens GalleryDetailActivity with a shared-element
 * transition from that view. Any other index takes a Contact and an action number and starts a
 * phone call or an email through UiHelper. Every call returns Unit.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Contact;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.model.Item;
import androidx.core.view.ViewCompat;

public final class ItemClickHandler extends Lambda implements Function2 {
    public final EventsFragment fragment;
    /**
     * 0 selects the item-detail behavior; every other value selects the contact behavior.
     */
    public final int index;

    public ItemClickHandler(EventsFragment eventsFragment, int i) {
        // Declares arity 2 to the Kotlin Lambda base, matching Function2.
        super(2);
        this.index = i;
        this.fragment = eventsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                View view = (View) obj;
                Item item = (Item) obj2;
                Intrinsics.checkNotNullParameter(view, "view1");
                Intrinsics.checkNotNullParameter(item, "item");
                // The scene transition pairs the clicked view, under its transition name, with the
                // view of the same name in the opened activity. requireActivity throws when the
                // fragment is detached.
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.fragment.requireActivity(), view, ViewCompat.getTransitionName(view)).toBundle();
                // Built from the clicked item and used to fill the intent before it is started.
                LaunchIntentLambda launchIntentLambda = new LaunchIntentLambda(item, 0);
                if (this.fragment.getActivity() != null) {
                    FragmentActivity activity = this.fragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intent intent = new Intent(activity, GalleryDetailActivity.class);
                    launchIntentLambda.fillIntent(intent);
                    this.fragment.startActivity(intent, bundle);
                    Activity activity2 = this.fragment.getActivity();
                    if (activity2 != null) {
                        // overridePendingTransition must come straight after startActivity for
                        // these enter and exit animations to replace the defaults.
                        activity2.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                    }
                }
                return unit;
            default:
                Contact contact = (Contact) obj;
                int iIntValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(contact, "contacts");
                // Action 0 calls the contact's phone and action 1 opens an email with an empty
                // third argument; for example, action 2 does nothing and still returns Unit.
                if (iIntValue != 0) {
                    if (iIntValue == 1) {
                        EventsFragment eventsFragment = this.fragment;
                        String str = contact.email;
                        Intrinsics.checkNotNullExpressionValue(str, "email");
                        UiHelper.sendEmail(eventsFragment, str, "");
                    }
                } else {
                    EventsFragment eventsFragment2 = this.fragment;
                    String str2 = contact.phone;
                    Intrinsics.checkNotNullExpressionValue(str2, "phone");
                    UiHelper.callPhone(eventsFragment2, str2);
                }
                return unit;
        }
    }
}
