/*
 * Builds the login screen's header from composable lambdas held in top-level values. loginHeader
 * stacks a logo surface, the app name and a tagline in a centred column, spaced by Spacing.md. The
 * surface draws loginLogoImage as its content. Being top-level vals, both lambdas are created once
 * and are visible only within this module.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Recycling
import androidx.compose.ui.graphics.vector.rememberVectorPainter

// Brand image shown inside the login header's logo surface
internal val loginLogoImage: @Composable () -> Unit = {
    Image(
        painter = rememberVectorPainter(Icons.Outlined.Recycling),
        contentDescription = "Scrap Exchange logo",
        modifier = Modifier.padding(Spacing.md)
    )
}

// Login header: logo surface, app name and tagline stacked in a centred column
internal val loginHeader: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 72dp box whose image is inset by Spacing.md on each side, so the drawn logo
        // measures 72dp minus twice Spacing.md.
        Surface(
            modifier = Modifier.size(72.dp),
            shape = MaterialTheme.shapes.large,
            color = MaterialTheme.colorScheme.primaryContainer,
            content = loginLogoImage
        )
        // The onBackground colour role is meant for content drawn over the theme's background
        // colour.
        Text(
            text = "Scrap Exchange",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineMedium
        )
        // TextAlign.Center centres each wrapped line within the text's own width, which the
        // column's horizontal alignment alone does not do.
        Text(
            text = "Fair prices for scrap, verified dealers near you.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
