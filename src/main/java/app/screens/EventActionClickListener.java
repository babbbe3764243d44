/*
 * Opens an event's outside links from its detail screen: onClick picks the target by kind and
 * passes it to UiHelper, as an e-mail to the organiser for kind 4 or otherwise as a URL tinted
 * with the primary colour.
 */
package app.screens;

import android.view.View;

import model.ConferenceInfo;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import ui.UiHelper;

/**
 * The event's link buttons: 0 and 1 its web page, 2 Facebook, 3 Twitter, 5 YouTube (opened in the
 * app's browser tinted with the primary colour), 4 an e-mail to the organiser.
 */
public final class EventActionClickListener implements View.OnClickListener {
    public final EventDetailFragment fragment;
    public final ConferenceInfo event;
    public final int kind;

    public EventActionClickListener(EventDetailFragment eventDetailFragment, ConferenceInfo event, int kind) {
        this.fragment = eventDetailFragment;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ConferenceInfo event = this.event;
        if (event == null) {
            return;
        }
        // Kind 4 returns early because it needs the address rather than a URL, and no colour.
        if (this.kind == 4) {
            UiHelper.sendEmail(this.fragment, event.email, "");
            return;
        }
        String url;
        switch (this.kind) {
            case 2:
                url = event.facebook;
                break;
            case 3:
                url = event.twitter;
                break;
            case 5:
                url = event.youtube;
                break;
            // Kinds 0, 1 and any value not listed above fall back to the event's web page.
            default:
                url = event.link;
                break;
        }
        AppConfig settings = MKApp.instance.getSettings();
        // Without loaded settings the colour passed is 0.
        int color = settings != null ? settings.colorPrimary : 0;
        UiHelper.openUrl(color, this.fragment, url);
    }
}
