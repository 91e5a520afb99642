/*
 * A content state carrying a failure message and no data.
 */
package app.viewmodel

data class Failed(val message: String) : ContentState<Nothing>()
