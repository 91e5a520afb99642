/*
 * Immutable state with two flags defaulting to false and two optional texts defaulting to null.
 */
package app.viewmodel

data class EmailFlow(
    val changing: Boolean = false,
    val sentTo: String? = null,
    val busy: Boolean = false,
    val error: String? = null,
)
