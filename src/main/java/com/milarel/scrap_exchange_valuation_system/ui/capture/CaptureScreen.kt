/*
 * Runs a camera screen that takes up to five photos of scrap with the back camera, sends them to
 * the view model for analysis, and asks the user to confirm the result before passing it on. Each
 * shutter press saves a JPEG to the cache directory and appends it to the captured list. That
 * list's size drives the step dots, the counter, the shutter's visibility, the "analyze now"
 * button and the current step. Analysis starts on its own at five photos, or on request at three
 * or four. The view model's result opens a confirmation dialog, whose buttons either hand the
 * result to onResultReady or restart capture. Alongside this, the accelerometer feeds a level
 * indicator for the top-down shot, and a frame analyzer feeds a live detection box and a quality
 * banner while guidance is on.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CreditCard
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.FlashOff
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.material.icons.rounded.LocalDrink
import androidx.compose.material.icons.rounded.NotInterested
import androidx.compose.material.icons.rounded.Paid
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.Straighten
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.model.AnalysisResult
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.AppAlertDialog
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import app.common.FormatUtils
import app.common.FormatUtils.formatPercent
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.AnalysisViewModel

/**
 * Upper bound on photos per item. At this count the shutter is hidden, and reaching it starts
 * analysis without a tap on the check button.
 */
private const val MAX_ANGLES = 5
/**
 * Fewest photos for manual analysis. The check button appears only for counts in MIN_ANGLES until
 * MAX_ANGLES, which with these values means 3 or 4.
 */
private const val MIN_ANGLES = 3

/**
 * Choices for the scale reference sheet. The first entry, "None", is the default and stands for no
 * reference. Its name is compared as a string in analyzeCaptured and in the scale button's active
 * state, so renaming it changes both. From this screen, only an entry's name reaches the view
 * model, and only its name and icon are displayed; the two numbers are not read here.
 */
internal val REFERENCE_OBJECTS: List<ReferenceObject> = listOf(
    ReferenceObject("None", 0f, 0f, Icons.Rounded.NotInterested),
    ReferenceObject("Coin (5 Rs)", 2.4f, 2.4f, Icons.Rounded.Paid),
    ReferenceObject("A4 Paper", 21f, 29.7f, Icons.Rounded.Description),
    ReferenceObject("Plastic Bottle", 6.5f, 22f, Icons.Rounded.LocalDrink),
    ReferenceObject("Credit Card", 8.56f, 5.39f, Icons.Rounded.CreditCard),
)

/**
 * Each key becomes a toggleable chip in the scale sheet. The selected key travels to the view
 * model as the material override.
 */
internal val MATERIALS: List<String> = Materials.KEYS

/**
 * Composable entry point for capture. initialName preselects the reference object with that exact
 * name, falling back to "None" when nothing matches or it is null. initialMaterial seeds the
 * material override. Without camera permission the screen shows only a permission prompt and
 * returns early, so none of the camera state below it is ever created.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CaptureScreen(
    viewModel: AnalysisViewModel,
    initialMaterial: String? = null,
    initialName: String? = null,
    onResultReady: (AnalysisResult) -> Unit,
) {
    // The context is used for the sensor service, the camera provider, temp files in cacheDir and
    // toasts.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsState()

    // Permission
    val permissions = arrayOf(Manifest.permission.CAMERA)
    // Seeded from the current grant, so a user who already granted the camera is never prompted.
    var hasPermission by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, permissions[0])
                == PackageManager.PERMISSION_GRANTED,
        )
    }
    // With only CAMERA requested, the map holds at most one entry. The flag mainly serves as the
    // key that re-runs the real system check in cameraGranted below.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { granted ->
        hasPermission = granted.values.all { it }
    }
    // Runs once when the screen enters composition and asks only if the permission is still
    // missing.
    LaunchedEffect(Unit) {
        if (!hasPermission) permissionLauncher.launch(permissions)
    }

    // One ImageCapture use case is kept across recompositions. It is bound to the camera in the
    // preview factory and used by the shutter.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // Written only by the analyzer callback while guidance is on. It is drawn as the live
    // detection box.
    var currentDetection by remember { mutableStateOf<Detection?>(null) }
    /** Whether on-device guidance is enabled. Default on, toggleable in-session. */
    var guidanceOn by remember { mutableStateOf(true) }
    // Starts at TOP. After each saved photo it moves to the entry whose index equals the new photo
    // count, and resetCapture puts it back to TOP.
    var step by remember { mutableStateOf(CaptureStep.TOP) }
    // Turned on for 100 ms after each saved photo to draw a full-screen flash.
    var showFlash by remember { mutableStateOf(false) }
    // A state list, so adding or clearing files recomposes the dots, the counter and the buttons.
    // The files live in the app's cache directory.
    val captured = remember { mutableStateListOf<File>() }
    // The latest analyzer frame result. Only its quality is read here, for the hint banner.
    var frameResult by remember { mutableStateOf<FrameResult?>(null) }
    // Read once when the camera is bound and flipped by the flash button. The button also switches
    // the torch directly on the bound camera.
    var flashMode by remember { mutableIntStateOf(ImageCapture.FLASH_MODE_OFF) }
    var selectedObject by remember {
        mutableStateOf(REFERENCE_OBJECTS.firstOrNull { it.name == initialName } ?: REFERENCE_OBJECTS[0])
    }
    // A null value means no override. Chips in the scale sheet set it, and tapping the already
    // selected chip clears it back to null.
    var materialOverride by remember { mutableStateOf(initialMaterial) }
    // Opened by the scale button and by the "adjust" button in the confirmation dialog.
    var showScaleSheet by remember { mutableStateOf(false) }
    // True once a result exists and the confirm dialog is up.
    var showConfirmation by remember { mutableStateOf(false) }

    // Float states written by the sensor listener. isLevel reads them during composition, so each
    // sensor event can recompose the level indicator.
    val pitch = remember { mutableFloatStateOf(0f) }
    val roll = remember { mutableFloatStateOf(0f) }

    // Maps the "None" reference to null and passes a copy of the captured list, so clearing the
    // state list later does not change what the view model received.
    fun analyzeCaptured() {
        val reference = selectedObject.name.takeIf { it != "None" }
        viewModel.analyze(captured.toList(), reference, materialOverride)
    }

    // Hides the dialog first, then clears view-model state and the photo list, and returns to the
    // first step. After this, a new result can open the dialog again through the effect keyed on
    // uiState.result.
    fun resetCapture() {
        showConfirmation = false
        viewModel.reset()
        captured.clear()
        step = CaptureStep.TOP
    }

    // The accelerometer drives the level indicator shown for the top-down shot.
    val sensorManager = remember { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    // Registers once when the screen enters composition and unregisters when it leaves, so sensor
    // events stop with the screen.
    DisposableEffect(Unit) {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                // For the accelerometer, values[0] and values[1] are the x and y accelerations in
                // m/s² including gravity. Both are near zero when the phone lies flat, with
                // gravity on z. A tilt of about 2.9° gives 9.81 × sin(2.9°) ≈ 0.5, the level
                // threshold used below.
                pitch.floatValue = event.values[1]
                roll.floatValue = event.values[0]
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        // SENSOR_DELAY_UI gives a rate suited to updating the interface rather than the fastest
        // rate.
        sensorManager.registerListener(
            listener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI,
        )
        onDispose { sensorManager.unregisterListener(listener) }
    }

    // The callback reads guidanceOn at call time. While guidance is off, results are dropped, and
    // frameResult and currentDetection keep whatever values they last held.
    val analyzer = remember {
        CircularNetAnalyzer(context) { result ->
            if (guidanceOn) {
                frameResult = result
                currentDetection = result.detection
            }
        }
    }
    // KEEP_ONLY_LATEST drops older frames when the analyzer falls behind. The analyzer runs on the
    // main executor, the same thread that composes this screen.
    val imageAnalysis = remember {
        ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { it.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer) }
    }
    // Closes the analyzer when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { analyzer.close() }
    }

    // A fresh result opens the confirmation dialog once.
    LaunchedEffect(uiState.result) {
        if (uiState.result != null && !showConfirmation) showConfirmation = true
    }

    // Only the first quality issue is turned into guidance, and a non-null guidance hides the
    // error text in the banner below.
    val issue = uiState.qualityIssues.firstOrNull()
    val guidance = issue?.let { qualityGuidanceFor(it) }

    // Re-reads the actual system permission whenever the launcher's answer changes, so the gate
    // follows the real grant rather than the launcher's map.
    val cameraGranted = remember(hasPermission) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
    if (!cameraGranted) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            EmptyState(
                icon = Icons.Rounded.PhotoCamera,
                title = stringResource(R.string.capture_permission_title),
                message = stringResource(R.string.capture_permission_body),
                actionLabel = stringResource(R.string.capture_permission_action),
                onAction = { permissionLauncher.launch(permissions) },
            )
        }
        // Returning here skips every remember call below. Camera, focus and preview state exist
        // only once permission is granted.
        return
    }

    // Set asynchronously once the provider binds the use cases. It stays null if binding fails,
    // and then tap-to-focus and the torch button do nothing.
    var camera by remember { mutableStateOf<Camera?>(null) }
    // The last tap position in preview pixels, used to place the focus ring. Cleared 1.5 s after
    // the tap.
    var focusPoint by remember { mutableStateOf<Offset?>(null) }
    // Set by the AndroidView factory. Tap-to-focus needs it for the metering point factory.
    var previewView by remember { mutableStateOf<PreviewView?>(null) }

    // onImage is the fixed on-capture text/icon colour.
    val onImage = MaterialTheme.extendedColors.onImage
    // Translucent backing used behind the overlay text and the inactive buttons.
    val scrim = MaterialTheme.extendedColors.scrim

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        // The factory runs when the view is first created. Camera binding then happens later, on
        // the main thread, once the provider future completes.
        AndroidView(
            factory = { ctx ->
                val view = PreviewView(ctx)
                view.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                previewView = view
                val providerFuture = ProcessCameraProvider.getInstance(ctx)
                providerFuture.addListener({
                    // get() does not block here because the listener runs only after the future
                    // has completed.
                    val cameraProvider = providerFuture.get()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(view.surfaceProvider)
                    try {
                        // Unbinding first clears any use cases bound earlier for this lifecycle
                        // before binding preview, capture and analysis together. The flash mode
                        // chosen so far is copied into ImageCapture at this point only.
                        cameraProvider.unbindAll()
                        imageCapture.flashMode = flashMode
                        // Binding to the lifecycle owner lets CameraX open and close the camera
                        // with the screen's lifecycle.
                        camera = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            CameraSelector.DEFAULT_BACK_CAMERA,
                            preview,
                            imageCapture,
                            imageAnalysis,
                        )
                    } catch (e: Exception) {
                        // On failure, the error is logged and a toast shown, and camera stays
                        // null.
                        e.printStackTrace()
                        Toast.makeText(ctx, "Camera unavailable", Toast.LENGTH_LONG).show()
                    }
                }, ContextCompat.getMainExecutor(ctx))
                view
            },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Tap to focus and meter at the touched point.
                    detectTapGestures { offset ->
                        focusPoint = offset
                        // Local copies of the state values allow the null checks to smart-cast.
                        val view = previewView
                        val cam = camera
                        if (view != null && cam != null) {
                            // The view's metering point factory converts view pixel coordinates
                            // into a point CameraX can focus and meter on.
                            val point = view.meteringPointFactory.createPoint(offset.x, offset.y)
                            cam.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
                        }
                    }
                },
        )

        // Capture flash.
        if (showFlash) {
            // A solid overlay in the on-image colour, shown for the brief flash after each saved
            // photo.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(onImage),
            )
        }

        // Focus ring, hidden again after a short delay.
        val point = focusPoint
        if (point != null) {
            // The ring is 64 dp wide, so it is shifted by half that (32 dp) converted to pixels to
            // centre it on the tap. At density 3, a tap at (300, 600) gives a top-left corner of
            // (204, 504).
            val density = LocalDensity.current
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .offset {
                        IntOffset(
                            (point.x - density.density * 32).toInt(),
                            (point.y - density.density * 32).toInt(),
                        )
                    }
                    .border(2.dp, onImage.copy(alpha = 0.7f), CircleShape),
            )
            // Keyed on the tap point, so a new tap cancels the old timer and restarts the 1.5 s
            // wait.
            LaunchedEffect(point) {
                delay(1500)
                focusPoint = null
            }
        }

        // Live detection box; its bounds are fractions of the preview size.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The constraints are in pixels, and the detection box bounds are fractions between 0
            // and 1.
            val density = LocalDensity.current
            val width = constraints.maxWidth.toFloat()
            val height = constraints.maxHeight.toFloat()
            // With no detection, the lambda returns early and nothing is drawn.
            val detection = currentDetection ?: return@BoxWithConstraints
            val box = detection.boundingBox
            val left = box.left
            val top = box.top
            // Each fraction is scaled by the preview size. With left 0.25, right 0.75 and a width
            // of 1080 px, the box is 540 px wide and starts 270 px from the left.
            val boxWidth = (box.right - left) * width
            val boxHeight = (box.bottom - top) * height
            Surface(
                modifier = with(density) {
                    Modifier
                        .offset((left * width).toDp(), (top * height).toDp())
                        .size(boxWidth.toDp(), boxHeight.toDp())
                },
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
            ) {
                Text(
                    text = detection.label,
                    modifier = Modifier.padding(Spacing.sm),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }

        // Level indicator for the top-down shot.
        if (step == CaptureStep.TOP) {
            // Level means both axes are under 0.5 m/s², which is roughly within 3° of flat.
            val isLevel = abs(pitch.floatValue) < 0.5f && abs(roll.floatValue) < 0.5f
            val levelColor = if (isLevel) {
                MaterialTheme.extendedColors.success
            } else {
                onImage.copy(alpha = 0.6f)
            }
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(150.dp),
                contentAlignment = Alignment.Center,
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // The fixed ring marks the target. The filled bubble sits inside it when the
                    // phone is level.
                    drawCircle(color = levelColor, radius = 8f, style = Stroke(width = 4f))
                    // Readings are scaled by 10 and clamped to ±75 drawing units. A roll of 3
                    // moves the bubble 30 units sideways, and any roll of 7.5 or more hits the
                    // limit.
                    val dx = (roll.floatValue * 10).coerceIn(-75f, 75f)
                    val dy = (pitch.floatValue * 10).coerceIn(-75f, 75f)
                    drawCircle(
                        color = levelColor,
                        radius = 12f,
                        center = Offset(center.x + dx, center.y + dy),
                    )
                }
                // The "level" label is placed below the bubble and appears only while isLevel
                // holds.
                if (isLevel) {
                    Text(
                        text = stringResource(R.string.capture_level),
                        modifier = Modifier.padding(top = 80.dp),
                        color = MaterialTheme.extendedColors.success,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }

        // The banner needs both guidance on and a frame result that carries quality.
        val quality = frameResult?.quality
        if (guidanceOn && quality != null) {
            ScanHintBanner(
                quality,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .statusBarsPadding()
                    .padding(top = 120.dp)
                    .padding(horizontal = Spacing.lg),
            )
        }

        // Step progress and instructions.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(top = Spacing.xxl)
                .padding(horizontal = Spacing.xl),
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One dot per capture step, in enum order.
            Row(
                modifier = Modifier
                    .background(scrim, CircleShape)
                    .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CaptureStep.entries.forEach { entry ->
                    val isCurrent = entry == step
                    // Dots are marked done by photo count, not by step. With 2 photos, the first
                    // two entries show the success colour and the current step shows the primary
                    // colour.
                    val isDone = captured.size > entry.ordinal
                    val dotColor = if (isDone) {
                        MaterialTheme.extendedColors.success
                    } else if (isCurrent) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        onImage.copy(alpha = 0.5f)
                    }
                    Box(
                        modifier = Modifier
                            .size(if (isCurrent) 10.dp else 8.dp)
                            .clip(CircleShape)
                            .background(dotColor),
                    )
                }
            }
            // Title and instruction come from string resources carried by the current step.
            Text(
                text = stringResource(step.labelRes),
                color = onImage,
                style = MaterialTheme.typography.titleLarge,
            )
            Text(
                text = stringResource(step.instructionRes),
                color = onImage.copy(alpha = 0.85f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Bottom controls.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = Spacing.xxl),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xl),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // flashOn is derived from flashMode. The click flips the state and enables or disables
            // the torch on the bound camera in the same action.
            val flashOn = flashMode == ImageCapture.FLASH_MODE_ON
            OverlayIconButton(
                icon = if (flashOn) Icons.Rounded.FlashOn else Icons.Rounded.FlashOff,
                contentDescription = stringResource(
                    if (flashOn) R.string.capture_flash_off else R.string.capture_flash_on,
                ),
                active = flashOn,
                onClick = {
                    flashMode = if (flashOn) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
                    camera?.cameraControl?.enableTorch(!flashOn)
                },
            )
            // While analysis runs, a spinner replaces the shutter, the counter and the check
            // button, so no photos can be added mid-analysis.
            if (uiState.isLoading) {
                Box(modifier = Modifier.size(80.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = onImage)
                }
            } else {
                // The shutter disappears once the limit is reached.
                if (captured.size < MAX_ANGLES) {
                    ShutterButton(
                        onClick = {
                            val file = File.createTempFile("capture_", ".jpg", context.cacheDir)
                            imageCapture.takePicture(
                                ImageCapture.OutputFileOptions.Builder(file).build(),
                                ContextCompat.getMainExecutor(context),
                                object : ImageCapture.OnImageSavedCallback {
                                    // Runs on the main executor, so updating state here is on the
                                    // composing thread.
                                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                                        showFlash = true
                                        scope.launch {
                                            delay(100)
                                            showFlash = false
                                        }
                                        // Several captures can be in flight if the shutter is
                                        // tapped quickly. A save that completes after the list is
                                        // already full deletes its file instead of adding it.
                                        if (captured.size >= MAX_ANGLES) {
                                            file.delete()
                                            return
                                        }
                                        captured.add(file)
                                        // The fifth photo starts analysis immediately. Otherwise,
                                        // the step moves to the entry at the new count, and
                                        // getOrElse keeps the current step if there are fewer
                                        // entries than photos.
                                        if (captured.size >= MAX_ANGLES) {
                                            analyzeCaptured()
                                        } else {
                                            step = CaptureStep.entries.getOrElse(captured.size) { step }
                                        }
                                    }

                                    // A failed shot deletes its empty file and shows a toast. The
                                    // photo list and the step stay as they were.
                                    override fun onError(exception: ImageCaptureException) {
                                        exception.printStackTrace()
                                        file.delete()
                                        Toast.makeText(context, "Photo capture failed. Try again.", Toast.LENGTH_SHORT).show()
                                    }
                                },
                            )
                        },
                    )
                }
                // Shows progress such as "3/5", using the live list size.
                Text(
                    text = "${captured.size}/$MAX_ANGLES",
                    color = onImage,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Offers early analysis only at 3 or 4 photos, because at 5 analysis has already
                // started.
                if (captured.size in MIN_ANGLES until MAX_ANGLES) {
                    OverlayIconButton(
                        icon = Icons.Rounded.Check,
                        contentDescription = stringResource(R.string.capture_analyze_now),
                        active = true,
                        onClick = { analyzeCaptured() },
                        size = 56.dp,
                    )
                }
            }
            // Toggling guidance decides whether analyzer results update the banner and detection
            // box. The description names the action the tap will perform.
            OverlayIconButton(
                icon = Icons.Rounded.TipsAndUpdates,
                contentDescription = stringResource(
                    if (guidanceOn) R.string.capture_guidance_off else R.string.capture_guidance_on,
                ),
                active = guidanceOn,
                onClick = { guidanceOn = !guidanceOn },
            )
            // Highlighted whenever a real reference or a material override is set.
            OverlayIconButton(
                icon = Icons.Rounded.Straighten,
                contentDescription = stringResource(R.string.capture_scale_sheet),
                active = selectedObject.name != "None" || materialOverride != null,
                onClick = { showScaleSheet = true },
            )
        }

        // Quality guidance or analysis error.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(Spacing.lg),
        ) {
            // Visible while there is quality guidance or an error message.
            AnimatedVisibility(
                visible = guidance != null || uiState.error != null,
                enter = Motion.enter(),
                exit = Motion.exit,
            ) {
                // Tapping calls clearError, and at the photo limit also starts the capture over.
                // Quality guidance takes priority over the error text when both exist.
                Surface(
                    onClick = {
                        viewModel.clearError()
                        if (!uiState.isLoading && captured.size >= MAX_ANGLES) resetCapture()
                    },
                    shape = MaterialTheme.shapes.large,
                    color = scrim,
                ) {
                    Column(
                        modifier = Modifier.padding(Spacing.lg),
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        if (guidance != null) {
                            Text(guidance.title, color = onImage, style = MaterialTheme.typography.titleMedium)
                            Text(guidance.message, color = onImage, style = MaterialTheme.typography.bodyMedium)
                            Text(
                                guidance.tip,
                                color = onImage.copy(alpha = 0.85f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            // Shown only when there is no guidance, and orEmpty keeps the Text
                            // from receiving null.
                            Text(
                                uiState.error.orEmpty(),
                                color = onImage,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        }

        // Scale reference and material picker.
        if (showScaleSheet) {
            // Choices made here take effect the next time analyzeCaptured runs. Nothing is
            // reanalysed when the sheet closes.
            ModalBottomSheet(
                onDismissRequest = { showScaleSheet = false },
                shape = MaterialTheme.shapes.extraLarge,
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = { BottomSheetDefaults.DragHandle() },
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.lg)
                        .padding(bottom = Spacing.xl),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    Text(
                        stringResource(R.string.capture_scale_sheet),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Reference chips are single-select. Tapping another chip replaces the choice,
                    // and choosing "None" turns the reference off.
                    REFERENCE_OBJECTS.forEach { reference ->
                        FilterChip(
                            selected = reference == selectedObject,
                            onClick = { selectedObject = reference },
                            label = { Text(reference.name) },
                            leadingIcon = { Icon(reference.icon, contentDescription = null) },
                        )
                    }
                    // Material chips act as a toggle. Tapping the selected chip clears the
                    // override, and tapping another one replaces it.
                    MATERIALS.forEach { material ->
                        FilterChip(
                            selected = material == materialOverride,
                            onClick = {
                                materialOverride = if (material == materialOverride) null else material
                            },
                            label = { Text(material) },
                        )
                    }
                    // The system's OK string only closes the sheet, since the choices are already
                    // applied on each tap.
                    TextButton(onClick = { showScaleSheet = false }) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }

        // Confirmation of the engine's result before handing it on.
        val result = uiState.result
        // The dialog needs both the flag and a result. resetCapture lowers the flag, which removes
        // the dialog even before the view model clears its result.
        if (showConfirmation && result != null) {
            // An empty dismiss handler ignores back presses and outside taps, so the user must
            // pick one of the two buttons.
            AppAlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(
                        onClick = {
                            onResultReady(result)
                            resetCapture()
                        },
                    ) {
                        // Confirming passes the local result captured for this dialog to
                        // onResultReady, then resets for the next item.
                        Text(stringResource(R.string.capture_confirm_continue))
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            resetCapture()
                            showScaleSheet = true
                        },
                    ) {
                        // Adjusting throws away the current photos and result, then opens the
                        // scale sheet so the next round can use a different reference or material.
                        Text(stringResource(R.string.capture_confirm_adjust))
                    }
                },
                icon = { Icon(Icons.Rounded.CheckCircle, contentDescription = null) },
                title = { Text(stringResource(R.string.capture_confirm_title)) },
                text = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.capture_confirm_body),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = with(FormatUtils) {
                                // The unknown-material string is passed in as the fallback text.
                                result.primaryMaterial.capitalizedFirstOrDefault(
                                stringResource(R.string.capture_unknown_material),
                            ) },
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineMedium,
                        )
                        // Confidence is converted to Float before formatPercent formats it for the
                        // chip label.
                        StatusChip(
                            stringResource(R.string.capture_confidence, formatPercent(result.confidence.toFloat())),
                            tone = ChipTone.Brand,
                        )
                    }
                },
            )
        }
    }
}

/**
 * A circular overlay button. When active it uses the primary background and onPrimary tint;
 * otherwise the scrim background and on-image tint. Its size defaults to the theme's touch-target
 * size.
 */
@Composable
private fun OverlayIconButton(
    icon: ImageVector,
    contentDescription: String,
    active: Boolean,
    onClick: () -> Unit,
    size: Dp = Sizes.touchTarget,
) {
    val background = if (active) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.extendedColors.scrim
    }
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(size)
            .background(background, CircleShape),
    ) {
        val tint = if (active) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.extendedColors.onImage
        }
        Icon(icon, contentDescription, tint = tint)
    }
}

/**
 * A plain Box acting as the shutter. It is an 80 dp ring with a 4 dp border, and 8 dp padding
 * leaves an inner filled disc. The semantics give it a button role and a label, because it is not
 * a Button composable. Taps are caught with detectTapGestures rather than clickable.
 */
@Composable
private fun ShutterButton(
    onClick: () -> Unit,
) {
    val onImage = MaterialTheme.extendedColors.onImage
    val label = stringResource(R.string.capture_shutter)
    Box(
        modifier = Modifier
            .size(80.dp)
            .border(4.dp, onImage, CircleShape)
            .padding(8.dp)
            .clip(CircleShape)
            .background(onImage)
            .semantics {
                role = Role.Button
                contentDescription = label
            }
            .pointerInput(Unit) {
                detectTapGestures { onClick() }
            },
    )
}

/**
 * Plain-language guidance for a quality-gate reason: a title, the issue's own
 * message (or canned copy when it is blank) and a next step.
 */
private fun qualityGuidanceFor(issue: AppError.QualityIssue): QualityGuidance {
    // Matches the issue code as an exact string. Any other code falls to the generic retake copy.
    // In every branch, a non-blank issue message is kept and only a blank one is replaced.
    return when (issue.code) {
        "OVEREXPOSED" -> QualityGuidance(
            "Too bright",
            issue.message.ifBlank { "The photo is washed out." },
            "Avoid direct light and glare, then retake.",
        )
        "TOO_BLURRY" -> QualityGuidance(
            "Too blurry",
            issue.message.ifBlank { "The photo is blurry or lacks detail." },
            "Hold the phone steady, tap to focus and retake a little closer.",
        )
        "TOO_DARK" -> QualityGuidance(
            "Too dark",
            issue.message.ifBlank { "The photo is too dark to analyse reliably." },
            "Move to brighter light, keep the scrap centred and retake.",
        )
        else -> QualityGuidance(
            "Retake needed",
            issue.message.ifBlank { "Image quality isn't good enough to analyse." },
            "Retake with clear focus and good lighting.",
        )
    }
}
