/*
 * Two stateless toggle controls that draw a boolean state and report taps through onToggle without
 * changing any state themselves. The caller must flip the flag so the control recomposes.
 * FollowDealerButton switches between an outlined and a primary button, and SaveListingButton is
 * an icon button that screen readers treat as a switch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.favorites

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

@Composable
fun FollowDealerButton(
    following: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = false,
) {
    // Both branches call the same onToggle, so the caller must use its own current state to decide
    // whether a tap means follow or unfollow.
    if (following) {
        OutlineButton(
            text = "Following",
            onClick = onToggle,
            modifier = modifier,
            icon = Icons.Filled.PersonRemove,
            fullWidth = fullWidth,
        )
    } else {
        PrimaryButton(
            text = "Follow",
            onClick = onToggle,
            modifier = modifier,
            icon = Icons.Filled.PersonAdd,
            fullWidth = fullWidth,
        )
    }
}

@Composable
fun SaveListingButton(
    saved: Boolean,
    title: String,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = onToggle,
        modifier = modifier
            .size(Sizes.touchTarget)
            .semantics {
                // Role.Switch together with stateDescription lets screen readers announce this as
                // an on/off control with its current state.
                role = Role.Switch
                stateDescription = if (saved) "Saved" else "Not saved"
            },
    ) {
        // The description names what a tap will do. For example, with saved false and title
        // "Copper pipe" it reads "Save Copper pipe to favourites".
        Icon(
            imageVector = if (saved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (saved) "Remove $title from favourites" else "Save $title to favourites",
            tint = if (saved) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
