/*
 * Builds the two pieces of the profile card: a composable that wraps the form fields in an AppCard
 * with large padding, and a small class whose invoke draws a header row for a possibly null
 * ProfileData. The composable holds no state of its own. Every delegate, the location client, the
 * geocoder, the permission launcher and the snackbar host are passed straight through to
 * ProfileFormContent, so whoever supplies them owns the form's state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Context
import android.location.Geocoder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.location.FusedLocationProviderClient
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.ProfileUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar

/** App card wrapping the profile form fields. */
@Composable
internal fun ProfileCardContent(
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
    AppCard(
        contentPadding = PaddingValues(Spacing.lg),
    ) {
        // The content lambda runs in a ColumnScope, which ProfileFormContent needs as its
        // receiver; the same delegate objects reach it unchanged, so edits made there write into
        // the caller's MutableState instances.
        ProfileFormContent(
            nameDelegate = nameDelegate,
            locationDelegate = locationDelegate,
            stateDelegate = stateDelegate,
            context = context,
            scope = scope,
            locationClient = locationClient,
            geocoder = geocoder,
            permissionLauncher = permissionLauncher,
            snackbarHostState = snackbarHostState,
            selectedRoleDelegate = selectedRoleDelegate,
        )
    }
}

internal class ProfileCardContent(
    private val profile: ProfileData?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val spacing = Spacing
        // The avatar comes first, then a column weighted 1f, so the text takes all the width left
        // after the avatar and the spacing.md gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both arguments are null when there is no profile, and Avatar receives them that way.
            Avatar(profile?.photoUrl, profile?.name)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.xs),
            ) {
                // With no profile or a null name, the title reads "Account".
                Text(
                    text = profile?.name ?: "Account",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A missing email becomes an empty string, so the second Text is still composed,
                // just with no characters.
                val email = profile?.email ?: ""
                Text(
                    text = email,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
