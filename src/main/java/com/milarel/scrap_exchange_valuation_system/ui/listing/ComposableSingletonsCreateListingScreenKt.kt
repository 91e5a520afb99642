/*
 * Holds the fixed composable content of the listing-creation screen as values on one object, so
 * each lambda is built once and the same instance is reused on every composition. The photo icons
 * and the add-photo tile read their sizes, spacing and colours from the theme objects and
 * MaterialTheme when they compose, so they follow the current theme. The values take no parameters
 * and share no state, so they can be used in any order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Suppress("unused")
internal object ComposableSingletonsCreateListingScreenKt {

    /**
     * Add-circle icon with no content description, so accessibility services skip it; the 5 dp
     * padding applies on every side, so an icon at the standard 24 dp takes up 34 dp.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AddCircle,
            contentDescription = null,
            modifier = Modifier.padding(
                all = 5.dp
            )
        )
    }

    // Remove button shown over a selected photo.
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(
                R.string.listing_photo_remove
            ),
            modifier = Modifier.size(
                Sizes.iconSm
            ),
            tint = MaterialTheme.extendedColors.onImage
        )
    }

    // Placeholder content of the "add photo" tile.
    internal val lambda_3: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description because the text label below it carries the
            // meaning, and both use the primary colour so they read as a single control.
            Icon(
                imageVector = Icons.Rounded.AddAPhoto,
                contentDescription = null,
                modifier = Modifier.size(Sizes.iconLg),
                tint = MaterialTheme.colorScheme.primary)
            // The extra-small spacing keeps the label visually attached to the icon while the
            // Column centres the pair in the tile.
            Spacer(modifier = Modifier.height(Spacing.xs))
            // The label is looked up from string resources each time the tile composes, so it
            // follows the device locale.
            val addPhotoLabel = stringResource(R.string.listing_photo_add)
            Text(
                text = addPhotoLabel,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

    // Empty slot content.
    internal val lambda_4: @Composable () -> Unit = {
    }

    // Empty slot content.
    internal val lambda_5: @Composable () -> Unit = {
    }

    // Empty slot content.
    internal val lambda_6: @Composable () -> Unit = {
    }
}
