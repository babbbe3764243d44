package app.agenda

import app.binding.BindingSource
import app.inject.InstanceProvider

/**
 * The app-wide holder that activities get their shared objects from. It is built once from a
 * [BindingSource], which names the object it provides; [provider] hands that object out.
 */
class AgendaQuestionsBinding(val source: BindingSource) {
    val provider: InstanceProvider = InstanceProvider(source)
}
