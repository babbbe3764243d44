package app.util;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

/**
 * Form-field helpers (the text of a field, the TextInputLayout around it) and the plain setup of a
 * vertical list. The same job is reached under several names.
 */
public final class EditTextUtil {

    private EditTextUtil() {
    }

    /**
     * The field's text; "" for a missing field or text.
     */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public static String textOf(EditText editText) {
        return getText(editText);
    }

    public static String readText(EditText editText) {
        return getText(editText);
    }

    /**
     * The field's text without the blanks at both ends.
     */
    public static String getTrimmedText(EditText editText) {
        return StringsKt.trim(getText(editText)).toString();
    }

    /**
     * The TextInputLayout that holds the view: the first one among its parents, null if none.
     */
    public static TextInputLayout getTextInputLayout(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static TextInputLayout inputLayoutOf(View view) {
        return getTextInputLayout(view);
    }

    public static TextInputLayout getParentLayout(View view) {
        return getTextInputLayout(view);
    }

    public static TextInputLayout layoutOf(View view) {
        return getTextInputLayout(view);
    }

    /**
     * A list without a layout manager gets a vertical one.
     */
    public static void configure(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    public static void apply(RecyclerView recyclerView) {
        configure(recyclerView);
    }
}
