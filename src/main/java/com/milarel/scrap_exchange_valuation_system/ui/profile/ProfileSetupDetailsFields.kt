/*
 * Builds the three profile inputs, each bound to a MutableState owned by the caller: a name field,
 * a city field with DetectLocationButton as its trailing icon, and a row of role chips built from
 * roleOptions. Every change is written straight into its holder with no trimming, and blank values
 * are dealt with only at save time. Each input receives enabled = !isSaving, so all of them flip
 * together when a save starts or ends.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import app.viewmodel.ProfileUiState
import android.location.Geocoder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.LocationOn
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Each keystroke replaces name.value with the whole new text. ImeAction.Next moves the keyboard
 * action on toward the city field.
 */
@Composable
internal fun ProfileSetupDetailsFields(
    state: State<ProfileUiState>,
    name: MutableState<String>,
    location: MutableState<String>,
    selectedRole: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    context: android.content.Context,
    scope: kotlinx.coroutines.CoroutineScope,
    locationClient: com.google.android.gms.location.FusedLocationProviderClient,
    geocoder: Geocoder,
    permissionLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Boolean>
) { AppTextField(
    value = name.value,
    onValueChange = { name.value = it },
    label = "Full name",
    leadingIcon = Icons.Rounded.Person,
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    enabled = !state.value.isSaving
)
// The trailing DetectLocationButton is given this same location holder, so the field and the
// button share one value. ImeAction.Done marks this as the last text input.
AppTextField(
    value = location.value,
    onValueChange = { location.value = it },
    label = "City",
    placeholder = "e.g. Karachi, Lahore",
    leadingIcon = Icons.Rounded.LocationOn,
    trailingIcon = { DetectLocationButton(
        context = context,
        scope = scope,
        locationClient = locationClient,
        geocoder = geocoder,
        location = location,
        permissionLauncher = permissionLauncher,
        snackbarHostState = snackbarHostState
    ) },
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    enabled = !state.value.isSaving
)
// Shows a label above the chips, spaced Spacing.sm apart.
Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
    Text(
        "I want to",
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.labelLarge
    )
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // Creates one chip per roleOptions entry. A chip counts as selected when its key equals
        // selectedRole.value, so a stored key that no option has leaves every chip unselected.
        // Tapping a chip stores its key, and tapping the chip that is already selected stores the
        // same key again, which keeps it selected.
        for (option in roleOptions) {
            ChoiceChip(
                label = option.label,
                selected = selectedRole.value == option.key,
                onClick = { selectedRole.value = option.key },
                leadingIcon = option.icon,
                enabled = !state.value.isSaving
            )
        }
    }
} }
