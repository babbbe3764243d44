package app.databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the login form: the login (phone or e-mail), password and additional inputs
 * with their layouts, the terms checkbox, the send, verify, resend, link and help buttons, the
 * card and the info text.
 */
public final class LoginFormBinding {
    public final LinearLayout root;
    public final MaterialButton view2, linkView, helpText, button, button1;
    public final MaterialCardView button2;
    public final CheckBox box;
    public final TextInputEditText text1, additionalInput;
    public final TextInputEditText text2, passwordInput;
    public final TextInputEditText text, loginInput;
    public final TextInputLayout layout3, additionalLayout;
    public final TextInputLayout layout1, loginLayout;
    public final TextInputLayout layout2, passwordLayout;
    public final TextView view1;

    /**
     * Views of one type are matched by position. The login input (text) and its layout (layout1),
     * the password input (text2) and its layout (layout2), and the additional input (text1) and
     * its layout (layout3) are each also reachable under the names the login click handler uses.
     */
    public LoginFormBinding(LinearLayout root, MaterialButton view2, MaterialButton linkView,
            MaterialButton helpText, MaterialButton button, MaterialButton button1,
            MaterialCardView button2, CheckBox box, TextInputEditText text1,
            TextInputEditText text2, TextInputEditText text, TextInputLayout layout3,
            TextInputLayout layout1, TextInputLayout layout2, TextView view1) {
        this.root = root;
        this.view2 = view2;
        this.linkView = linkView;
        this.helpText = helpText;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.box = box;
        this.text1 = text1;
        this.additionalInput = text1;
        this.text2 = text2;
        this.passwordInput = text2;
        this.text = text;
        this.loginInput = text;
        this.layout3 = layout3;
        this.additionalLayout = layout3;
        this.layout1 = layout1;
        this.loginLayout = layout1;
        this.layout2 = layout2;
        this.passwordLayout = layout2;
        this.view1 = view1;
    }
}
