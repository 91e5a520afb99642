/*
 * Holds fixed Compose pieces of the crash report prompt: two RowScope button labels, the
 * closed-app message and a bug icon.
 */
package com.milarel.scrap_exchange_valuation_system.core.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Content pieces of the crash report prompt.

private val notNowLabel: @Composable RowScope.() -> Unit = { Text("Not now") }
/**
 * The RowScope receiver matches the content slot of Material3 buttons, so these labels can be
 * passed in as they are.
 */
private val okLabel: @Composable RowScope.() -> Unit = { Text("OK") }
private val closedMessage: @Composable () -> Unit = { Text("The app closed unexpectedly") }
/**
 * A null contentDescription marks the icon as decorative, so screen readers skip it. The tint
 * follows LocalContentColor, so the icon takes the color of whatever surface shows the prompt.
 */
private val promptIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.BugReport, contentDescription = null, tint = LocalContentColor.current)
}
