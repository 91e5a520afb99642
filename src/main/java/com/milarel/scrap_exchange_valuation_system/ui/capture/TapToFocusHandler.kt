/*
 * Starts camera focus and metering wherever the user taps the preview. The camera and PreviewView
 * are read from shared states on every tap, so they can be set after the handler is created. Until
 * both exist and the preview yields a metering point factory, taps are ignored. Each accepted tap
 * position is also stored in focusPoint for the UI.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapToFocusHandler(
    private val camera: MutableState<Camera?>,
    private val previewViewInstance: MutableState<PreviewView?>,
    private val focusPoint: MutableState<Offset?>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps listening for as long as the pointer input scope lives. It calls
        // this block once per tap, with the position in the composable's pixel coordinates.
        detectTapGestures { point ->
            val cam = camera.value ?: return@detectTapGestures
            val preview = previewViewInstance.value ?: return@detectTapGestures
            val meteringPointFactory = preview.meteringPointFactory ?: return@detectTapGestures

            // Map the tap position on the preview to a camera metering point
            val meteredPoint = meteringPointFactory.createPoint(point.x, point.y)
            // A builder given only a point uses the CameraX default metering modes and auto-cancel
            // behaviour.
            val action = FocusMeteringAction.Builder(meteredPoint).build()
            // focusPoint is set before the camera call, so the tap position is recorded whatever
            // focusing returns; the returned future is not observed.
            focusPoint.value = point
            cam.cameraControl.startFocusAndMetering(action)
        }
    }
}
