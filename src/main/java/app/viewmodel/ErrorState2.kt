/*
 * An error ResultState whose toString prints as Error rather than ErrorState2.
 */
package app.viewmodel


/** Error state carrying [message]. */
data class ErrorState2(val message: String) : ContentState<Nothing>() {
    override fun toString(): String = "Error(message=$message)"
}
