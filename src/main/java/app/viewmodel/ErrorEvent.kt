/*
 * Bulk events; the single Error case carries a message string.
 */
package app.viewmodel

sealed class BulkEvent {
    data class Error(val message: String) : BulkEvent()
}
