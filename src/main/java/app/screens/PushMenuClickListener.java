/*
 * Handles taps on two menu entries of SpeakersFragment, picked by which. Code 0 opens
 * AdminPushActivity through the fragment's resultLauncher3, so a result can come back. Any other
 * code builds a PushConfigActivity intent, lets IntentConfigurer fill it, and starts it directly.
 * Both paths then apply the enter and exit animations to the host activity.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.PushConfigActivity;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;

public final class PushMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects the result-launcher path; every other value selects the direct start.
     */
    public final int which;
    public final SpeakersFragment fragment;

    public PushMenuClickListener(SpeakersFragment speakersFragment, int i) {
        this.which = i;
        this.fragment = speakersFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        SpeakersFragment speakersFragment = this.fragment;
        switch (i) {
            case 0:
                EmptyStub companion = SpeakersFragment.Companion;
                Intrinsics.checkNotNullParameter(speakersFragment, "this$0");
                Intent intent = new Intent(speakersFragment.getActivity(), AdminPushActivity.class);
                ActivityResultLauncher launcher = speakersFragment.resultLauncher3;
                // Without a registered launcher nothing is started, yet the transition is still
                // applied below.
                if (launcher != null) {
                    launcher.launch(intent, null);
                }
                Activity activity = speakersFragment.getActivity();
                if (activity != null) {
                    // Set right after the launch, so the switch uses the custom enter and exit
                    // animations.
                    activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                    return;
                }
                return;
            default:
                EmptyStub companion2 = SpeakersFragment.Companion;
                Intrinsics.checkNotNullParameter(speakersFragment, "this$0");
                IntentConfigurer configurer = IntentConfigurer.instance;
                // A detached fragment does nothing, since the intent needs the activity as its
                // context.
                if (speakersFragment.getActivity() != null) {
                    FragmentActivity activity2 = speakersFragment.getActivity();
                    Intrinsics.checkNotNull(activity2);
                    Intent intent2 = new Intent(activity2, PushConfigActivity.class);
                    // The shared configurer instance adds its settings to the intent before the
                    // activity starts.
                    configurer.invoke(intent2);
                    speakersFragment.startActivity(intent2, null);
                    Activity activity3 = speakersFragment.getActivity();
                    if (activity3 != null) {
                        activity3.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
