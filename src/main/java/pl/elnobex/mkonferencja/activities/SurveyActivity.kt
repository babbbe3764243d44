/*
 * Displays one conference survey as a scrollable form and handles the screen around it. onCreate
 * builds the view holder, reads the survey id from the launching intent, shows a fetching message
 * and starts a group fetch with a callback that receives this activity. renderSurvey fills the
 * container with a header row, one row per question and a footer button. Every answer input it
 * creates is tagged with its Question and kept, in display order, in the public inputViews list.
 * The first-open time of each survey is persisted in settings, and images are loaded and made
 * clickable through bindImage.
 */
package pl.elnobex.mkonferencja.activities

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import androidx.viewbinding.ViewBindings.findChildViewById as findChildView

import app.ui.click.SurveyClickListener

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import entity.Answer
import entity.PhotoEntity
import entity.Question
import entity.Survey

import app.network.callbacks.UserService.getGroupsArray

import app.handlers.ColorAnimationListener
import app.handlers.ResponseCallback
import app.handlers.SurveyImageClickListener
import app.handlers.SurveyToggleListener

import java.util.Random

import app.messaging.TaskRunnable

import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.product.CategoryDao
import pl.elnobex.mkonferencja.model.Item

import app.serial.AppUtils.htmlToSpannable
import app.serial.AppUtils.isBlankOrNullText

import styling.ViewStyler.tintButton as setButtonColor
import styling.ViewStyler.setImageTint

import androidx.core.app.ActivityOptionsCompat

import app.ui2.BaseActivity

/**
 * Screen that shows a single survey; the survey content is only drawn when renderSurvey is called,
 * after the fetch started in onCreate.
 */
class SurveyActivity : BaseActivity() {
    companion object {
        /**
         * Starting value of the question counter; it is incremented before use, so the first shown
         * question is numbered 1.
         */
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun renderSurvey(surveyActivity: SurveyActivity, survey: Survey) {
            surveyActivity.lastUpdateTime = System.currentTimeMillis()
            // A previously stored start time of this survey wins over the current time
            val settings = surveyActivity.settings2
            if ((settings?.readLong("survey_" + survey.id) ?: 0L) > 0) {
                val settings2 = surveyActivity.settings2
                surveyActivity.lastUpdateTime = settings2?.readLong("survey_" + survey.id) ?: 0L
            }
            val settings3 = surveyActivity.settings2
            // The chosen time is saved back under the same key. On a first open this stores the
            // current time, so later renders keep reporting the original start.
            settings3?.saveLong(surveyActivity.lastUpdateTime, "survey_" + survey.id)
            // inputViews must be cleared together with the container; otherwise inputs from an
            // earlier render would stay in the list after their views were removed.
            surveyActivity.inputViews.clear()
            (surveyActivity.binding.drawable as LinearLayout).removeAllViews()
            val inflate = View.inflate(surveyActivity, R.layout.row_survey_info, null)
            (surveyActivity.binding.drawable as LinearLayout).addView(inflate)
            val findViewById =
                inflate.findViewById<TextView>(R.id.row_survey_info_drawable_title_text_view)
            findViewById.setText(survey.title)
            surveyActivity.bindImage(inflate, survey.image, R.id.row_survey_info_drawable_header_image_view)
            val findViewById2 =
                inflate.findViewById<TextView>(R.id.row_survey_info_drawable_description_text_view)
            // The text is built as the formatted note followed by a blank line, then the
            // description. With no note, only the description remains.
            val sb = StringBuilder()
            sb.append(
                if (TextUtils.isEmpty(survey.note)) "" else "" + surveyActivity.getString(
                    R.string.row_survey_info_drawable_details_note_placeholder,
                    *arrayOf(survey.note)
                ) + "\n\n"
            )
            sb.append(survey.description)
            findViewById2.setText(sb.toString())
            // 8 is View.GONE. When the description is empty the whole text view is hidden, which
            // also hides a non-empty note.
            if (TextUtils.isEmpty(survey.description)) {
                findViewById2.setVisibility(8)
            }
            val findViewById3 =
                inflate.findViewById<TextView>(R.id.row_survey_info_drawable_details_text_view)
            // Both ends of the time slot are formatted in the activity's time zone. A blank end
            // date drops the second placeholder, so only the start is shown.
            val formatTimestampOptionalZone: String = DateFormatter.formatTimestampOptionalZone(
                surveyActivity.timeZoneId, survey.dateFrom, DateFormatter.dateTimeFormat, false
            )
            val formatTimestampOptionalZone2: String = DateFormatter.formatTimestampOptionalZone(
                surveyActivity.timeZoneId, survey.dateTo, DateFormatter.dateTimeFormat, false
            )
            findViewById3.setText(
                surveyActivity.getString(
                    R.string.row_survey_info_drawable_time_slot_placeholder,
                    formatTimestampOptionalZone,
                    if (isBlankOrNullText(formatTimestampOptionalZone2)) "" else " " +
                        surveyActivity.getString(
                            R.string.row_survey_info_drawable_time_slot_placeholder_1,
                            formatTimestampOptionalZone2
                        )
                )
            )
            var i: Int = DEFAULT_INDEX
            // With shuffleQuestions == 1, a fresh Random gives a new order on every render.
            // Numbers follow the shown order, not the stored one.
            for (Question in (if (survey.shuffleQuestions == 1) survey.questions.shuffled(
                Random()
            ) else survey.questions)) {
                i++
                val sb2 = StringBuilder()
                sb2.append(i)
                sb2.append(". ")
                sb2.append(Question.text)
                // Builds the limits suffix. For min 2 and max 5 it appends " (min. 2, max. 5)".
                // Min 2 alone gives " (min. 2)". Max 5 alone appends "(max. 5)" straight after the
                // text. Zero means no limit on that side.
                if (Question.minAnswers != 0) {
                    sb2.append(" (min. ")
                    sb2.append(Question.minAnswers)
                    if (Question.maxAnswers != 0) {
                        sb2.append(", ")
                    } else {
                        sb2.append(")")
                    }
                }
                if (Question.maxAnswers != 0) {
                    if (Question.minAnswers == 0) {
                        sb2.append("(")
                    }
                    sb2.append("max. ")
                    sb2.append(Question.maxAnswers)
                    sb2.append(")")
                }
                if (Question.type == 1) {
                    val inflate2 =
                        View.inflate(surveyActivity, R.layout.row_survey_info_drawable_type_text, null)
                    (surveyActivity.binding.drawable as LinearLayout).addView(inflate2)
                    surveyActivity.bindImage(
                        inflate2,
                        Question.image,
                        R.id.row_survey_info_drawable_question_image_view
                    )
                    (inflate2.findViewById<View>(R.id.row_survey_info_drawable_type_text_text_view) as TextView).setText(
                        htmlToSpannable(
                            null,
                            sb2.toString()
                        )
                    )
                    val findViewById4 =
                        inflate2.findViewById<EditText>(R.id.row_survey_info_drawable_type_text_edit_text)
                    // The tag ties the input back to its Question. Each row's input view carries
                    // its Question in the same way.
                    findViewById4.setTag(Question)
                    surveyActivity.inputViews.add(findViewById4 as EditText)
                }
                if (Question.type == 2) {
                    val inflate3 =
                        View.inflate(surveyActivity, R.layout.row_survey_info_drawable_type_radio, null)
                    (surveyActivity.binding.drawable as LinearLayout).addView(inflate3)
                    surveyActivity.bindImage(
                        inflate3,
                        Question.image,
                        R.id.row_survey_info_drawable_question_image_view
                    )
                    (inflate3.findViewById<View>(R.id.row_survey_info_drawable_type_radio_text_view) as TextView).setText(
                        htmlToSpannable(
                            null,
                            sb2.toString()
                        )
                    )
                    val findViewById5 =
                        inflate3.findViewById<RadioGroup>(R.id.row_survey_info_drawable_type_radio_group)
                    findViewById5.setTag(Question)
                    // Answer order is shuffled per question only when the survey-level
                    // shuffleAnswers flag is 1.
                    val shuffle: List<Answer?> = if (survey.shuffleAnswers == 1) {
                        Question.answers.shuffled(
                            Random()
                        )
                    } else Question.answers
                    for (Answer in shuffle) {
                        val radioButton = View.inflate(
                            surveyActivity,
                            R.layout.row_survey_info_drawable_type_radio_radio_button,
                            null
                        ) as RadioButton
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each option spans the
                        // group's width.
                        findViewById5.addView(
                            radioButton as RadioButton,
                            RadioGroup.LayoutParams(-1, -2)
                        )
                        radioButton.setText(Answer!!.text)
                        // Each option button is tagged with the answer id; the Answer object
                        // itself goes on the extra field view.
                        radioButton.setTag(Answer.id)
                        // An answer with an extra field gets an additional view placed right after
                        // its button inside the group. It starts hidden (GONE), and the button's
                        // check listener is given that view.
                        if (Answer.hasExtraField) {
                            val inflate4 = View.inflate(
                                surveyActivity,
                                R.layout.row_survey_info_drawable_type_radio_checkbox_text,
                                null
                            )
                            inflate4.setTag(Answer)
                            findViewById5.addView(
                                inflate4,
                                RadioGroup.LayoutParams(-1, -2)
                            )
                            inflate4.setVisibility(8)
                            radioButton.setOnCheckedChangeListener(
                                SurveyToggleListener(
                                    surveyActivity,
                                    inflate4,
                                    0
                                )
                            )
                        }
                    }
                    // The RadioGroup, not its buttons, is registered as the question's input.
                    surveyActivity.inputViews.add(findViewById5 as RadioGroup)
                }
                if (Question.type == 3) {
                    val inflate5 =
                        View.inflate(surveyActivity, R.layout.row_survey_info_drawable_type_radio, null)
                    (surveyActivity.binding.drawable as LinearLayout).addView(inflate5)
                    surveyActivity.bindImage(
                        inflate5,
                        Question.image,
                        R.id.row_survey_info_drawable_question_image_view
                    )
                    (inflate5.findViewById<View>(R.id.row_survey_info_drawable_type_radio_text_view) as TextView).setText(
                        htmlToSpannable(
                            null,
                            sb2.toString()
                        )
                    )
                    val findViewById6 =
                        inflate5.findViewById<RadioGroup>(R.id.row_survey_info_drawable_type_radio_group)
                    findViewById6.setTag(Question)
                    val shuffle2: List<Answer?> = if (survey.shuffleAnswers == 1) {
                        Question.answers.shuffled(
                            Random()
                        )
                    } else Question.answers
                    // Same layout as the radio case, but with CheckBox children. RadioGroup only
                    // enforces a single choice among RadioButton children, so several checkboxes
                    // can be checked at once.
                    for (Answer2 in shuffle2) {
                        val checkBox = View.inflate(
                            surveyActivity,
                            R.layout.row_survey_info_drawable_type_radio_check_box,
                            null
                        ) as CheckBox
                        findViewById6.addView(
                            checkBox as CheckBox,
                            RadioGroup.LayoutParams(-1, -2)
                        )
                        checkBox.setText(Answer2!!.text)
                        checkBox.setTag(Answer2.id)
                        if (Answer2.hasExtraField) {
                            val inflate6 = View.inflate(
                                surveyActivity,
                                R.layout.row_survey_info_drawable_type_radio_checkbox_text,
                                null
                            )
                            inflate6.setTag(Answer2)
                            findViewById6.addView(
                                inflate6,
                                RadioGroup.LayoutParams(-1, -2)
                            )
                            inflate6.setVisibility(8)
                            checkBox.setOnCheckedChangeListener(
                                SurveyToggleListener(
                                    surveyActivity,
                                    inflate6,
                                    1
                                )
                            )
                        }
                    }
                    surveyActivity.inputViews.add(findViewById6 as RadioGroup)
                }
                if (Question.type == 4) {
                    val inflate7 =
                        View.inflate(surveyActivity, R.layout.row_survey_info_drawable_type_radio, null)
                    (surveyActivity.binding.drawable as LinearLayout).addView(inflate7)
                    surveyActivity.bindImage(
                        inflate7,
                        Question.image,
                        R.id.row_survey_info_drawable_question_image_view
                    )
                    (inflate7.findViewById<View>(R.id.row_survey_info_drawable_type_radio_text_view) as TextView).setText(
                        htmlToSpannable(
                            null,
                            sb2.toString()
                        )
                    )
                    val findViewById7 =
                        inflate7.findViewById<RadioGroup>(R.id.row_survey_info_drawable_type_radio_group)
                    findViewById7.setTag(Question)
                    // One radio button per value from rangeStart to rangeEnd inclusive, stepping
                    // by rangeStep. For example, start 1, end 5 and step 2 give buttons 1, 3 and
                    // 5. Each button is tagged with its Int value.
                    var i2 = Question.rangeStart
                    while (i2 <= Question.rangeEnd) {
                        val radioButton2 = View.inflate(
                            surveyActivity,
                            R.layout.row_survey_info_drawable_type_radio_radio_button,
                            null
                        ) as RadioButton
                        findViewById7.addView(
                            radioButton2 as RadioButton,
                            RadioGroup.LayoutParams(-1, -2)
                        )
                        radioButton2.setText("" + i2)
                        radioButton2.setTag(i2)
                        i2 += Question.rangeStep
                    }
                    surveyActivity.inputViews.add(findViewById7 as RadioGroup)
                }
            }
            val inflate8 = View.inflate(surveyActivity, R.layout.row_survey_info_drawable_footer, null)
            (surveyActivity.binding.drawable as LinearLayout).addView(inflate8)
            val findViewById8 =
                inflate8.findViewById<MaterialButton>(R.id.row_survey_info_drawable_footer_button)
            // Tints the submit button with the accent colour. When settings are absent it falls
            // back to -16777216, opaque black as an ARGB int.
            setButtonColor(
                findViewById8,
                surveyActivity.settings2?.colorAccent ?: -16777216
            )
            findViewById8.setOnClickListener(
                SurveyClickListener(
                    surveyActivity,
                    survey,
                    formatTimestampOptionalZone,
                    formatTimestampOptionalZone2,
                    1
                )
            )
        }

        @JvmStatic
        fun animateBackgroundColor(view: View, startColor: Int, endColor: Int) {
            // The target colour is written to the view tag before the animation starts, so the tag
            // already holds the final colour while the animation runs.
            view.setTag(R.id.view_tag_animation_color, endColor)
            val ofObject = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor) as ValueAnimator
            ofObject.setDuration(500L)
            ofObject.addUpdateListener(ColorAnimationListener(view, 0))
            ofObject.start()
        }
    }

    /**
     * View holder created in onCreate from the root scroll view and the question container.
     * Touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CategoryDao
    /**
     * Millisecond timestamp of the first survey open, set by renderSurvey and exposed as openedAt.
     */
    var lastUpdateTime: Long = 0
    @JvmField
    var surveyId: Int = 0
    /**
     * Answer input views of the current render, in display order: an EditText for type 1 questions
     * and a RadioGroup for types 2 to 4.
     */
    val inputViews: ArrayList<View> = ArrayList()

    /** Shows the survey on this screen (as the companion's renderSurvey). */
    fun renderSurvey(survey: Survey) = renderSurvey(this, survey)

    /** Ends the loading state: closes the fetching message shown while the survey loads. */
    fun refreshViews() = dismissDialog()

    /**
     * The exit animation is set after super.finish() so it replaces the default transition for
     * leaving this screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.card_stack_persist, R.anim.card_stack_close)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout is inflated by hand, and the container is looked up by id. If the container
        // is missing, a NullPointerException names the missing resource instead of failing later.
        val inflate = layoutInflater.inflate(R.layout.activity_survey, null, false)
        val findViewById = findChildView(
            inflate,
            R.id.activity_survey_container_view
        ) as LinearLayout?
        if (findViewById != null) {
            this.binding =
                CategoryDao(
                    inflate as ScrollView,
                    findViewById,
                    inflate
                )
            setContentView(inflate)
            setTitle(getString(R.string.survey_title))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            this.surveyId = getIntent().getIntExtra("surveyId", 0)
            // Logs the opening of this screen together with the survey id, before any data has
            // arrived.
            MKApp.instance!!.logger.logEvent(12, 3, 2, this.surveyId)
            // The fetching message stays up until refreshViews dismisses it.
            showMessage(R.string._collection_data_fetching)
            ConferenceSyncManager(this).fetchGroups(getGroupsArray(), ResponseCallback(5, this))
        } else {
            throw NullPointerException(
                "Missing required view with ID: " + inflate.getResources().getResourceName(
                    R.id.activity_survey_container_view
                )
            )
        }
    }

    fun postOnMainThread(v: View) {
        // Posting to the main looper runs the task on the UI thread after the current message,
        // even when this is called from the UI thread itself.
        Handler(Looper.getMainLooper()).post(TaskRunnable(v, 10, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the action bar's up button is handled here. It closes the screen through finish, so
        // the same exit animation plays.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        finish()
        return true
    }

    /**
     * Loads image into the ImageView with id imageResource inside container. Used both for the
     * survey header and for each question row.
     */
    fun bindImage(container: View, image: String?, imageResource: Int) {
        val drawView = container.findViewById<ImageView>(imageResource)
        // With no image, the image container is hidden if this row has one. The header row may
        // lack it, hence the null-safe call.
        if (isBlankOrNullText(image)) {
            val findViewById = container.findViewById<View>(R.id.row_survey_info_drawable_question_image_view_container)
            findViewById?.setVisibility(8)
        } else {
            run {
                val nVar = Glide.with(this)
                // Glide loads the URL asynchronously and shows the placeholder until the image
                // arrives.
                val drawBuilder = nVar.asDrawable().load(image)
                drawBuilder.placeholder(R.drawable.ic_image_wallpaper).into(drawView)
            }
        }
        // The click listeners are attached even when there is no image. The image view and the
        // zoom button share the same listener class, with 0 and 1 as the last argument.
        drawView.setOnClickListener(SurveyImageClickListener(this, image, drawView, 0))
        val imageButton = container.findViewById<AppCompatImageButton>(R.id.row_survey_info_drawable_question_zoom_icon_image_button)
        val settings = this.settings2
        // The zoom icon is tinted only when settings exist; otherwise it keeps its layout tint.
        if (settings != null) {
            val num = settings.colorAccent
            setImageTint(imageButton, num)
        }
        imageButton.setOnClickListener(SurveyImageClickListener(this, image, drawView, 1))
    }

    fun openGallery(image: String, view: ImageView) {
        // Wraps the image URL in a PhotoEntity and passes it as the "photo" extra through its Item
        // type. This relies on PhotoEntity being an Item.
        val intent = Intent(this, GalleryDetailActivity::class.java)
        val photoEntity = PhotoEntity()
        photoEntity.photo = image
        intent.putExtra("photo", photoEntity as Item)
        // The scene transition uses the view's transitionName, so the gallery's matching view
        // animates from this image.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, view as View, (view as View).transitionName).toBundle())
    }

    /**
     * When the survey was first opened (ms), as lastUpdateTime: the sent duration counts from it.
     */
    val openedAt: Long
        get() = lastUpdateTime

    /**
     * Scrolls the survey so that the given question row is at the top.
     */
    fun scrollToView(view: View) {
        (binding.scrollView as ScrollView).smoothScrollTo(0, view.top)
    }
}
