package sheets

/**
 * The bottom sheet dialog whose outside touch cancels it when it is cancelable.
 */
typealias CancelableSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
