/*
 * Handles clicks on a chat screen by the action code given at construction. Code 0 sends the typed
 * message or a chosen photo. Code 1 opens the media chooser. Any other code scrolls to the newest
 * message and hides the clicked button. Codes 0 and 1 first ask AppConfig for a curfew message
 * and, when one is returned, show it over the input area instead of acting. Sending checks the
 * trimmed text length, then prefers a pending photo path over plain text.
 */
package app.screens;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;

import app.databinding.ConstraintRichEditBinding;
import app.imagepicker.MediaCaptureHelper;
import app.util.EditTextUtil;
import ui.UiHelper;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class PostClickListener implements View.OnClickListener {
    public final int action;
    public final ChatFragment fragment;

    public PostClickListener(ChatFragment messagesFragment, int action) {
        this.action = action;
        this.fragment = messagesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Empty fallback handed to showMessage in place of a null curfew message.
        String str = "";
        LinearLayout noLayout = null;
        ChatFragment this$0 = this.fragment;
        switch (action) {
            case 0:
                {
                    ChatFragment.Companion companion = ChatFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Context context = this$0.getContext();
                    AppConfig userManager;
                    String curfewMessage;
                    // With no context, as when the fragment is detached, or no AppConfig, there is
                    // no curfew message, so the send goes ahead.
                    if (context != null && (userManager = this$0.getUserManager()) != null) {
                        curfewMessage = userManager.getCurfewMessage(context, 2);
                    } else {
                        curfewMessage = null;
                    }
                    if (TextUtils.isEmpty(curfewMessage)) {
                        ConstraintRichEditBinding binding = (ConstraintRichEditBinding) this$0.binding;
                        // EditTextUtil.getText is given null when the binding is gone; the string
                        // it returns is trimmed below.
                        String message = EditTextUtil.getText(binding != null ? binding.editText : null);
                        // trim whitespace from both ends before checking the length
                        int end = message.length() - 1;
                        int start = 0;
                        boolean startFound = false;
                        // The loop first advances start past characters at or below the space
                        // code, then, once a non-blank is found, walks end back the same way. For
                        // example, "  hi " gives start 2 and end 3, so the trimmed text is "hi"
                        // with length 2. An all-blank string ends with start past end and trims to
                        // empty.
                        while (start <= end) {
                            boolean match = Intrinsics.compare(message.charAt(!startFound ? start : end), 32) <= 0;
                            if (!startFound) {
                                if (!match) {
                                    startFound = true;
                                    continue;
                                }
                                start++;
                                continue;
                            }
                            if (!match) {
                                break;
                            }
                            end--;
                        }
                        // More than 1024 characters after trimming shows a snackbar over the input
                        // container and sends nothing; surrounding blanks do not count toward the
                        // limit.
                        if (message.subSequence(start, end + 1).toString().length() > 1024) {
                            String string = this$0.getString(2131951977);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            ConstraintRichEditBinding binding2 = (ConstraintRichEditBinding) this$0.binding;
                            UiHelper.showSnackbar(this$0, string, binding2 != null ? binding2.inputContainer : noLayout, 2);
                            return;
                        }
                        // A pending photo path takes priority: the message is sent with that file,
                        // and the text checks below are skipped.
                        if (!TextUtils.isEmpty(this$0.photoPath)) {
                            String path = this$0.photoPath;
                            Intrinsics.checkNotNull(path);
                            this$0.sendMessage(new File(path));
                            return;
                        }
                        ConstraintRichEditBinding binding3 = (ConstraintRichEditBinding) this$0.binding;
                        AppCompatEditText appCompatEditText;
                        Editable text;
                        if (binding3 != null && (appCompatEditText = binding3.editText) != null) {
                            text = appCompatEditText.getText();
                        } else {
                            text = null;
                        }
                        // Text-only sending requires a non-empty edit box and no photo upload in
                        // progress; this check reads the raw editable, not the trimmed string.
                        if (TextUtils.isEmpty(text) || this$0.isSendingPhoto()) {
                            return;
                        }
                        // A null file marks a text-only message.
                        this$0.sendMessage(null);
                        return;
                    }
                    // A curfew message blocks sending and is shown over the input container
                    // instead.
                    String shownMessage = curfewMessage != null ? curfewMessage : str;
                    ConstraintRichEditBinding binding = (ConstraintRichEditBinding) this$0.binding;
                    UiHelper.showMessage(this$0, shownMessage, null, binding != null ? binding.inputContainer : null, 6);
                    return;
                }
            case 1:
                {
                    ChatFragment.Companion companion = ChatFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Context context = this$0.getContext();
                    AppConfig userManager;
                    String curfewMessage;
                    if (context != null && (userManager = this$0.getUserManager()) != null) {
                        curfewMessage = userManager.getCurfewMessage(context, 2);
                    } else {
                        curfewMessage = null;
                    }
                    // Same curfew gate as sending; without a curfew, the media capture helper's
                    // chooser dialog is shown.
                    if (!TextUtils.isEmpty(curfewMessage)) {
                        String shownMessage = curfewMessage != null ? curfewMessage : str;
                        ConstraintRichEditBinding binding = (ConstraintRichEditBinding) this$0.binding;
                        UiHelper.showMessage(this$0, shownMessage, null, binding != null ? binding.inputContainer : null, 6);
                    } else {
                        ((MediaCaptureHelper) this$0.getMediaCapture()).showChooserDialog();
                    }
                    return;
                }
            default:
                {
                    ChatFragment.Companion companion = ChatFragment.Companion;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Scrolls with true; the view is then hidden only if the clicked view is an
                    // ExtendedFloatingActionButton, and other views are left as they are.
                    this$0.scrollToLastMessage(true);
                    ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) (!(view instanceof ExtendedFloatingActionButton)
                            ? null : view);
                    if (extendedFloatingActionButton != null) {
                        extendedFloatingActionButton.hide();
                    }
                    return;
                }
        }
    }
}
