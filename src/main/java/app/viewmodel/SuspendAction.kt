package app.viewmodel

// Runs the wrapped block; kind only tells the call sites apart.
class SuspendAction(
    private val kind: Int,
    private val action: suspend () -> Unit
) {
    /**
     * Lets an instance be called like a suspend function; it just runs action.
     */
    suspend operator fun invoke() = action()
}
