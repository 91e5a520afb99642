/*
 * Error content state whose equality, hash and text form depend only on its message.
 */
package app.viewmodel


open class ErrorState(val message: String) : ContentState<Nothing>() {
    override fun equals(other: Any?): Boolean = other is ErrorState && other.message == message
    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}
