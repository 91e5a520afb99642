/*
 * Calls one repository method for the user, chosen by target: 0 archive, 1 health, 2 user, and any
 * other value reinstate.
 */
package app.viewmodel

private suspend fun guardianCall(
    target: Int,
    viewModel: GuardianViewModel,
    userId: Int,
) = when (target) {
    0 -> viewModel.repository.archive(userId)
    1 -> viewModel.repository.health(userId)
    2 -> viewModel.repository.user(userId)
    else -> viewModel.repository.reinstate(userId, "")
}
