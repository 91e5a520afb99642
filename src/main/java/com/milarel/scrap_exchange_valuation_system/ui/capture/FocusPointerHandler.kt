/*
 * Turns taps on the camera preview into a camera action. Each tap position is mapped through the
 * preview's metering point factory and written into an h1_2 along with the factory's a value. That
 * action is passed to the camera held in shared state, and the raw tap offset is stored in
 * focusPoint.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.PointF
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import b0.h1_2
import b0.z

class FocusPointerHandler(
    private val camera: MutableState<b0.l_2?>,
    private val previewViewInstance: MutableState<r0.j_2?>,
    private val focusPoint: MutableState<Offset?>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { offset -> handleTap(offset) })
    }

    private fun handleTap(offset: Offset) {
        // These three early returns mean a tap made before the camera, preview or factory is
        // available does nothing, and focusPoint is left unchanged.
        val cameraValue = camera.value ?: return
        val previewView = previewViewInstance.value ?: return
        val factory = previewView.meteringPointFactory ?: return
        // Map the tap position through the preview's transform matrix, if one is set
        val pointFactory = factory as r0.l_2
        val coordinates = floatArrayOf(offset.x, offset.y)
        // The factory's monitor is held while d is read and used, so d is checked and applied
        // under one lock.
        val point: PointF = synchronized(pointFactory) {
            // When d is null, the block yields r0.l_2.e and the tap coordinates are not used.
            val matrix = pointFactory.d ?: return@synchronized r0.l_2.e
            // mapPoints rewrites the array in place, which is why the result is read back from
            // coordinates. For example, a matrix that scales by 2 turns a tap at (100, 50) into
            // (200, 100).
            matrix.mapPoints(coordinates)
            PointF(coordinates[0], coordinates[1])
        }
        val action = h1_2()
        action.a = point.x
        action.b = point.y
        action.c = factory.a
        // The unmapped offset is stored, so focusPoint stays in the pointer-input coordinate
        // space, not the mapped one.
        focusPoint.value = offset
        cameraValue.a().k(z(z(action)))
    }
}
