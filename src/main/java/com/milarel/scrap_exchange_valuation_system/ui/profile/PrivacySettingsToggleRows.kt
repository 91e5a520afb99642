/*
 * Draws four privacy toggles with hairline dividers between them, each writing straight into a
 * caller-owned MutableState. Three toggles set their state directly. The location toggle turns off
 * at once but turns on only if fine location permission is already held. Otherwise it asks through
 * permissionLauncher and leaves shareLocation unchanged, and setting it after a grant is left to
 * whoever handles the launcher result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person

@Composable
internal fun PrivacySettingsToggleRows(
    showProfile: MutableState<Boolean>,
    showEmail: MutableState<Boolean>,
    showPhone: MutableState<Boolean>,
    shareLocation: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ActivityResultLauncher<Array<String>>,
) {
    ToggleRow(
        icon = Icons.Rounded.Person,
        title = "Public profile",
        checked = showProfile.value,
        onCheckedChange = { showProfile.value = it },
        subtitle = "Other users can view your profile and listings",
    )
    // Dividers sit only between rows, so the four rows get three dividers.
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    ToggleRow(
        icon = Icons.Rounded.Email,
        title = "Show email address",
        checked = showEmail.value,
        onCheckedChange = { showEmail.value = it },
        subtitle = "Display your email on your public profile",
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    ToggleRow(
        icon = Icons.Rounded.Phone,
        title = "Show phone number",
        checked = showPhone.value,
        onCheckedChange = { showPhone.value = it },
        subtitle = "Display your phone on your public profile",
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    ToggleRow(
        icon = Icons.Rounded.LocationOn,
        title = "Share location",
        checked = shareLocation.value,
        onCheckedChange = { enabled ->
            if (!enabled) {
                // Turning sharing off needs no permission check.
                shareLocation.value = false
            } else {
                // Only fine location counts as granted here, so a user with only coarse access
                // still sees the permission request.
                val granted =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
                if (granted) {
                    shareLocation.value = true
                } else {
                    // Both fine and coarse are requested so the user may grant approximate
                    // location instead; shareLocation stays false until the result is handled
                    // elsewhere.
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ),
                    )
                }
            }
        },
        subtitle = "Show your city when browsing listings",
    )
}
