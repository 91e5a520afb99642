/*
 * Keeps three fixed composable slots in one private object: a bottom-sheet drag handle, a large
 * check icon tinted with the primary colour, and a titleLarge heading read from the
 * capture_confirm_title string resource. Each is a val of an object, so callers get the same
 * lambda instance on every composition.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle

private object CaptureScreenComposables {
    /**
     * The opt-in is required because BottomSheetDefaults.DragHandle is marked experimental in
     * Material3.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda1: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }

    /**
     * The icon is decorative, so a null content description keeps it out of accessibility output.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(Sizes.iconLg),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.capture_confirm_title),
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
