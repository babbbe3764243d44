package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the registration step with an avatar: the avatar image the user taps to
 * pick a photo, the nick input and the register button.
 */
public final class AvatarBinding {
    public final LinearLayout root;
    public final AppCompatImageView imageView;
    public final TextInputEditText nickInput;
    public final MaterialButton button;

    public AvatarBinding(LinearLayout root, AppCompatImageView imageView,
            TextInputEditText nickInput, MaterialButton button) {
        this.root = root;
        this.imageView = imageView;
        this.nickInput = nickInput;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_avatar_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; a missing one throws, naming its id. */
    public static AvatarBinding bind(View view) {
        int id = R.id.imageAvatar;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.inputNick;
            TextInputEditText nickInput = ViewBindings.findChildViewById(view, id);
            if (nickInput != null) {
                id = R.id.button;
                MaterialButton button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    return new AvatarBinding((LinearLayout) view, imageView, nickInput, button);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
