/*
 * Handles clicks on question rows, with actionType, fixed at construction, selecting the
 * behaviour. Every branch does nothing while the owning adapter's listener is null. Each branch
 * reads the clicked view's tag as an AgendaQuestionRef, so the adapter must set that tag before
 * any click arrives.
 */
package app.adapters

import android.view.View
import app.handlers.ActivityBinding
import app.handlers.ResponseHandler
import app.network.callbacks.UserService
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import model.AgendaQuestionRef as AgendaQuestion

class QuestionClickListener(
    private val owner: QuestionsAdapter,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val listener: ActivityBinding? = owner.listener

                if (listener != null) {
                    val reference = view!!.tag as AgendaQuestion
                    // A user who is not logged in gets the login prompt. Only references of type 1
                    // are voted on: the confirmation dialog is shown before the vote request is
                    // sent, and the reference is passed on to ResponseHandler.
                    if (!UserService.isLoggedIn()) {
                        listener.getActivity().showLoginRequired()
                    } else if (reference.type == 1) {
                        val activity = listener.getActivity()
                        activity.showMessageDialog(activity.getString(R.string.question_voted))
                        ConferenceSyncManager(activity).sendAgendaItemQuestionVote(reference.id, ResponseHandler(activity, 0, reference))
                    }
                }
            }
            // Type 1 passes 2 to handleQuestionAction, and any other value except 0 passes 1.
            1 -> {
                val listener2: ActivityBinding? = owner.listener

                if (listener2 != null) {
                    AgendaQuestionsActivity.handleQuestionAction(listener2.getActivity(), view!!.tag as AgendaQuestion, 2)
                }
            }
            else -> {
                val listener3: ActivityBinding? = owner.listener

                if (listener3 != null) {
                    AgendaQuestionsActivity.handleQuestionAction(listener3.getActivity(), view!!.tag as AgendaQuestion, 1)
                }
            }
        }
    }
}
