/*
 * Failed sign-in result carrying a message for the user.
 */
package app.common

data class SignInFailure(val message: String) : SignInResult {
    override fun toString(): String = "Failed(message=$message)"
}
