/*
 * Builds the body of the photo edit sheet as a ColumnScope lambda, so the caller decides where it
 * is hosted. It holds no state of its own. Rotation and brightness arrive as parameters, and
 * slider moves go out through onRotationChange and onBrightnessChange. The caller must store the
 * new values and rebuild the lambda, or the sliders and preview stay still. Cropping is handed to
 * the caller's cropLauncher, which also receives the result, while replace, remove and cancel only
 * call their callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SettingsRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

/**
 * Bottom sheet content for editing a listing photo: a preview with crop, rotation and
 * brightness controls, followed by replace, remove and cancel actions.
 */
internal fun photoEditSheetContent(
    cropLauncher: ManagedActivityResultLauncher<CropImageContractOptions, *>,
    uri: Uri,
    rotation: Float,
    brightness: Float,
    onRotationChange: (Float) -> Unit,
    onBrightnessChange: (Float) -> Unit,
    onRetake: () -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.xl)
            .padding(bottom = Spacing.xxl),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        Text(
            text = stringResource(R.string.listing_photo_edit_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
        // The frame is a fixed 220 dp with a rounded clip, so a rotated or letterboxed image stays
        // inside the shape and empty areas show the container colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colorScheme.surfaceContainerHighest),
            contentAlignment = Alignment.Center,
        ) {
            // Rotation and brightness only change how the preview is drawn, and the uri is passed
            // on as it is, including to the cropper. As a worked case, brightness 1.5 turns a
            // channel value of 100 into 150, and 0.5 turns it into 50, while alpha keeps its scale
            // of 1. With ContentScale.Fit a non-square photo turned to 90 or 270 degrees can cross
            // the frame, and the clip cuts it.
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { rotationZ = rotation },
                contentScale = ContentScale.Fit,
                // Brightness is previewed as an equal scale of the red, green and blue channels.
                colorFilter = ColorFilter.colorMatrix(
                    ColorMatrix().apply { setToScale(brightness, brightness, brightness, 1f) },
                ),
            )
        }
        PrimaryButton(
            stringResource(R.string.listing_photo_crop),
            {
                // Gallery and camera sources are off, so the cropper opens this exact uri instead
                // of asking for a new image, with guidelines drawn over the crop area. The cropped
                // result goes to whoever registered cropLauncher, not back into this lambda.
                cropLauncher.launch(
                    CropImageContractOptions(
                        uri,
                        CropImageOptions(
                            imageSourceIncludeGallery = false,
                            imageSourceIncludeCamera = false,
                            guidelines = CropImageView.Guidelines.ON,
                        ),
                    ),
                )
            },
            icon = ja.c0_2.a(),
        )
        // Each label and its slider share this tighter column, so a label sits close to the
        // control it names.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(
                text = stringResource(R.string.listing_photo_rotation),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // Setting steps = 3 adds three stops between the ends, so the slider snaps to 0, 90,
            // 180, 270 or 360 degrees, and 0 and 360 draw the same.
            Slider(
                value = rotation,
                onValueChange = onRotationChange,
                valueRange = 0f..360f,
                steps = 3,
            )
            Text(
                text = stringResource(R.string.listing_photo_brightness),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // With no steps, brightness moves freely from half to one and a half times the
            // original channel values, and 1 leaves the image unchanged.
            Slider(
                value = brightness,
                onValueChange = onBrightnessChange,
                valueRange = 0.5f..1.5f,
            )
        }
        // The action rows sit in their own column without the outer spacing, so they stack
        // directly on one another.
        Column {
            // The sheet never closes itself, so hiding it after a choice is left to each callback.
            SettingsRow(
                ja.c9_2.d(),
                stringResource(R.string.listing_photo_replace),
                onRetake,
            ) {}
            // Marked destructive to set removal apart, and onRemove runs at once with no
            // confirmation step here.
            SettingsRow(
                ja.e0_2.a(),
                stringResource(R.string.listing_photo_remove),
                onRemove,
                destructive = true,
            ) {}
            // Cancel only calls onDismiss, and any rotation or brightness change was already
            // reported through the slider callbacks, so undoing it is up to the caller.
            SettingsRow(
                ja.l_2.a(),
                stringResource(R.string.action_cancel),
                onDismiss,
            ) {}
        }
    }
}
