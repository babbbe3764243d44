/*
 * Handles a toggled checkbox or switch, where the constructor's type code picks the job and target
 * and extra are cast to the objects that job needs. Type 0 updates a notification tag's
 * subscription, type 1 saves the inverse of the box as the events_show_old preference, and any
 * other type records a registration form answer and shows or hides the fields that depend on it. A
 * target or extra that does not match the type code throws at toggle time.
 */
package app.handlers

import android.view.View
import android.widget.CompoundButton
import app.screens.RegistrationFormFragment
import app.ui3.SortSettingsFragment
import org.json.JSONException
import org.json.JSONObject
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.PushConfigActivity
import pl.elnobex.mkonferencja.manager.AppComponents as DbHelper
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.manager.PushMessagingService
import entity.NotificationTag

class CompoundButtonChangeHandler(val target: Any, val type: Int, val extra: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val t = type
        val e = extra
        when (t) {
            0 -> {
                val dbHelper = target as DbHelper
                val activity = e as PushConfigActivity
                // The button's tag must be the NotificationTag it shows. Its flags are set on that
                // object itself.
                val tag = button.tag as NotificationTag
                tag.subscribed = checked
                // The switch list shows the tag's state as enabled, so a rebound row keeps it.
                tag.enabled = checked
                val slug = tag.slug
                if (checked) {
                    val settings = MKApp.instance!!.settings
                    if (settings != null) {
                        // The key is the slug prefixed and the value is the slug, e.g. slug news
                        // saves NotificationTag_news = news. The unchecked branch removes this
                        // same key.
                        settings.saveString("NotificationTag_" + slug, slug)
                    }
                    PushConfigActivity.subscribeTopics(tag)
                    val installId = MKApp.instance!!.appConfig.installationId as String
                    val lang = MKApp.instance!!.appConfig.language as String
                    // The per-device topic joins installation id, slug and language with
                    // underscores, e.g. abc, news and pl give abc_news_pl.
                    val topic = installId + "_" + slug + "_" + lang
                    PushMessagingService.subscribeToTopic(topic)
                } else {
                    val settings = MKApp.instance!!.settings
                    if (settings != null) {
                        val key = "NotificationTag_" + slug
                        settings.prefs.remove(key)
                    }
                    PushConfigActivity.subscribeTopics(tag)
                }
            }
            1 -> {
                val fragment = target as SortSettingsFragment
                val prefs = e as EncryptedPrefs
                // A checked box means old events are hidden, so checked saves events_show_old =
                // false.
                prefs.putBoolean("events_show_old", !checked)
                if (fragment.settings != null) {
                    fragment.settings?.refresh()
                }
            }
            else -> {
                val fragment = target as RegistrationFormFragment
                val item = e as JSONObject
                val dependencyId = item.optString("id")
                if (item.optBoolean("dependency")) {
                    val dependentViews = fragment.findDependentViews(dependencyId)
                    for (i in dependentViews.indices) {
                        val view = dependentViews[i] as View
                        val tag = view.tag as JSONObject
                        // A dependent view is shown when its hideIf flag differs from the box
                        // state. With hideIf true it shows while unchecked, and with hideIf false
                        // it shows while checked. The active flag is kept in step with visibility.
                        if (tag.optBoolean("hideIf") != checked) {
                            view.visibility = View.VISIBLE
                            try {
                                tag.put("active", true)
                            } catch (e2: JSONException) {
                                e2.printStackTrace()
                            }
                        } else {
                            view.visibility = View.GONE
                            try {
                                tag.put("active", false)
                            } catch (e3: JSONException) {
                                e3.printStackTrace()
                            }
                        }
                    }
                }
                try {
                    // Unchecking removes the answer key instead of storing false, so an unchecked
                    // box leaves no answer.
                    if (checked) {
                        item.put("answer", true)
                    } else {
                        item.remove("answer")
                    }
                } catch (e4: JSONException) {
                    e4.printStackTrace()
                }
            }
        }
    }
}
