/*
 * A click listener that plays one video on a StaticPageFragment. Every actionId, 0 or any other,
 * ends in the same playVideo call with the string given at construction.
 */
package app.screens;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public final int actionId;
    public final StaticPageFragment fragment;
    public final String video;

    /**
     * The video string is fixed per listener, so each button needs its own instance.
     */
    public VideoClickListener(final StaticPageFragment fragment, final String video, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.video = video;
    }

    @Override
    public final void onClick(final View view) {
        final int actionId = this.actionId;
        final String video = this.video;
        final StaticPageFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                {
                    fragment.playVideo(video);
                    return;
                }
            default:
                {
                    fragment.playVideo(video);
                    return;
                }
        }
    }
}
