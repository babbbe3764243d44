/*
 * Wraps the views of the registration layout in one holder, each found by id under an inflated
 * view. Callers either call inflate, which builds the layout and passes it to bind, or call bind
 * on a view they already hold. bind checks the eight required children in a fixed order and
 * constructs the holder only once all are found. The root is the inflated view itself, cast to
 * ScrollView, and getRoot returns it for use as the screen's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the account registration screen: the avatar image the user taps to pick a
 * photo, the e-mail, nick and password inputs, the consent check box with the privacy policy link,
 * and the register button.
 */
public final class AvatarBinding {
    public final ScrollView root;
    public final AppCompatImageView imageView;
    public final TextInputEditText emailInput;
    public final TextInputEditText nickInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText repeatPasswordInput;
    public final CheckBox consentBox;
    public final MaterialButton privacyLink;
    public final MaterialButton button;

    public AvatarBinding(ScrollView root, AppCompatImageView imageView, TextInputEditText emailInput,
            TextInputEditText nickInput, TextInputEditText passwordInput,
            TextInputEditText repeatPasswordInput, CheckBox consentBox, MaterialButton privacyLink,
            MaterialButton button) {
        this.root = root;
        this.imageView = imageView;
        this.emailInput = emailInput;
        this.nickInput = nickInput;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.consentBox = consentBox;
        this.privacyLink = privacyLink;
        this.button = button;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * The inflater gets parent even when not attaching, so it can generate the root's layout
     * parameters from it. When attachToParent is true, parent must be non-null because addView is
     * called on it directly.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_avatar_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional attach, so a missing child throws only after the view has
        // already been added to parent.
        return bind(view);
    }

    /** Looks up each child; a missing one throws, naming its id. */
    public static AvatarBinding bind(View view) {
        // id always holds the id currently being searched, so the exception at the end names the
        // view that was not found. For example, if the avatar, e-mail and nick views exist but
        // editPassword does not, id is R.id.editPassword when the chain falls through.
        int id = R.id.imageAvatar;
        // findChildViewById searches the descendants of view and does not match view itself.
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.editEmail;
            TextInputEditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput != null) {
                id = R.id.inputNick;
                TextInputEditText nickInput = ViewBindings.findChildViewById(view, id);
                if (nickInput != null) {
                    id = R.id.editPassword;
                    TextInputEditText passwordInput = ViewBindings.findChildViewById(view, id);
                    if (passwordInput != null) {
                        id = R.id.editPasswordRepeat;
                        TextInputEditText repeatPasswordInput = ViewBindings.findChildViewById(view, id);
                        if (repeatPasswordInput != null) {
                            id = R.id.checkConsent;
                            CheckBox consentBox = ViewBindings.findChildViewById(view, id);
                            if (consentBox != null) {
                                id = R.id.buttonPrivacy;
                                MaterialButton privacyLink = ViewBindings.findChildViewById(view, id);
                                if (privacyLink != null) {
                                    id = R.id.button;
                                    MaterialButton button = ViewBindings.findChildViewById(view, id);
                                    if (button != null) {
                                        // The cast assumes the layout's root is a ScrollView. Any
                                        // other root type throws ClassCastException here rather
                                        // than the missing-view error.
                                        return new AvatarBinding((ScrollView) view, imageView, emailInput,
                                                nickInput, passwordInput, repeatPasswordInput, consentBox,
                                                privacyLink, button);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
