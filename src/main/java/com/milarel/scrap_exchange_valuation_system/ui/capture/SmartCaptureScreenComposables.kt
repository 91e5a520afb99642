/*
 * Collects fixed composable lambdas for the smart capture screen: back icons, large placeholder
 * icons, button labels, a full-size success tint, a best-match badge, a completion message and
 * permission prompt labels. Lambdas with a RowScope receiver match the content slot of Material3
 * buttons, whose row lays out icon, spacer and label; the AnimatedVisibilityScope one fits the
 * body of an AnimatedVisibility. As vals of an object, each is created once and reused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PhotoCamera

/**
 * MagicNumber covers the literal dp and alpha values used throughout the lambdas below.
 */
@Suppress("MagicNumber", "UnusedPrivateMember")
internal object SmartCaptureScreenComposables {
    internal val lambda1: @Composable () -> Unit =
        @Composable {
            // The two back icons differ only in tint: onBackground here for a plain background,
            // onImage in lambda4 for use over an image.
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back", tint = MaterialTheme.colorScheme.onBackground)
        }

    internal val lambda2: @Composable () -> Unit =
        @Composable {
            // The 24 dp padding on each side adds space around the glyph, giving the placeholder a
            // larger footprint without scaling the vector itself.
            Icon(Icons.Rounded.CameraAlt, null, Modifier.padding(24.dp), MaterialTheme.colorScheme.primary)
        }

    internal val lambda3: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Rounded.PhotoCamera, null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text("Start Scanning", fontWeight = FontWeight.Bold)
        }

    internal val lambda4: @Composable () -> Unit =
        @Composable {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back", tint = MaterialTheme.extendedColors.onImage)
        }

    /**
     * A full-size box tinted with the success colour at 20 percent alpha washes over the whole
     * area while the enclosing AnimatedVisibility shows it.
     */
    internal val lambda5: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.extendedColors.success.copy(alpha = 0.2f)),
            )
        }

    internal val lambda6: @Composable RowScope.() -> Unit =
        @Composable {
            Icon(Icons.Rounded.AutoAwesome, null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            Text("Analyze All Images", fontWeight = FontWeight.Bold)
        }

    internal val lambda7: @Composable RowScope.() -> Unit =
        @Composable {
            // Text colour is onImage, so this label expects to sit over an image rather than a
            // theme surface.
            Text(
                "Analyze Now",
                color = MaterialTheme.extendedColors.onImage,
                style = MaterialTheme.typography.labelMedium,
            )
        }

    internal val lambda8: @Composable () -> Unit =
        @Composable {
            Icon(Icons.Rounded.AutoAwesome, null, Modifier.padding(24.dp), MaterialTheme.colorScheme.primary)
        }

    internal val lambda9: @Composable () -> Unit =
        @Composable {
            // The badge text carries its own small padding and onPrimary colour, so the container
            // drawing it needs a primary-coloured background to stay readable.
            Text(
                "Best match",
                Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
            )
        }

    internal val lambda10: @Composable () -> Unit =
        @Composable {
            // Icon and message share the success colour and an 8 dp spaced row, so the line reads
            // as one confirmation.
            Row(
                Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Rounded.CheckCircle, null, Modifier.size(18.dp), MaterialTheme.extendedColors.success)
                Text(
                    "All photos captured. Tap Analyze",
                    color = MaterialTheme.extendedColors.success,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

    internal val lambda11: @Composable () -> Unit =
        @Composable {
            // Tinted onErrorContainer to match an error container behind it; it keeps a Dismiss
            // description because it has no text label.
            Icon(Icons.Rounded.Close, "Dismiss", Modifier.size(18.dp), MaterialTheme.colorScheme.onErrorContainer)
        }

    internal val lambda12: @Composable RowScope.() -> Unit =
        @Composable {
            // Permission prompt labels are plain strings whose style comes from the enclosing
            // button.
            Text("Grant Permission")
        }

    internal val lambda13: @Composable RowScope.() -> Unit =
        @Composable {
            Text("Dismiss")
        }
      }
