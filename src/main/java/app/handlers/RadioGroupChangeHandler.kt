/*
 * Handles a change of checked radio button, where the type code picks the job and target and extra
 * are cast to match. Type 0 copies the chosen button's tag to a product screen and enables its
 * action button unless the product's vatRate is 1. Type 1 saves the chosen button's position as
 * the events order and refreshes the sort settings. Any other type records a registration form
 * answer, shows or hides the fields that depend on it, and clears focus in the form.
 */
package app.handlers

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.screens.RegistrationFormFragment
import app.ui3.SortSettingsFragment
import org.json.JSONException
import org.json.JSONObject
import pl.elnobex.mkonferencja.activities.ProductDetailActivity
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.manager.product.ProductRecord

class RadioGroupChangeHandler(val target: Any, val type: Int, val extra: Any?) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val t = type
        val e = extra
        when (t) {
            0 -> {
                val activity = target as ProductDetailActivity
                val item = e as ProductRecord?
                val selected = group.findViewById<View>(group.checkedRadioButtonId)
                // Each radio button's tag must be a String, or this cast throws.
                activity.extraText = selected.tag as String
                activity.binding.actionButton.isEnabled =
                    item!!.vatRate != 1
            }
            1 -> {
                val fragment = target as SortSettingsFragment
                val prefs = e as EncryptedPrefs
                val button = group.findViewById<View>(checkedId)
                // The saved order is the child position, not the view id, so the third child saves
                // 2. Reordering the layout changes what saved values mean.
                val index = group.indexOfChild(button)
                prefs.putInt("events_order", index)
                if (fragment.settings != null) {
                    fragment.settings?.refresh()
                }
            }
            else -> {
                val fragment = target as RegistrationFormFragment
                val item = e as JSONObject
                val prevDependencyId = item.optString("id")
                val dependentViews = fragment.findDependentViews(prevDependencyId)
                val radioCount = group.childCount
                val hideDependencyIds = ArrayList<String>()
                var selectedId = ""
                // Only RadioButton children are read. The checked one's tag becomes selectedId,
                // and the tags of the others go into hideDependencyIds.
                for (i in 0 until radioCount) {
                    val radio = group.getChildAt(i)
                    if (radio is RadioButton) {
                        val dep = radio.tag as String
                        if (radio.isChecked) {
                            selectedId = dep
                        } else {
                            hideDependencyIds.add(dep)
                        }
                    }
                }
                // Dependent fields are shown only when their "showIf" list contains the selected answer
                if (item.optBoolean("dependency")) {
                    for (i in dependentViews.indices) {
                        val dependentView = dependentViews[i] as View
                        val tag = dependentView.tag as JSONObject
                        // The test searches the JSON text of the view's showIf array for the
                        // selected tag, e.g. tag b is found in ["a","b"].
                        if (tag.optJSONArray("showIf").toString().contains(selectedId)) {
                            dependentView.visibility = View.VISIBLE
                            try {
                                tag.put("active", true)
                            } catch (e2: JSONException) {
                                e2.printStackTrace()
                            }
                        } else {
                            dependentView.visibility = View.GONE
                            try {
                                tag.put("active", false)
                            } catch (e3: JSONException) {
                                e3.printStackTrace()
                            }
                        }
                    }
                }
                try {
                    // The answer is stored as the selected button's tag string, whether or not the
                    // field has dependents.
                    item.put("answer", selectedId)
                } catch (e4: JSONException) {
                    e4.printStackTrace()
                }
                // Focus is taken from whichever view in the form's scroll view still holds it.
                val focused = fragment.scrollView.findFocus()
                if (focused != null) {
                    focused.clearFocus()
                }
            }
        }
    }
}
