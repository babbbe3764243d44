package app.meeting.coroutines

import android.view.View
import android.widget.ImageView

// The meeting form's binding keeps the participant's photo, an ImageView, in a field typed as View;
// these let the header code treat that field as the image it holds.

internal fun View.setColorFilter(color: Int) = (this as ImageView).setColorFilter(color)

internal fun View.setImageResource(resId: Int) = (this as ImageView).setImageResource(resId)

internal fun View.clearColorFilter() = (this as ImageView).clearColorFilter()
