/*
 * A shared idle section state for any data type; checks for ContentState.Idle do not match it.
 */
package app.viewmodel

object IdleLoadState : ContentState<Nothing>()
