/*
 * Full-screen camera for listing photos. It asks for camera permission, binds a preview and a
 * shared capture use case to the back camera, and draws the live-guess overlay, a shutter and
 * close controls on top. A loop samples the preview bitmap every 400 ms and passes JPEGs to
 * onFrame when the gate admits them. Each shutter press writes a new cache file and passes it to
 * onCaptured. The camera is unbound when the composable leaves.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessGate
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessOverlay
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveGuessState
import com.milarel.scrap_exchange_valuation_system.ui.capture.takeWysiwygPhoto
import com.milarel.scrap_exchange_valuation_system.ui.capture.toGuessJpeg
import com.milarel.scrap_exchange_valuation_system.ui.capture.wysiwygImageCapture
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File

/**
 * Full-screen camera for listing photos: the live material guess over the preview, a shutter that
 * saves each shot to a file for [onCaptured], and a close button. Preview frames go to [onFrame]
 * only when [gate] admits them.
 */
@Composable
fun ListingCamera(
    photoCount: Int,
    maxPhotos: Int,
    liveState: LiveGuessState,
    gate: LiveGuessGate,
    onFrame: (ByteArray) -> Unit,
    onCaptured: (File) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The first value comes from the current permission check. After that it changes only through
    // the launcher result.
    var granted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    // A grant sets granted to true, which swaps the prompt for the preview on the next
    // recomposition.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted = it }
    // One ImageCapture is remembered, so the instance bound to the camera is the same one the
    // shutter calls.
    val imageCapture = remember { wysiwygImageCapture() }
    // Set from inside the AndroidView factory. When it changes from null, the frame loop below
    // restarts with the view.
    var previewView by remember { mutableStateOf<PreviewView?>(null) }
    // Kept so onDispose can unbind it. It stays null until the provider future completes.
    var cameraProvider by remember { mutableStateOf<ProcessCameraProvider?>(null) }

    DisposableEffect(Unit) {
        // If the provider never arrived, this is a no-op.
        onDispose { cameraProvider?.unbindAll() }
    }

    // A preview frame is offered about every 400 ms; the gate decides which ones are sent.
    LaunchedEffect(previewView) {
        // On the first run the view does not exist yet, so the effect ends. It runs again once
        // previewView is set.
        val view = previewView ?: return@LaunchedEffect
        while (isActive) {
            delay(400L)
            // bitmap is null until the preview shows frames, so those ticks are skipped without
            // asking the gate.
            val frame = view.bitmap ?: continue
            // The JPEG is encoded only after the gate admits the frame, so rejected ticks cost
            // only the bitmap read.
            if (gate.tryAcquire(System.currentTimeMillis(), true)) onFrame(frame.toGuessJpeg())
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        if (!granted) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // The result arrives in the launcher callback above.
                Button(onClick = { permission.launch(Manifest.permission.CAMERA) }) { Text("Allow camera") }
                // Declining closes the camera. The permission is not asked again here.
                TextButton(onClick = onClose) { Text("Not now", color = Color.White) }
            }
        } else {
            AndroidView(
                factory = { ctx ->
                    PreviewView(ctx).also { view ->
                        val providerFuture = ProcessCameraProvider.getInstance(ctx)
                        // The listener runs on the main executor, so it may write Compose state
                        // and bind use cases.
                        providerFuture.addListener(
                            {
                                val provider = providerFuture.get()
                                cameraProvider = provider
                                val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
                                // Anything this provider had bound is cleared before the preview
                                // and imageCapture are bound together.
                                provider.unbindAll()
                                // Binding to lifecycleOwner makes the camera follow that
                                // lifecycle, as well as the unbind in onDispose.
                                provider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                            },
                            ContextCompat.getMainExecutor(ctx),
                        )
                        // Assigned as soon as the view is built, before the provider is ready, so
                        // the frame loop may start while bitmap is still null.
                        previewView = view
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
            LiveGuessOverlay(liveState, modifier = Modifier.align(Alignment.TopCenter).safeDrawingPadding().padding(top = 64.dp))
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().safeDrawingPadding().padding(Spacing.xl),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count is only displayed; this composable does not stop the shutter at
                // maxPhotos.
                Text("$photoCount/$maxPhotos", color = Color.White, style = MaterialTheme.typography.labelLarge)
                // The file name includes the current milliseconds. The aspect ratio is width over
                // height, for example 1080/1920 = 0.5625. It is null while the view has zero
                // height, which avoids a division by zero.
                Surface(
                    onClick = {
                        val file = File(context.cacheDir, "listing_${System.currentTimeMillis()}.jpg")
                        imageCapture.takeWysiwygPhoto(context, file, previewView?.takeIf { it.height > 0 }?.let { it.width.toFloat() / it.height }, scope) { onCaptured(it) }
                    },
                    shape = CircleShape,
                    color = Color.White,
                    modifier = Modifier.size(72.dp),
                ) {}
                // Done and the close icon both call onClose.
                TextButton(onClick = onClose) { Text("Done", color = Color.White) }
            }
        }
        // Drawn last in the box, so it sits above both the permission prompt and the preview.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopStart).safeDrawingPadding()) {
            Icon(Icons.Default.Close, contentDescription = "Close camera", tint = Color.White)
        }
    }
}
