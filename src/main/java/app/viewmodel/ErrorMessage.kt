package app.viewmodel

data class ErrorMessage(val message: String) : ContentState() {
    /**
     * Logs and debug output show this state as Error rather than ErrorMessage.
     */
    override fun toString(): String = "Error(message=$message)"
}
