package com.milarel.scrap_exchange_valuation_system.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** The app-styled alert dialog; the slots are those of Material's AlertDialog. */
@Composable
fun AppAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = modifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = MaterialTheme.shapes.extraLarge,
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/** A yes/no question. While [isLoading] the dialog can't be dismissed. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    dismissText: String = "Cancel",
    destructive: Boolean = false,
    icon: ImageVector? = null,
    isLoading: Boolean = false,
) {
    AppAlertDialog(
        onDismissRequest = { if (!isLoading) onDismiss() },
        confirmButton = {
            if (destructive) {
                DestructiveButton(text = confirmText, onClick = onConfirm, loading = isLoading, fullWidth = false)
            } else {
                PrimaryButton(text = confirmText, onClick = onConfirm, loading = isLoading, fullWidth = false)
            }
        },
        dismissButton = { GhostButton(text = dismissText, onClick = onDismiss, enabled = !isLoading) },
        icon = icon?.let { { Icon(it, contentDescription = null) } },
        title = { Text(title) },
        text = { Text(message, style = MaterialTheme.typography.bodyMedium) },
    )
}
