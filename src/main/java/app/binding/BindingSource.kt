package app.binding

import android.content.Context

/**
 * What a shared app object is built from: the application context, and which object it is
 * (kind 9 the update manager) with its flags.
 */
class BindingSource(context: Context, val kind: Int, val flags: Int) {
    val context: Context = context.applicationContext ?: context
}
