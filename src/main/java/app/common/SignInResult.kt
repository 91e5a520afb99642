package app.common

/** What [GoogleSignInHelper.signIn] ends with: a token, a failure message, or a cancel. Written from its users. */
sealed interface SignInResult

/** The user closed the Google sheet. */
data object SignInCancelled : SignInResult
