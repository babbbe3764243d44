package views;

import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View lookups of the forms.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The TextInputLayout that hosts the edit text: the first one among its parents, null if none.
     */
    public static TextInputLayout findTextInputLayout(TextInputEditText editText) {
        ViewParent parent = editText.getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
