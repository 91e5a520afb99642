/*
 * Renders four privacy switches separated by hairline dividers. Each switch is bound to a Boolean
 * state owned by the caller, so flipping one changes only that shared state. The profile, email
 * and phone switches write the new value straight through. The location switch is gated: turning
 * it off always applies at once. Turning it on applies only if fine location permission is already
 * granted, and otherwise it launches the supplied permission request without changing the state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.core.content.ContextCompat
import com.milarel.scrap_exchange_valuation_system.ui.components.ToggleRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.PrivacyProfileCard(
    showProfile: androidx.compose.runtime.MutableState<Boolean>,
    showEmail: androidx.compose.runtime.MutableState<Boolean>,
    showPhone: androidx.compose.runtime.MutableState<Boolean>,
    shareLocation: androidx.compose.runtime.MutableState<Boolean>,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) {
    // Each onCheckedChange lambda is remembered against the state object it writes, so
    // recomposition reuses it instead of building a new one.
    ToggleRow(
        icon = Icons.Rounded.Person,
        title = "Public profile",
        subtitle = "Other users can view your profile and listings",
        checked = showProfile.value,
        onCheckedChange = remember(showProfile) { { checked: Boolean -> showProfile.value = checked } },
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

    ToggleRow(
        icon = Icons.Rounded.Email,
        title = "Show email address",
        subtitle = "Display your email on your public profile",
        checked = showEmail.value,
        onCheckedChange = remember(showEmail) { { checked: Boolean -> showEmail.value = checked } },
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

    ToggleRow(
        icon = Icons.Rounded.Phone,
        title = "Show phone number",
        subtitle = "Display your phone on your public profile",
        checked = showPhone.value,
        onCheckedChange = remember(showPhone) { { checked: Boolean -> showPhone.value = checked } },
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)

    // Keyed on context and the launcher as well, because the handler reads both when the switch is
    // turned on.
    ToggleRow(
        icon = Icons.Rounded.LocationOn,
        title = "Share location",
        subtitle = "Show your city when browsing listings",
        checked = shareLocation.value,
        onCheckedChange = remember(
            shareLocation,
            context,
            permissionLauncher
        ) {
            { checked: Boolean ->
                // Turning sharing on needs the location permission first
                if (!checked) {
                    // Turning sharing off needs no permission check.
                    shareLocation.value = false
                } else if (ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.ACCESS_FINE_LOCATION"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only the fine location grant counts here. A user who allowed only coarse
                    // location goes to the request branch again.
                    shareLocation.value = true
                } else {
                    // Asks for fine and coarse location together. This callback leaves
                    // shareLocation false, so the switch does not flip on unless something else
                    // sets the state after the result.
                    permissionLauncher.launch(
                        arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                    )
                }
            }
        },
    )
}
