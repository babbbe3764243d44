package ui

/** UiHelper's confirm dialog for Kotlin callers that name the arguments. */
object ConfirmDialogs {

    /** A dialog with message, an OK button that runs okAction and a cancel button that closes it. */
    @JvmStatic
    fun showConfirm(
        context: Any,
        message: String?,
        okTitle: String?,
        cancelTitle: String?,
        okAction: Function0<Any?>?,
    ) = UiHelper.showConfirmDialog(context, null, message, cancelTitle, okTitle, okAction, null, null)
}
