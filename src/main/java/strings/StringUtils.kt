package strings

/**
 * Text helpers for dialogs.
 */
object StringUtils {

    /**
     * The message as a dialog shows it: without surrounding blank space.
     */
    fun formatMessage(text: String): CharSequence = text.trim()
}
