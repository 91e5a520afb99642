/*
 * Successful sign-in result carrying the Google ID token.
 */
package app.common

data class SignInToken(val idToken: String) : SignInResult {
    override fun toString(): String = "Token(idToken=$idToken)"
}
