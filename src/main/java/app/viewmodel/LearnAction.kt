/*
 * Kind 0 completes a tutorial, and any other kind sends a positive RSVP.
 */
package app.viewmodel

suspend fun LearnViewModel.learnAction(
    kind: Int,
    eventId: Int
) = when (kind) {
    0 -> repository.completeTutorial(eventId)
    else -> repository.rsvp(eventId, true)
}
