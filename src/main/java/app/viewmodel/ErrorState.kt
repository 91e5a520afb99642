package app.viewmodel

import app.core.ViewState

data class ErrorState(val message: String) : ViewState() {
    /**
     * Prints as Error(...) rather than the data-class default ErrorState(...).
     */
    override fun toString(): String = "Error(message=$message)"
}
