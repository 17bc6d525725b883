package dialogs

/**
 * Shows a result; OK hands it on. It is the same non-cancelable one-button dialog as [ConfirmDialog].
 */
typealias ResultDialog = ConfirmDialog
