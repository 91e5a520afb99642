/*
 * Turns drags on the crop overlay into edits of the shared crop rectangle. The drag start picks
 * the grabbed handle, each move reshapes the rectangle within the drawn image bounds, and the
 * handle state links these callbacks across one gesture.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

/**
 * Drag gestures for the crop overlay: the handle hit at drag start (24dp hit zone)
 * follows the drag and is released when the drag ends or is cancelled.
 */
internal class CropHandlePointerInput(
    private val transform: ImageTransform?,
    private val cropRect: MutableState<Rect?>,
    private val activeHandle: MutableState<Handle?>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // With no transform, no gesture detector is installed, so drags do nothing.
        val tf = transform ?: return
        val hitZonePx = 24.dp.toPx()
        val minSizePx = 48.dp.toPx()
        detectDragGestures(
            onDragStart = { offset ->
                val cur = cropRect.value
                activeHandle.value =
                    if (cur != null) hitTest(offset, cur, hitZonePx) else null
            },
            onDragEnd = { activeHandle.value = null },
            onDragCancel = { activeHandle.value = null },
            onDrag = { change, dragAmount ->
                val grabbed = activeHandle.value
                val cur = cropRect.value
                if (grabbed != null && cur != null) {
                    // Consuming only when a handle is grabbed leaves drags that start away from
                    // every handle to other pointer handlers.
                    change.consume()
                    // dragAmount is the change since the previous event, so it is applied to the
                    // current rectangle rather than the one at drag start.
                    cropRect.value =
                        applyDrag(grabbed, dragAmount, cur, tf.bounds, minSizePx)
                }
            },
        )
    }
}
