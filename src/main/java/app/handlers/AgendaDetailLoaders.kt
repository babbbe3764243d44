package app.handlers

import android.view.View
import app.click.ClickDispatcher
import entity.Survey
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity

/**
 * Started from the agenda detail screen's onCreate: fills the speakers list of the item
 * (speakersLoader's work).
 */
class SpeakersLoader(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.speakersLoader()
    }
}

/**
 * Started from the agenda detail screen's onCreate: fills the materials list of the item
 * (materialsLoader's work).
 */
class MaterialsLoader(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.materialsLoader()
    }
}

/**
 * Started from the agenda detail screen's onCreate: the item's open surveys (AgendaSurveyCoroutine's
 * two lists). The results button opens the first one the user has not filled in (ClickDispatcher
 * 2); once he has filled them all in, it opens their results (ClickDispatcher 3). Without open
 * surveys it stays hidden.
 */
class SurveysLoader(private val activity: AgendaDetailActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val toFill = Ref.ObjectRef<ArrayList<Survey>>()
        val all = Ref.ObjectRef<ArrayList<Survey>>()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, AgendaSurveyCoroutine(null, toFill, all, activity) as suspend CoroutineScope.() -> Unit)
        val button = activity.binding!!.buttonResults
        val first = toFill.element.firstOrNull()
        if (first != null) {
            button.setText(R.string.survey_title)
            button.setOnClickListener(ClickDispatcher(activity, 2, first))
        } else if (all.element.isNotEmpty()) {
            button.setOnClickListener(ClickDispatcher(activity, 3, all))
        } else {
            return
        }
        button.visibility = View.VISIBLE
    }
}
