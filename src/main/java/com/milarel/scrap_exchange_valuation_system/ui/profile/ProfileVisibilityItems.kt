/*
 * Draws four visibility toggles separated by hairline dividers, each writing straight into a
 * caller-owned Boolean state. The last row also ties the location toggle to Android's runtime
 * permission: switching it on checks ACCESS_COARSE_LOCATION and, if it is missing, asks for it
 * through the caller's launcher, whose result is handled where that launcher was created.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlternateEmail
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
internal fun ColumnScope.ProfileVisibilityItems(
    showProfile: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    shareLocation: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    // The first three rows only mirror the switch into their state, with no side effects.
    ToggleRow(
        icon = Icons.Rounded.Public,
        title = "Show profile in search",
        checked = showProfile.value,
        onCheckedChange = { showProfile.value = it }
    )

    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )

    ToggleRow(
        icon = Icons.Rounded.AlternateEmail,
        title = "Show email in search",
        checked = showEmail.value,
        onCheckedChange = { showEmail.value = it }
    )

    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )

    ToggleRow(
        icon = Icons.Rounded.Phone,
        title = "Show phone in search",
        checked = showPhone.value,
        onCheckedChange = { showPhone.value = it }
    )

    HorizontalDivider(
        color = MaterialTheme.extendedColors.hairline
    )

    // The state is set before the check, so the switch stays on while the dialog shows and even if
    // the request is refused; switching off never touches permissions.
    ToggleRow(
        icon = Icons.Rounded.LocationOn,
        title = "Share approximate location",
        checked = shareLocation.value,
        onCheckedChange = { checked ->
            shareLocation.value = checked
            if (checked &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // Example: permission already granted means the switch turns on with no dialog;
                // not granted means it turns on plus one launch request per switch-on.
                permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
    )
}
