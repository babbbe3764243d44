/*
 * Handles a click that, for any non-zero kind, validates the input views the survey activity
 * collected and sends the answers. The four untyped constructor values are cast at click time to
 * the activity, the survey, the start text and the hours text, so callers must pass those types in
 * that order or the casts throw. Inside the survey's open window, single-choice radio groups,
 * checkbox groups and plain text fields are each checked; every failure tints its row and the
 * first one is scrolled into view. Answers are sent only when there are no errors and at least one
 * answer; outside the window a message is shown instead.
 */
package app.ui.click

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.descendants
import app.handlers.ResponseHandler
import ui.UiHelper
import entity.Answer
import entity.Question
import entity.Survey
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SurveyActivity
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import app.util.EditTextUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// kind 0 selects a track from a player settings list, any other kind submits a survey
class SurveyClickListener(val host: Any?, val subject: Any?, val detail: Any?, val item: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Starting color for the row animation, read again for each input from the parent's
        // surveyAnswerLayout tag.
        var bgId: Int
        when (kind) {
            0 -> {
                // A track row of the player settings list; the media3 player controls handle this
                // click themselves.
            }
            else -> {
                val activity = host as SurveyActivity
                val survey = subject as Survey
                val startText = detail as String
                val hoursText = item as String
                val startTime = survey.startTime
                val endTime = survey.endTime
                // Epoch seconds, so the survey's start and end times must also be in seconds for
                // the window check to work.
                val now = System.currentTimeMillis() / 1000L
                // a survey without an end time stays open once it has started
                if (if (endTime == 0L) now >= startTime else startTime <= now && now <= endTime) {
                    val surveyId = survey.id
                    UiHelper.hideKeyboard(activity)
                    // Holds objects keyed by question id; textAnswers below holds objects keyed by
                    // answer id with free text from fields inside radio groups.
                    val answers = JSONArray()
                    val textAnswers = JSONArray()
                    // Counts failed questions; because it is pre-incremented, only the first
                    // failure scrolls the activity.
                    var errorCount = 0
                    for (answerGroup in activity.inputViews) {
                        val parentView: View = answerGroup.parent as View
                        // A parent without this tag starts its animation from 0.
                        bgId = (parentView.getTag(R.id.surveyAnswerLayout) as Int?) ?: 0
                        var count: Int
                        // Compares exact classes rather than using is, so a view whose class is
                        // exactly neither AppCompatEditText nor RadioGroup gets no validation and
                        // no color change.
                        if (answerGroup.javaClass != AppCompatEditText::class.java) {
                            if (answerGroup.javaClass == RadioGroup::class.java) {
                                val questionGroup: RadioGroup = answerGroup as RadioGroup
                                val question: Question = questionGroup.tag as Question
                                // Walks all nested views, not only direct children, so text fields
                                // placed inside radio rows are found.
                                val viewGroup: Iterator<View> = questionGroup.descendants.iterator()
                                while (viewGroup.hasNext()) {
                                    val child: View = viewGroup.next()
                                    if (child is EditText) {
                                        val answer2: Answer? = child.tag as? Answer
                                        if (answer2 != null) {
                                            if (answer2.active) {
                                                // Only active, visible, non-empty fields are kept,
                                                // and they go to textAnswers, which never counts
                                                // toward the empty-submission check below.
                                                if (child.visibility == View.VISIBLE && !TextUtils.isEmpty(EditTextUtil.textOf(child))) {
                                                    val answerJson = JSONObject()
                                                    try {
                                                        answerJson.put("id", answer2.id)
                                                        answerJson.put("a", EditTextUtil.textOf(child))
                                                        textAnswers.put(answerJson)
                                                    } catch (e: JSONException) {
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                                val questionType = question.type
                                // Types 2 and 4 are handled as single choice through the group's
                                // checked id, where -1 means nothing is checked.
                                if (questionType == 2 || questionType == 4) {
                                    val checkedRadioButtonId = questionGroup.checkedRadioButtonId
                                    // Here count holds the target background color: the error
                                    // color when a required question has no choice, otherwise 0.
                                    count = if (question.required && checkedRadioButtonId == -1) {
                                        val errorColor = ContextCompat.getColor(activity, R.color.form_error)
                                        if (++errorCount == 1) {
                                            activity.scrollToView(answerGroup.parent as View)
                                        }
                                        errorColor
                                    } else {
                                        if (checkedRadioButtonId != -1) {
                                            val answerJson2 = JSONObject()
                                            try {
                                                answerJson2.put("id", question.id)
                                                // The checked button's tag must be an Int, sent as
                                                // the answer value; any other tag makes this cast
                                                // throw.
                                                answerJson2.put("a", questionGroup.findViewById<RadioButton>(checkedRadioButtonId).tag as Int)
                                                answers.put(answerJson2)
                                            } catch (e2: JSONException) {
                                            }

                                        }
                                        0
                                    }
                                } else if (questionType == 3) {
                                    val childCount = questionGroup.childCount
                                    val arrayList = ArrayList<View>()
                                    // Unlike the text-field scan above, only direct children of
                                    // the group are collected as checkboxes.
                                    for (i2 in 0 until childCount) {
                                        val checkBox = questionGroup.getChildAt(i2)
                                        if (checkBox is CheckBox) {
                                            arrayList.add(checkBox)
                                        }
                                    }
                                    val answerList: List<View> = arrayList
                                    val jSONArray = JSONArray()
                                    val answer: Iterator<View> = answerList.iterator()
                                    while (answer.hasNext()) {
                                        val view2 = answer.next() as CheckBox
                                        if (view2.isChecked) {
                                            // Each checked box contributes its tag, so the array
                                            // holds the tags of the chosen options.
                                            jSONArray.put(view2.tag)
                                        }
                                    }
                                    val checkBoxAnswers: JSONArray = jSONArray
                                    // Required question with no boxes checked.
                                    val isEmpty = question.required && checkBoxAnswers.length() == 0
                                    // Too few choices, checked only when at least one box is
                                    // checked; with minSelections 2, one box fails and zero boxes
                                    // passes unless the question is required.
                                    val isEmpty2 = checkBoxAnswers.length() > 0 && checkBoxAnswers.length() < question.minSelections
                                    val maxSelections = question.maxSelections
                                    // A maxSelections of 0 means no upper limit; with 3, four
                                    // checked boxes fail.
                                    val isEmpty3 = checkBoxAnswers.length() > 0 && maxSelections > 0 && checkBoxAnswers.length() > maxSelections
                                    // A valid but empty selection adds nothing to answers and
                                    // still clears the row to 0.
                                    count = if (!isEmpty && !isEmpty2 && !isEmpty3) {
                                        if (checkBoxAnswers.length() > 0) {
                                            val answerJson3 = JSONObject()
                                            try {
                                                answerJson3.put("id", question.id)
                                                answerJson3.put("a", checkBoxAnswers)
                                                answers.put(answerJson3)
                                            } catch (e3: JSONException) {
                                            }

                                        }
                                        0
                                    } else {
                                        val errorColor = ContextCompat.getColor(activity, R.color.form_error)
                                        if (++errorCount == 1) {
                                            activity.scrollToView(answerGroup.parent as View)
                                        }
                                        errorColor
                                    }
                                } else {
                                    // Other question types are neither recorded nor animated.
                                    continue
                                }
                                // Fades the row from its stored color to the error color or to 0.
                                SurveyActivity.animateBackgroundColor(answerGroup.parent as View, bgId, count)
                            }
                        } else {
                            val question = answerGroup.tag as Question
                            val editText = answerGroup as EditText
                            // Free-text question: an empty required field fails, while an empty
                            // optional one is valid and adds nothing.
                            count = if (question.required && TextUtils.isEmpty(EditTextUtil.textOf(editText))) {
                                val errorColor = ContextCompat.getColor(activity, R.color.form_error)
                                if (++errorCount == 1) {
                                    activity.scrollToView(answerGroup.parent as View)
                                }
                                errorColor
                            } else {
                                if (!TextUtils.isEmpty(EditTextUtil.textOf(editText))) {
                                    val answerJson4 = JSONObject()
                                    try {
                                        answerJson4.put("id", question.id)
                                        answerJson4.put("a", EditTextUtil.textOf(editText))
                                        answers.put(answerJson4)
                                    } catch (e4: JSONException) {
                                    }

                                }
                                0
                            }
                            SurveyActivity.animateBackgroundColor(answerGroup.parent as View, bgId, count)
                        }
                    }
                    // Any single error blocks sending entirely; the tinted rows and the scroll are
                    // the only feedback.
                    if (errorCount <= 0) {
                        // Only the answers array is checked, so a form with only free-text answers
                        // from radio rows is not sent and the message is shown.
                        if (answers.length() == 0) {
                            val string = activity.getString(2131952491)
                            UiHelper.showMessage(activity, activity.findViewById<View>(android.R.id.content), string)
                        } else {
                            activity.showProgress(2131952449)
                            val syncManager = ConferenceSyncManager(activity)
                            // Passes milliseconds since the activity's openedAt value, truncated
                            // to Int, with both arrays serialized as JSON strings.
                            syncManager.sendSurveyAnswers(surveyId, (System.currentTimeMillis() - activity.openedAt).toInt(), answers.toString(),
                                    textAnswers.toString(), ResponseHandler(activity, 2, syncManager))
                        }
                    }
                } else {
                    // The second format argument is empty when the hours text is blank, otherwise
                    // a space followed by a second string formatted with the hours text.
                    val string = activity.getString(2131952488, startText,
                            if (hoursText.isBlank()) "" else " " + activity.getString(2131952489, hoursText))
                    UiHelper.showMessage(activity, activity.findViewById<View>(android.R.id.content), string)
                }
            }
        }
    }
}
