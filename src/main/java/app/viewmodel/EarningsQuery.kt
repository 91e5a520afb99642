/*
 * Pairs an earnings period and a role into one value with structural equality.
 */
package app.viewmodel

data class EarningsQuery(val period: String, val role: String)
