/*
 * Supplies the fixed "Achievement unlocked" text as a stored composable lambda, so it can be
 * passed wherever a no-argument composable slot is expected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text

internal val AchievementUnlockedTitle: @Composable () -> Unit = {
    Text(text = "Achievement unlocked")
}
