/*
 * Holds the icons of the listing form's location field and its success state as values on one
 * object, so each composable lambda is created once and reused. The retry and resolved icons carry
 * localized content descriptions because they show status on their own. The large check mark has
 * none, so accessibility services skip it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Suppress("unused")
internal object ComposableSingletonsListingFormComponentsKt {

    /**
     * Retry icon tinted with the primary colour; its description comes from resources, so screen
     * readers announce the retry action.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Refresh,
            contentDescription = stringResource(
                R.string.listing_location_retry
            ),
            tint = MaterialTheme.colorScheme.primary)
    }

    /**
     * Check icon for a resolved location, tinted from the extended success colour instead of the
     * standard colour scheme.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = stringResource(
                R.string.listing_location_resolved
            ),
            tint = MaterialTheme.extendedColors.success
        )
    }

    internal val lambda_3: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // The icon is 12 dp larger than the theme's large icon size, so an iconLg of 32 dp
            // would give 44 dp; the Box wraps and centres it.
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(
                    size = Sizes.iconLg +
                            12.dp
                ),
                tint = MaterialTheme.extendedColors.onSuccessContainer
            )
        }
    }
}
