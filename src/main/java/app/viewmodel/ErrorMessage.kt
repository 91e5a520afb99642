/*
 * Error state carrying a message, printed as Error(message=...).
 */
package app.viewmodel

class ErrorMessage(message: String) : ErrorState(message) {
    override fun toString(): String = "Error(message=$message)"
}
