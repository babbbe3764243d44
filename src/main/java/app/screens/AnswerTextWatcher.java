/*
 * After every edit, copies the whole text of a field into the shared question JSON under "answer",
 * so that object always holds the current input.
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnswerTextWatcher implements TextWatcher {

    public final JSONObject answerJson;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            this.answerJson.put("answer", editable.toString());
        } catch (JSONException e) {
            // The exception is printed and swallowed, so the previous answer stays in the object.
            e.printStackTrace();
        }
    }

    public AnswerTextWatcher(JSONObject target) {
        this.answerJson = target;
    }
}
