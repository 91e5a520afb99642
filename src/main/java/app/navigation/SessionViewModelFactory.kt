package app.navigation

/**
 * The name AppShell uses for the sign-in (session) view model's factory: AuthViewModelFactory
 * builds SignInViewModel with a SavedStateHandle from the owner, so the sign-in form and the
 * login-code step survive process death.
 */
typealias SessionViewModelFactory = AuthViewModelFactory
