/*
 * Callback for a text prompt, told either that the prompt was cancelled or what text the user
 * submitted.
 */
package app.ui3;

public interface SelectionListener {
    void onCancel();

    void onSubmit(String userInput);
}
