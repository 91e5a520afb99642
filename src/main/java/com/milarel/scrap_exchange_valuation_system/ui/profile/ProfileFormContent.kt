/*
 * Draws the editable part of the profile card: a name field, a city field with a device-location
 * button, and a row of role chips. Every control reads from and writes to MutableState objects
 * owned by the caller, so typing or tapping updates that state directly and recomposes this
 * function. All three controls read isSaving from the shared ProfileUiState and are disabled while
 * it is true. The city field's trailing button gets the same location state, so a located city
 * lands in the same field the user types in.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import com.google.android.gms.location.FusedLocationProviderClient
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.ProfileUiState

/** Name, city and role fields inside the profile card. */
@Composable
internal fun ColumnScope.ProfileFormContent(
    nameDelegate: MutableState<String>,
    locationDelegate: MutableState<String>,
    stateDelegate: State<ProfileUiState>,
    context: Context,
    scope: CoroutineScope,
    locationClient: FusedLocationProviderClient,
    geocoder: Geocoder,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    snackbarHostState: SnackbarHostState,
    selectedRoleDelegate: MutableState<String>,
) {
    val name = nameDelegate.value
    // This is keyed on the delegate object, not its text, so the same callback instance survives
    // each keystroke and is rebuilt only if the caller passes a different MutableState.
    val onNameChanged = remember(nameDelegate) {
        { value: String -> nameDelegate.value = value }
    }
    // The Next IME action asks the keyboard to move focus onward instead of finishing input.
    AppTextField(
        value = name,
        onValueChange = onNameChanged,
        label = "Full name",
        leadingIcon = Icons.Rounded.Person,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        enabled = !stateDelegate.value.isSaving,
    )

    val location = locationDelegate.value
    val onLocationChanged = remember(locationDelegate) {
        { value: String -> locationDelegate.value = value }
    }
    // Typed text and any value written by the location button share one state, so whichever wrote
    // last is what the field shows.
    AppTextField(
        value = location,
        onValueChange = onLocationChanged,
        label = "City",
        placeholder = "e.g. Karachi, Lahore",
        leadingIcon = Icons.Rounded.LocationOn,
        trailingIcon = {
            ProfileLocationAction(
                context = context,
                scope = scope,
                locationClient = locationClient,
                geocoder = geocoder,
                locationDelegate = locationDelegate,
                permissionLauncher = permissionLauncher,
                snackbarHostState = snackbarHostState,
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        enabled = !stateDelegate.value.isSaving,
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Text(
            text = "I want to",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        ) {
            // Each option's key is compared with the selected value, and a chip shows as selected
            // only on an exact match. A selected value that matches no key leaves every chip
            // unselected.
            roleOptions.forEach { option ->
                val onClick = remember(selectedRoleDelegate, option) {
                    { selectedRoleDelegate.value = option.key }
                }
                // A tap writes the option's key, not its label, into the shared role state. The
                // remembered callback is keyed on both the delegate and the option, so it is
                // replaced if either changes.
                ChoiceChip(
                    label = option.label,
                    selected = selectedRoleDelegate.value == option.key,
                    onClick = onClick,
                    leadingIcon = option.icon,
                    enabled = !stateDelegate.value.isSaving,
                )
            }
        }
    }
}
