/*
 * Builds an InputDialogFragment from a title, a negative-button label, a positive-button label and
 * a confirm callback; newInstance is another entry point to the same construction.
 */
package app.ui3;

import kotlin.jvm.functions.Function1;

public final class TextDialogFactory {
    public static InputDialogFragment create(
            TextDialogFactory factory, String title, String message, String positiveBtn, Function1 ok) {

        // Replaces the FIELD_DEFAULT validator that the field initializer sets, so dialogs made
        // here differ from ones made with the bare constructor.
        DefaultValidators validator = DefaultValidators.FACTORY_DEFAULT;
        InputDialogFragment dialogFragment = new InputDialogFragment();

        dialogFragment.validator = validator;
        // Replaces the constructor's ApiClient2 default; passing null stores null.
        dialogFragment.confirmCallback = ok;
        dialogFragment.title = title;
        dialogFragment.message = message;
        dialogFragment.positiveLabel = positiveBtn;

        return dialogFragment;
    }

    public static InputDialogFragment newInstance(
            TextDialogFactory factory, String title, String message, String positiveBtn, Function1 ok) {
        // Same result as create with the same arguments.
        return create(factory, title, message, positiveBtn, ok);
    }
}
