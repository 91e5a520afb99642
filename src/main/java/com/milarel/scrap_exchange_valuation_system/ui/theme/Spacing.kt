package com.milarel.scrap_exchange_valuation_system.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing scale, in dp:
 *
 *  * 4 (xs)
 *  * 8 (sm)
 *  * 12 (md)
 *  * 16 (lg) — also used for screen, card and section spacing.
 *  * 24 (xl)
 *  * 32 (xxl)
 */
object Spacing {
    // Each value must be assigned before a later line reads it. Moving lg below screen would
    // not compile.
    val xs = 4.dp
    val sm = 8.dp
    val md = 12.dp
    val lg = 16.dp
    val xl = 24.dp
    val xxl = 32.dp
    // screen, card and section each copy the value before them, so all three equal lg, which
    // is 16. Editing lg moves all four together.
    val screen = lg
    val card = screen
    val section = card
}
