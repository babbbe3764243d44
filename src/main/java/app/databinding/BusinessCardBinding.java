package app.databinding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the business card form: company, e-mail, first and last name, phone and
 * position inputs, the layouts that show their errors, the update checkbox, and the copy and save
 * buttons.
 */
public final class BusinessCardBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonCopy, buttonSave;
    public final CheckBox updateCheckBox;
    public final TextInputEditText company, editCompany;
    public final TextInputEditText email, editEmail;
    public final TextInputEditText firstName, editFirstName;
    public final TextInputEditText lastName, editLastName;
    public final TextInputEditText phone, editPhone;
    public final TextInputEditText title, editPosition;
    public final TextInputLayout emailLayout, firstNameLayout, lastNameLayout, phoneLayout;

    /**
     * The inputs and their layouts are matched by position. Each input is reachable under two
     * names; the position input is also title.
     */
    public BusinessCardBinding(ConstraintLayout root, MaterialButton buttonCopy,
            MaterialButton buttonSave, CheckBox updateCheckBox, TextInputEditText company,
            TextInputEditText email, TextInputEditText firstName, TextInputEditText lastName,
            TextInputEditText phone, TextInputEditText title, TextInputLayout emailLayout,
            TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
            TextInputLayout phoneLayout) {
        this.root = root;
        this.buttonCopy = buttonCopy;
        this.buttonSave = buttonSave;
        this.updateCheckBox = updateCheckBox;
        this.company = company;
        this.editCompany = company;
        this.email = email;
        this.editEmail = email;
        this.firstName = firstName;
        this.editFirstName = firstName;
        this.lastName = lastName;
        this.editLastName = lastName;
        this.phone = phone;
        this.editPhone = phone;
        this.title = title;
        this.editPosition = title;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
    }
}
