/*
 * Click listener whose handler only reads ChatFragment.Companion and has no other effect.
 */
package app.screens;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatFragment.Companion companion = ChatFragment.Companion;
    }
}
