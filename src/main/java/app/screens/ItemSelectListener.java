/*
 * Spinner selection listener whose behavior depends on kind. Kind 0 stores the chosen choice id as
 * a registration question's answer and shows or hides the questions that depend on it. Kind 1
 * stores the upper-cased country code at the chosen position. Kind 2, set by the TagFragment
 * constructor, clears the ranking list and loads the ranking for the chosen tag. The two
 * constructors fill the fields the opposite way round: for tags, payload holds the fragment and
 * target holds the tag list.
 */
package app.screens;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.model.TagKt;
import app.adapters.RankedListAdapter;

public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                JSONObject json = (JSONObject) this.payload;
                String id_ = json.optString("id");
                JSONArray choices = json.optJSONArray("choices");
                // Stays empty when position is 0, which makes every dependent view hide below.
                String value = "";
                // position 0 stands for no answer
                if (position == 0) {
                    json.remove("answer");
                } else {
                    try {
                        // Shifted by one because spinner entry 0 is the no-answer item; position 3
                        // reads choices[2].
                        JSONObject selected = choices.optJSONObject(position - 1);
                        value = selected.getString("id");
                        ((JSONObject) this.payload).put("answer", value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (json.optBoolean("dependency")) {
                    RegistrationFormFragment currentFocus = (RegistrationFormFragment) this.target;
                    int i = RegistrationFormFragment.DEFAULT_STEP;
                    ArrayList views = currentFocus.findDependentViews(id_);
                    for (i = 0; i < views.size(); i++) {
                        View dependentView = (View) views.get(i);
                        JSONObject dependency = (JSONObject) dependentView.getTag();
                        JSONArray showIf = dependency.optJSONArray("showIf");
                        // A dependent view is shown only when a choice was picked and the JSON
                        // text of its showIf array contains that choice id. For example, value "7"
                        // with showIf ["7","9"] shows the view.
                        if (!(TextUtils.isEmpty(value) || !showIf.toString().contains(value))) {
                            dependentView.setVisibility(View.VISIBLE);
                            try {
                                // The "active" flag in the dependency JSON is kept in step with
                                // the view's visibility.
                                dependency.put("active", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            dependentView.setVisibility(View.GONE);
                            try {
                                dependency.put("active", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Takes focus away from whichever form field held it and gives it to the spinner.
                View focused = ((RegistrationFormFragment) this.target).scrollView.findFocus();
                if (focused != null) {
                    focused.clearFocus();
                }
                view.requestFocus();
                break;
            }

            case 1: {
                try {
                    RegistrationFormFragment target = (RegistrationFormFragment) this.target;
                    // countryCodes is indexed directly by spinner position, so the spinner entries
                    // must line up one-to-one with that array.
                    String code = target.countryCodes[position].toUpperCase();
                    ((JSONObject) this.payload).put("answer", code);
                    target = (RegistrationFormFragment) this.target;
                    String ccode = target.countryCodes[position];
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            default: {
                TagFragment targetFragment = (TagFragment) this.payload;
                RankedListAdapter adapter = targetFragment.adapter;
                // Clears the old rows first, so the previous tag's ranking does not stay visible
                // while the new one loads.
                if (adapter != null) adapter.setItems(new ArrayList(), true);
                List tags = (List) this.target;
                TagKt selectTag = (TagKt) tags.get(position);
                targetFragment.selectedTag = selectTag;
                Intrinsics.checkNotNull(selectTag);
                targetFragment.loadRanking(selectTag.id);
                break;
            }
        }

    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    /**
     * Tag variant; kind is fixed at 2.
     */
    public ItemSelectListener(TagFragment target, List source) {
        this.kind = 2;
        this.payload = target;
        this.target = source;
    }

    /**
     * Form variant. kind should be 0 or 1, because any other value takes the default branch, whose
     * casts expect a TagFragment and a List.
     */
    public ItemSelectListener(RegistrationFormFragment currentFocus, JSONObject source, int kind) {
        this.kind = kind;
        this.target = currentFocus;
        this.payload = source;
    }
}
