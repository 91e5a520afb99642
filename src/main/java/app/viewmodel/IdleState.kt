/*
 * A shared idle section state for any data type, also named LoadingState; ContentState.Idle checks
 * miss it.
 */
package app.viewmodel

object IdleState : ContentState<Nothing>()
