/*
 * One listener class serves several buttons of a StaticPageFragment and picks its behaviour from
 * the actionId fixed at construction. Codes 0 and 1 both forward to the fragment's onActionClick.
 * Any other code opens the fragment's photoUrl in GalleryDetailActivity with a slide-in
 * transition.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.handlers.ActionHandler;
import entity.PhotoEntity;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.model.Item;

public final class GalleryClickListener implements View.OnClickListener {
    public final int actionId;
    public final StaticPageFragment fragment;

    public GalleryClickListener(final StaticPageFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int actionId = this.actionId;
        final StaticPageFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                {
                    fragment.onActionClick();
                    return;
                }
            case 1:
                {
                    fragment.onActionClick();
                    return;
                }
            default:
                {
                    // The photo is wrapped in a PhotoEntity. An ActionHandler with code 25
                    // receives that item and then, through invoke, the intent before launch.
                    final Item item = new PhotoEntity();
                    item.photo = fragment.photoUrl;
                    final ActionHandler handler = new ActionHandler(25, item);
                    // With no activity there is no context for the intent, so the click is
                    // dropped.
                    if (fragment.getActivity() != null) {
                        final FragmentActivity activity = fragment.getActivity();
                        final Intent intent = new Intent(activity, GalleryDetailActivity.class);
                        handler.invoke(intent);
                        fragment.startActivity(intent, null);
                        final Activity activity1 = fragment.getActivity();
                        if (activity1 != null) {
                            // The transition is applied only if the fragment still has an activity
                            // after startActivity.
                            activity1.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                        }
                    }
                    return;
                }
        }
    }
}
