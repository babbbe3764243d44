/*
 * Handles clicks in WallMessageActivity by an action code: 0 posts the typed comment, and any
 * other code scrolls to the top and hides the clicked view when it is an extended floating action
 * button. Posting passes several gates in order: a curfew message from the app config, the
 * activity's hasMore flag, and then non-empty trimmed text. Only after all three are hasMore set,
 * the send button hidden, the progress bar shown and the comment handed to WallManager.
 */
package app.handlers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.databinding.ScrollViewFormBinding;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import ui.UiHelper;
import app.util.EditTextUtil;
import kotlin.jvm.internal.Intrinsics;

public final class WallMessageClickListener implements View.OnClickListener {

    public final int action;
    public final WallMessageActivity activity;

    public WallMessageClickListener(WallMessageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // post the comment
                WallMessageCompanion companion = WallMessageActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppConfig config = activity.getAppConfig();
                String curfewMessage;
                if (config != null) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // A null config skips the curfew check; a non-empty message shows a dialog and
                    // stops before the text is read.
                    curfewMessage = config.getCurfewMessage(applicationContext, 1);
                } else {
                    curfewMessage = null;
                }
                if (!TextUtils.isEmpty(curfewMessage)) {
                    Intrinsics.checkNotNull(curfewMessage);
                    UiHelper.showMessageDialog(activity, curfewMessage, null, null, 6);
                    return;
                }
                // hasMore is set to true just before posting, so taps after that stop here while
                // it stays true.
                if (activity.hasMore) {
                    return;
                }
                ScrollViewFormBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String text = EditTextUtil.getText((TextInputEditText) binding.messageInput);
                // strip characters up to ' ' from both ends
                int end = text.length() - 1;
                int start = 0;
                boolean startFound = false;
                // For all-blank or empty text, start passes end, so the substring is empty and the
                // method returns below.
                while (start <= end) {
                    boolean isBlankChar = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlankChar) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlankChar) {
                            break;
                        }
                        end--;
                    }
                }
                String trimmedText = text.subSequence(start, end + 1).toString();
                if (TextUtils.isEmpty(trimmedText)) {
                    return;
                }
                activity.hasMore = true;
                ScrollViewFormBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 4 is INVISIBLE, so the button keeps its layout space while the progress bar (0,
                // VISIBLE) is shown.
                binding2.actionButton.setVisibility(4);
                ScrollViewFormBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding3.progressBar).setVisibility(0);
                WallManager wallManager = activity.wallManager;
                if (wallManager != null) {
                    // The comment goes to the static WallMessageActivity.wallMessageId, and
                    // WallCallback with code 3 receives the result for this activity.
                    wallManager.postComment(WallMessageActivity.wallMessageId, trimmedText, new WallCallback(activity, 3));
                }
                break;
            }
            default: {
                WallMessageCompanion companion = WallMessageActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.scrollToTop();
                // A click from any other view type only scrolls to the top.
                ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) (view instanceof ExtendedFloatingActionButton ? view : null);
                if (fab != null) {
                    fab.hide();
                    break;
                }
                break;
            }
        }
    }
}
