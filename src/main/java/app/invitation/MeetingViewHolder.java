/*
 * Holds the views of one meeting card and makes the card open its meeting when tapped. Every view
 * is required: each lookup fails at once if the layout lacks the id. The tap is handled by
 * ViewClickListener kind 0, which reads listener.fragment to find the meeting by this holder's
 * adapter position.
 */
package app.invitation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fragments.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class MeetingViewHolder extends RecyclerView.ViewHolder {
    public final TextView companyView;
    public final TextView emailView;
    public final FrameLayout headerLayout;
    public final View itemView;
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView phoneView;
    public final ItemClickListener listener;
    public final TextView positionView;
    public final TextView webView;

    public MeetingViewHolder(AppConfig appConfig, View view, ItemClickListener itemClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(appConfig, "configManager");
        Intrinsics.checkNotNullParameter(itemClickListener, "onItemClickListener");
        this.itemView = view;
        this.listener = itemClickListener;
        View findViewById = view.findViewById(R.id.logo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.logoView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.job);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.positionView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.company);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.companyView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.phone);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.phoneView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.email);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.emailView = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.web);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.webView = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.header_layout);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.headerLayout = (FrameLayout) findViewById8;
        // The card_view lookup is used without a check, so the layout must contain it. The
        // listener holds this holder and reads the position at click time.
        view.findViewById(R.id.card_view).setOnClickListener(new ViewClickListener(0, this));
        // The accent color is applied once per holder, not on bind, so a later change to AppConfig
        // appears only on newly created holders. The config object itself is not kept.
        this.companyView.setTextColor(appConfig.colorAccent);
        this.headerLayout.setBackgroundColor(appConfig.colorAccent);
    }
}
