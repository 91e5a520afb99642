// Stand-in for com.google.maps.android.compose.GoogleMap (maps-compose, not served here): a plain
// box that lays out its markers in a column instead of drawing a map.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {},
) {
    Column(modifier) { content() }
}
