/*
 * A ListView adapter for AgendaQuestionRef items that shows title, subtitle and the answer count
 * on the first button. All three buttons share QuestionClickListener, told apart by index 0, 1 or
 * 2, and each carries the bound question in its tag so the click acts on the row's current
 * question. showDeleteButton decides whether the first button is visible, and showStatusButtons
 * lets each question's status set the row background and the second and third buttons. Views are
 * reused through the CardViews holder kept in the row's tag.
 */
package app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.graphics.ColorUtils
import app.handlers.ActivityBinding
import model.AgendaQuestionRef
import pl.elnobex.mkonferencja.R

class QuestionsAdapter(@JvmField var items:ArrayList<AgendaQuestionRef>?, val showDeleteButton:Boolean, iconColor:Int, val showStatusButtons:Boolean, val listener: ActivityBinding) : BaseAdapter() {

    /**
     * Both states map to iconColor, so the tint is the same whether or not the button is selected.
     */
    val iconTint : ColorStateList = ColorStateList(arrayOf(intArrayOf(), intArrayOf(android.R.attr.state_selected)), intArrayOf(iconColor, iconColor))

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // The !! throws when items is null, but getCount then reports 0 rows.
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v: View
        val holder: CardViews
        if (convertView == null) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_question, parent, false)
            holder = CardViews()
            holder.rootView = v
            holder.firstText = v.findViewById(R.id.text_title)
            holder.secondText = v.findViewById(R.id.text_date)
            holder.firstButton = v.findViewById(R.id.button_1)
            holder.secondButton = v.findViewById(R.id.button_2)
            holder.thirdButton = v.findViewById(R.id.button_3)

            // Listeners are made once per inflated row; the question comes from the button tag at
            // click time, so reused rows stay correct.
            holder.firstButton?.setOnClickListener(QuestionClickListener(this, 0))
            holder.secondButton?.setOnClickListener(QuestionClickListener(this, 1))
            holder.thirdButton?.setOnClickListener(QuestionClickListener(this, 2))

            // Only the first button gets the icon tint.
            holder.firstButton?.iconTint = iconTint
            v.tag = holder
        } else {
            v = convertView
            holder = v.tag as CardViews
        }

        val question = items!![position]

        holder.secondText?.text = question.subtitle
        holder.firstText?.text = question.title
        // String.format uses the default locale for the digits.
        holder.firstButton?.text = String.format("%d", question.answerCount)

        // Tags are set on every bind, because a reused row may show a different question.
        holder.secondButton?.tag = question
        holder.thirdButton?.tag = question
        holder.firstButton?.tag = question

        if (showDeleteButton) {
            holder.firstButton!!.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            holder.firstButton!!.visibility = View.INVISIBLE
        }

        if (showStatusButtons) {
            // background and status buttons depend on the question's status
            when (question.status) {
                0 -> {
                    holder.rootView?.setBackgroundColor(ColorUtils.setAlphaComponent(Color.GRAY, 25))
                    holder.secondButton?.visibility = View.VISIBLE
                    holder.thirdButton?.visibility = View.VISIBLE
                }
                1 -> {
                    holder.rootView?.background = null
                    holder.secondButton?.visibility = View.GONE
                    holder.thirdButton?.visibility = View.GONE
                }
                2 -> {
                    holder.rootView?.setBackgroundColor(ColorUtils.setAlphaComponent(Color.RED, 25))
                    holder.secondButton?.visibility = View.GONE
                    holder.thirdButton?.visibility = View.VISIBLE
                }
            }
        } else {
            // Without status buttons both are hidden; the background is not reset here.
            holder.secondButton?.visibility = View.GONE
            holder.thirdButton?.visibility = View.GONE
        }

        return v
    }

}
