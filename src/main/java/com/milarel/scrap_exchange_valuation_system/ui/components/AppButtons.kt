package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/** Width and height shared by the filled, tonal and outlined buttons. */
private fun Modifier.buttonSize(fullWidth: Boolean): Modifier =
    (if (fullWidth) fillMaxWidth() else this).heightIn(min = Sizes.buttonHeight)

/** Label with an optional leading icon; a spinner replaces both while [loading]. */
@Composable
private fun ButtonContent(text: String, icon: ImageVector?, loading: Boolean) {
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(Sizes.iconMd),
            strokeWidth = 2.dp,
            color = LocalContentColor.current,
        )
        return
    }
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(Sizes.iconMd))
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/** The main call to action. A loading button ignores taps. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
    fullWidth: Boolean = true,
) {
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.buttonSize(fullWidth),
        enabled = enabled,
    ) { ButtonContent(text, icon, loading) }
}

@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
    fullWidth: Boolean = true,
) {
    FilledTonalButton(
        onClick = { if (!loading) onClick() },
        modifier = modifier.buttonSize(fullWidth),
        enabled = enabled,
    ) { ButtonContent(text, icon, loading) }
}

@Composable
fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
    fullWidth: Boolean = true,
    destructive: Boolean = false,
) {
    OutlinedButton(
        onClick = { if (!loading) onClick() },
        modifier = modifier.buttonSize(fullWidth),
        enabled = enabled,
        colors = if (destructive) {
            ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
        } else {
            ButtonDefaults.outlinedButtonColors()
        },
    ) { ButtonContent(text, icon, loading) }
}

/** A low-emphasis text button. */
@Composable
fun GhostButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = Sizes.touchTarget),
        enabled = enabled,
    ) { ButtonContent(text, icon, loading = false) }
}

/** A filled button in the error colours, for actions that remove or end something. */
@Composable
fun DestructiveButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    icon: ImageVector? = null,
    fullWidth: Boolean = true,
) {
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.buttonSize(fullWidth),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        ),
    ) { ButtonContent(text, icon, loading) }
}
