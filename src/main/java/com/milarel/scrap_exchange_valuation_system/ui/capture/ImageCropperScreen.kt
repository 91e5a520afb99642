/*
 * Shows a full-screen editor that decodes a photo file, lets the user rotate it in quarter turns,
 * drag a crop box and pick a PhotoFilter, then writes the result as a JPEG in the cache directory
 * and passes that file to onConfirm. The decoded bitmap, the measured canvas size and the rotation
 * feed fitTransform. Its ImageTransform places the drawn image, seeds the crop box through
 * fractionToCanvas and bounds drags through hitTest and applyDrag. On confirm, canvasCropToBitmap
 * reverses the same mapping, so performCrop cuts the matching source pixels, and the chosen filter
 * is applied to them. The geometry helpers take everything they need as arguments and read no
 * screen state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material.icons.filled.RotateRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen image editor for a captured item photo.
 *
 * The user rotates the photo in 90° steps, drags a crop rectangle (corner and edge
 * handles + the interior to move the whole box) over the rotated image, picks an
 * optional filter, and then confirms — or skips editing entirely and keeps the
 * original capture. The confirmed crop is saved and handed back to the caller.
 */
@Composable
fun ImageCropperScreen(
    sourceFile: File,
    angleLabel: String,
    onConfirm: (File) -> Unit,
    onSkip: () -> Unit,
    /**
     * Optional capture guide key: seeds the crop to the framing the overlay suggests
     * for this angle (see [CaptureGuides.cropStart]) instead of the generic default.
     * Null = default.
     */
    guideKey: String? = null,
) {
    // Used only to reach cacheDir when the confirmed crop is written.
    val context = LocalContext.current
    // The save coroutine runs in this composition-bound scope, so it is cancelled if the screen
    // leaves composition before the write finishes.
    val scope = rememberCoroutineScope()

    // Stays null both while decoding and after a failed decode; loadFailed is what tells the two
    // apart in the UI.
    var sourceBitmap by remember { mutableStateOf<Bitmap?>(null) }
    var loadFailed by remember { mutableStateOf(false) }

    // Load the source photo off the main thread.
    LaunchedEffect(sourceFile) {
        // BitmapFactory.decodeFile returns null rather than throwing when the file cannot be
        // decoded, which is the case loadFailed records.
        val bmp = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(sourceFile.absolutePath) }
        sourceBitmap = bmp
        loadFailed = bmp == null
    }

    // Clockwise display rotation in degrees; the Rotate button only ever sets 0, 90, 180 or 270,
    // and the same value is later used to rotate the saved crop.
    var rotationDeg by remember { mutableIntStateOf(0) }
    // Written by onSizeChanged on the canvas box; it stays IntSize.Zero until the first layout,
    // which keeps transform null.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }
    var filter by remember { mutableStateOf(PhotoFilter.ORIGINAL) }
    // Cache for the sharpened full image; it is filled by the effect below and is never cleared
    // while this screen stays composed.
    var sharpenedPreview by remember { mutableStateOf<Bitmap?>(null) }

    // The sharpened preview is computed once, the first time SHARPEN is picked.
    LaunchedEffect(filter, sourceBitmap) {
        val src = sourceBitmap
        // Returns early when the image is not loaded, another filter is selected, or the preview
        // already exists, so switching back to SHARPEN reuses the cached bitmap.
        if (src == null || filter != PhotoFilter.SHARPEN || sharpenedPreview != null) return@LaunchedEffect
        // Sharpening runs on the Default dispatcher because it processes every pixel of the
        // full-size source.
        sharpenedPreview = withContext(Dispatchers.Default) { PhotoFilters.apply(src, PhotoFilter.SHARPEN) }
    }

    // Rebuilt only when the filter changes; the result is passed as the paint to drawBitmap on
    // every frame.
    val paint = remember(filter) { PhotoFilters.paint(filter) }

    // Transform mapping the rotated bitmap onto the canvas.
    val transform = remember(sourceBitmap, canvasSize, rotationDeg) {
        // Null until both the bitmap is decoded and the canvas has a positive size, and every
        // gesture, drawing and confirm path checks for that null.
        val bmp = sourceBitmap
        if (bmp == null || canvasSize.width <= 0 || canvasSize.height <= 0) {
            null
        } else {
            // Example: a 4000x3000 photo in a 1000x1000 canvas at rotation 0 gives scale 0.25,
            // drawn size 1000x750 and offsets (0, 125).
            fitTransform(bmp.width, bmp.height, canvasSize.width, canvasSize.height, rotationDeg)
        }
    }

    // Crop box in canvas pixels, the same space as transform; null before the first seed and right
    // after a rotation, which disables Crop & Use.
    var cropRect by remember { mutableStateOf<Rect?>(null) }

    // Reset the crop box (fractions), mapped on-canvas, whenever geometry changes.
    // Guide-seeded on the original orientation so the crop matches the angle's overlay.
    LaunchedEffect(transform) {
        // Keyed on transform, so the box is re-seeded whenever the bitmap, canvas size or rotation
        // produces a new transform, and any earlier user edits are discarded.
        val tf = transform ?: return@LaunchedEffect
        val src = sourceBitmap ?: return@LaunchedEffect
        // Guide framing is applied only at rotation 0, because cropStart receives the unrotated
        // source size and its fractions would not line up with a rotated image.
        val start = if (guideKey != null && rotationDeg == 0) {
            CaptureGuides.INSTANCE.cropStart(guideKey, src.width.toFloat(), src.height.toFloat())
        } else {
            DEFAULT_CROP
        }
        // Example with DEFAULT_CROP and the 4000x3000 case above: the box becomes left 50, top
        // 162.5, right 950, bottom 837.5 in canvas pixels.
        cropRect = fractionToCanvas(start, tf)
    }

    // Chosen once at drag start by hitTest and kept for the whole gesture, so the box follows the
    // grabbed handle even when the finger leaves the handle area.
    var activeHandle by remember { mutableStateOf<Handle?>(null) }
    // True while the save coroutine runs; it disables rotate, the filter chips, Skip and Crop &
    // Use, so the state cannot change mid-save.
    var isProcessing by remember { mutableStateOf(false) }
    // Set only when the save returns no file; each new confirm attempt clears it.
    var saveFailed by remember { mutableStateOf(false) }

    // Stacks, from top to bottom: a header with Rotate, the weighted crop canvas, the filter
    // chips, a hint or error line, and the action buttons.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EditorBackground)
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Filled.Crop,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = OnEditor,
                    )
                    Text(
                        text = "Crop photo",
                        color = OnEditor,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // angleLabel from the caller is shown only in this hint; it plays no part in the
                // crop.
                Text(
                    text = "Drag the corners or edges \u00b7 $angleLabel",
                    color = OnEditorMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // ≥48dp tap target; actual icon/text stay compact.
            TextButton(
                onClick = {
                    rotationDeg = (rotationDeg + 90) % 360
                    cropRect = null
                },
                modifier = Modifier.heightIn(min = 48.dp),
                enabled = sourceBitmap != null && !isProcessing,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = OnEditor,
                    disabledContentColor = OnEditor.copy(alpha = 0.5f),
                ),
            ) {
                // Each press adds 90 modulo 360 and clears cropRect, so the old box is never shown
                // over the turned image.
                Icon(Icons.Filled.RotateRight, contentDescription = null)
                Text("Rotate")
            }
        }

        // --- Crop canvas -------------------------------------------------
        // The sharpened preview is shown once it is ready; until then the source.
        val displayed = if (filter == PhotoFilter.SHARPEN) sharpenedPreview ?: sourceBitmap else sourceBitmap

        // padding comes before onSizeChanged, so canvasSize is the padded inner area. That is the
        // same area the fillMaxSize Canvas draws into, so transform coordinates match the drawing
        // and touch coordinates.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .onSizeChanged { canvasSize = it }
                .semantics { contentDescription = "Photo to crop. Drag the corners or edges of the box." }
                .pointerInput(transform) {
                    // pointerInput is keyed on transform, so this block restarts with fresh bounds
                    // after a rotation or resize; without a transform, no drag is handled at all.
                    val tf = transform ?: return@pointerInput
                    // Bounds are the drawn image area, not the whole canvas, so the crop box can
                    // never extend over the letterbox margins.
                    val bounds = Rect(tf.offsetX, tf.offsetY, tf.offsetX + tf.drawW, tf.offsetY + tf.drawH)
                    // A touch that hitTest finds on no handle leaves activeHandle null, and the
                    // onDrag below then ignores the whole gesture.
                    detectDragGestures(
                        onDragStart = { down -> activeHandle = cropRect?.let { hitTest(down, it, 48f) } },
                        onDragEnd = { activeHandle = null },
                        onDragCancel = { activeHandle = null },
                        onDrag = { change, amount ->
                            val handle = activeHandle
                            val current = cropRect
                            if (handle != null && current != null) {
                                // The event is consumed only when a handle is active, so drags
                                // that start outside the box are left for other handlers.
                                change.consume()
                                // The same 48f value serves as the hit radius and the minimum box
                                // side, both in raw pixels rather than dp.
                                cropRect = applyDrag(handle, amount, current, bounds, 48f)
                            }
                        },
                    )
                },
            contentAlignment = Alignment.Center,
        ) {
            // Reading cropRect here, in composition, makes every drag update recompose the box and
            // redraw the canvas.
            val crop = cropRect
            Canvas(modifier = Modifier.fillMaxSize()) {
                // displayed is the sharpened preview only when SHARPEN is selected and its
                // computation has finished; otherwise it is the source bitmap.
                val bmp = displayed ?: return@Canvas
                val tf = transform ?: return@Canvas
                // The native canvas is used because the placement is an android.graphics.Matrix
                // from displayMatrix and the filter comes as the paint built above.
                drawContext.canvas.nativeCanvas.drawBitmap(
                    bmp,
                    displayMatrix(tf, bmp.width, bmp.height, rotationDeg),
                    paint,
                )
                // The crop box is drawn after the bitmap so the scrim and handles sit on top of
                // the image.
                if (crop != null) drawCropBox(crop)
            }

            // On a failed decode, only this message appears; transform stays null, so Rotate and
            // Crop & Use stay disabled and only Skip remains useful.
            if (loadFailed) {
                Text(
                    text = "Couldn't open this photo. Tap Skip to keep it as taken.",
                    modifier = Modifier.padding(24.dp),
                    color = OnEditor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else if (sourceBitmap == null) {
                // The spinner shows only while decoding is still in progress.
                CircularProgressIndicator(color = OnEditor)
            }
        }

        // --- Tools --------------------------------------------------------
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip per PhotoFilter entry, in declaration order; picking one only sets filter,
            // and for SHARPEN that also starts the preview effect above.
            PhotoFilter.entries.forEach { option ->
                val selected = option == filter
                FilterChip(
                    selected = selected,
                    onClick = { filter = option },
                    label = { Text(option.label, style = MaterialTheme.typography.labelLarge) },
                    enabled = !isProcessing,
                    leadingIcon = if (selected) {
                        {
                            Icon(
                                Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(FilterChipDefaults.IconSize),
                            )
                        }
                    } else {
                        null
                    },
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = Color.White.copy(alpha = 0.08f),
                        labelColor = OnEditor,
                        iconColor = OnEditor,
                        disabledContainerColor = Color.White.copy(alpha = 0.04f),
                        disabledLabelColor = OnEditor.copy(alpha = 0.5f),
                        selectedContainerColor = OnEditor,
                        disabledSelectedContainerColor = OnEditor.copy(alpha = 0.5f),
                        selectedLabelColor = Color.Black,
                        selectedLeadingIconColor = Color.Black,
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = !isProcessing,
                        selected = selected,
                        borderColor = OnEditorOutline,
                        selectedBorderColor = OnEditor,
                    ),
                )
            }
        }

        // The filter note is replaced by the error text while saveFailed is set.
        Text(
            text = if (saveFailed) {
                "Couldn't save the crop. Try again."
            } else {
                "Filters only change how the photo looks. Original works best for material detection."
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (saveFailed) OnEditorError else OnEditorMuted,
            style = MaterialTheme.typography.bodySmall,
        )

        // --- Actions ------------------------------------------------------
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Skip calls onSkip directly; nothing is cropped or written.
            OutlinedButton(
                onClick = onSkip,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 52.dp),
                enabled = !isProcessing,
                shape = RoundedCornerShape(26.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = OnEditor,
                    disabledContentColor = OnEditor.copy(alpha = 0.5f),
                ),
                border = BorderStroke(1.dp, OnEditorOutline),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                Text("Skip")
            }
            Button(
                onClick = {
                    val bmp = sourceBitmap
                    val crop = cropRect
                    if (bmp != null && crop != null && transform != null) {
                        // Rotation and filter are copied before launching, so the saved output
                        // matches what was on screen when the button was pressed.
                        val rotation = rotationDeg
                        val selectedFilter = filter
                        isProcessing = true
                        saveFailed = false
                        // The crop uses the full-resolution source rather than the sharpened
                        // preview; the filter is applied afterwards, to the cropped pixels only.
                        scope.launch {
                            val saved = withContext(Dispatchers.IO) {
                                // runCatching turns any exception from cropping, filtering or
                                // writing into null, which becomes the saveFailed message instead
                                // of a crash.
                                runCatching {
                                    val cropped = performCrop(bmp, crop, transform, rotation)
                                    val output = PhotoFilters.apply(cropped, selectedFilter)
                                    // The millisecond timestamp in the name keeps repeated saves
                                    // from overwriting each other in the cache directory.
                                    val outFile = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
                                    // JPEG at quality 92; use closes the stream even when compress
                                    // throws.
                                    outFile.outputStream().use { output.compress(Bitmap.CompressFormat.JPEG, 92, it) }
                                    outFile
                                }.getOrNull()
                            }
                            // isProcessing is reset before onConfirm, so the screen is interactive
                            // again if the caller keeps it shown.
                            isProcessing = false
                            if (saved != null) onConfirm(saved) else saveFailed = true
                        }
                    }
                },
                modifier = Modifier
                    .weight(1.4f)
                    .heightIn(min = 52.dp),
                enabled = !isProcessing && cropRect != null && transform != null,
                shape = RoundedCornerShape(26.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // While saving, the button shows a small spinner in place of its icon and label.
                if (isProcessing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "Crop & Use",
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
    }
}

/** The default starting crop used when no capture guide is supplied. */
private val DEFAULT_CROP = FractionRect(0.05f, 0.05f, 0.95f, 0.95f)

// --- Pure geometry -----------------------------------------------------------

/**
 * Maps the on-screen [crop] (canvas px, accounting for the display rotation) back
 * into the source bitmap's own pixel rect, then crops the matching region from
 * [bmp], rotated by [bitmapRotation].
 */
internal fun performCrop(
    bmp: Bitmap,
    crop: Rect,
    tf: ImageTransform,
    bitmapRotation: Int,
): Bitmap {
    // box is in unrotated source pixels; rotation is applied only to the extracted region.
    val box = canvasCropToBitmap(crop, tf, bmp.width, bmp.height, bitmapRotation)
    // Rotation is skipped for multiples of 360, leaving an identity matrix.
    val matrix = Matrix().apply { if (bitmapRotation % 360 != 0) postRotate(bitmapRotation.toFloat()) }
    // createBitmap cuts the box from bmp and then applies the matrix, with bilinear filtering, so
    // the output has the orientation shown on screen. A 90 or 270 rotation swaps the output's
    // width and height.
    return Bitmap.createBitmap(bmp, box.left, box.top, box.width, box.height, matrix, true)
}

/** Maps a canvas-space crop box into the source bitmap's own pixel rect. */
internal fun canvasCropToBitmap(
    crop: Rect,
    tf: ImageTransform,
    bw: Int,
    bh: Int,
    bitmapRotation: Int,
): PixelBox {
    // The rotation in displayMatrix is about this centre of the drawn area, so inverting about it
    // undoes the rotation.
    val cx = tf.offsetX + tf.drawW / 2f
    val cy = tf.offsetY + tf.drawH / 2f

    fun toBitmap(p: Offset): Offset {
        val xc = p.x - cx
        val yc = p.y - cy
        // Normalises any integer, negative ones included, into 0 to 359; a value that is not a
        // quarter turn falls through to no rotation.
        val r = ((bitmapRotation % 360) + 360) % 360
        val (xr, yr) = when (r) {
            // This inverts the displayed 90-degree turn, which maps bitmap offset (u, v) to screen
            // (-v, u), so screen (xc, yc) returns to (yc, -xc). The 180 and 270 cases are built
            // the same way.
            90 -> Pair(yc, -xc)
            180 -> Pair(-xc, -yc)
            270 -> Pair(-yc, xc)
            else -> Pair(xc, yc)
        }
        // Dividing by scale converts screen pixels back to bitmap pixels, and adding half of bw
        // and bh moves from centred coordinates back to the top-left origin.
        return Offset(bw / 2f + xr / tf.scale, bh / 2f + yr / tf.scale)
    }

    // Two opposite corners are enough: a quarter-turn rotation keeps an axis-aligned box
    // axis-aligned, and min and max over the mapped pair recover its full extent.
    val corners = listOf(
        Offset(crop.left, crop.top),
        Offset(crop.right, crop.bottom),
    ).map { toBitmap(it) }
    // Clamping keeps left and top inside the bitmap, and right and bottom at least one pixel
    // beyond them, so the PixelBox always has width and height of at least 1.
    val left = corners.minOf { it.x }.roundToInt().coerceIn(0, bw - 1)
    val top = corners.minOf { it.y }.roundToInt().coerceIn(0, bh - 1)
    val right = corners.maxOf { it.x }.roundToInt().coerceIn(left + 1, bw)
    val bottom = corners.maxOf { it.y }.roundToInt().coerceIn(top + 1, bh)
    // Continuing the example (4000x3000 photo, scale 0.25, offsetY 125): the box from 50,162.5 to
    // 950,837.5 maps to left 200, top 150, right 3800, bottom 2850, giving PixelBox(200, 150,
    // 3600, 2700).
    return PixelBox(left, top, right - left, bottom - top)
}

/**
 * Matrix that draws the un-rotated bitmap as it appears on screen: recentre on the
 * bitmap, rotate, scale to on-screen size, then translate to the drawn area's centre.
 */
internal fun displayMatrix(tf: ImageTransform, bw: Int, bh: Int, bitmapRotation: Int): Matrix =
    Matrix().apply {
        // Each post call is applied after the previous one, so the order below matters: centre on
        // the origin, rotate about it, scale, then move to the drawn area's centre.
        postTranslate(-bw / 2f, -bh / 2f)
        postRotate(bitmapRotation.toFloat())
        postScale(tf.scale, tf.scale)
        postTranslate(tf.offsetX + tf.drawW / 2f, tf.offsetY + tf.drawH / 2f)
    }

/** Fits the (rotated) bitmap inside the canvas, centred, keeping its aspect ratio. */
internal fun fitTransform(bw: Int, bh: Int, canvasW: Int, canvasH: Int, rotation: Int): ImageTransform {
    // At 90 or 270 degrees the image's on-screen width is the bitmap height, so the two dimensions
    // are swapped before fitting.
    val upright = rotation % 180 == 0
    val w = (if (upright) bw else bh).toFloat()
    val h = (if (upright) bh else bw).toFloat()
    val cw = canvasW.toFloat()
    val ch = canvasH.toFloat()
    // The smaller ratio makes the image fit on both axes. Example: 4000x3000 rotated 90 in a
    // 1000x1000 canvas fits a 3000x4000 box, so scale is min(0.333, 0.25) = 0.25.
    val scale = min(cw / w, ch / h)
    val drawW = w * scale
    val drawH = h * scale
    // Continuing the example: the drawn area is 750x1000, offset (125, 0), so the unused width is
    // split evenly on both sides.
    return ImageTransform(scale, (cw - drawW) / 2f, (ch - drawH) / 2f, drawW, drawH)
}

/** Maps a fractional crop onto the drawn image area in canvas px. */
internal fun fractionToCanvas(fraction: FractionRect, tf: ImageTransform): Rect =
    Rect(
        left = tf.offsetX + tf.drawW * fraction.left,
        top = tf.offsetY + tf.drawH * fraction.top,
        right = tf.offsetX + tf.drawW * fraction.right,
        bottom = tf.offsetY + tf.drawH * fraction.bottom,
    )

/** Edge/side hit-test in priority order: corners, then edge midpoints, then the body. */
internal fun hitTest(point: Offset, rect: Rect, radius: Float): Handle? {
    // A point counts as near only when it is strictly within radius by straight-line distance.
    fun near(target: Offset): Boolean {
        val dx = point.x - target.x
        val dy = point.y - target.y
        return sqrt(dx * dx + dy * dy) < radius
    }

    // The first match wins. On a small box, where handle areas overlap, corners take precedence
    // over edge midpoints, and both take precedence over moving the body; a touch outside the box
    // and away from every handle returns null.
    return when {
        near(Offset(rect.left, rect.top)) -> Handle.TOP_LEFT
        near(Offset(rect.right, rect.top)) -> Handle.TOP_RIGHT
        near(Offset(rect.left, rect.bottom)) -> Handle.BOTTOM_LEFT
        near(Offset(rect.right, rect.bottom)) -> Handle.BOTTOM_RIGHT
        near(Offset(rect.center.x, rect.top)) -> Handle.TOP
        near(Offset(rect.center.x, rect.bottom)) -> Handle.BOTTOM
        near(Offset(rect.left, rect.center.y)) -> Handle.LEFT
        near(Offset(rect.right, rect.center.y)) -> Handle.RIGHT
        rect.contains(point) -> Handle.BODY
        else -> null
    }
}

/**
 * Applies a drag of [drag] on [handle] to [current], keeping the box inside [bounds]
 * and no smaller than [minSize] (or the bounds, if smaller).
 */
internal fun applyDrag(handle: Handle, drag: Offset, current: Rect, bounds: Rect, minSize: Float): Rect {
    // Moving the body clamps the shift so the box stays the same size and inside bounds. Example:
    // box 100 to 400 in bounds 0 to 500 allows dx from -100 to 100, so a drag of 150 moves it by
    // 100.
    if (handle == Handle.BODY) {
        return current.translate(
            drag.x.coerceIn(bounds.left - current.left, bounds.right - current.right),
            drag.y.coerceIn(bounds.top - current.top, bounds.bottom - current.bottom),
        )
    }
    // Capping the minimum at the bounds size keeps each coerceIn range from being inverted when
    // the drawn image is smaller than minSize.
    val minW = min(minSize, bounds.width)
    val minH = min(minSize, bounds.height)
    var left = current.left
    var top = current.top
    var right = current.right
    var bottom = current.bottom
    // Corner handles move two edges and edge handles one; each edge is clamped between the image
    // bounds and the opposite edge offset by the minimum size.
    if (handle == Handle.TOP_LEFT || handle == Handle.BOTTOM_LEFT || handle == Handle.LEFT) {
        // Example: left 100, right 300, minW 48 and drag.x 250 give 350, which is clamped to 252,
        // so the box cannot flip over or shrink below the minimum.
        left = (left + drag.x).coerceIn(bounds.left, right - minW)
    }
    if (handle == Handle.TOP_RIGHT || handle == Handle.BOTTOM_RIGHT || handle == Handle.RIGHT) {
        right = (right + drag.x).coerceIn(left + minW, bounds.right)
    }
    if (handle == Handle.TOP_LEFT || handle == Handle.TOP_RIGHT || handle == Handle.TOP) {
        top = (top + drag.y).coerceIn(bounds.top, bottom - minH)
    }
    if (handle == Handle.BOTTOM_LEFT || handle == Handle.BOTTOM_RIGHT || handle == Handle.BOTTOM) {
        bottom = (bottom + drag.y).coerceIn(top + minH, bounds.bottom)
    }
    return Rect(left, top, right, bottom)
}

/** Dims the area outside [rect], then draws its outline, thirds grid, corners and edge handles. */
private fun DrawScope.drawCropBox(rect: Rect) {
    val scrim = Color.Black.copy(alpha = 0.6f)
    // The scrim is four bands: full-width above and below the box, and side bands only as tall as
    // the box. The max calls keep sizes non-negative when an edge reaches the canvas edge.
    drawRect(scrim, size = Size(size.width, max(rect.top, 0f)))
    drawRect(
        scrim,
        topLeft = Offset(0f, rect.bottom),
        size = Size(size.width, max(size.height - rect.bottom, 0f)),
    )
    drawRect(scrim, topLeft = Offset(0f, rect.top), size = Size(max(rect.left, 0f), rect.height))
    drawRect(
        scrim,
        topLeft = Offset(rect.right, rect.top),
        size = Size(max(size.width - rect.right, 0f), rect.height),
    )

    drawRect(
        Color.White,
        topLeft = Offset(rect.left, rect.top),
        size = Size(rect.width, rect.height),
        style = Stroke(width = 1.dp.toPx()),
    )

    // Rule-of-thirds grid.
    val grid = Color.White.copy(alpha = 0.35f)
    // i takes the values 1 and 2, drawing two vertical and two horizontal lines at thirds of the
    // box.
    for (i in 1 until 3) {
        val x = rect.left + rect.width / 3f * i
        val y = rect.top + rect.height / 3f * i
        drawLine(grid, Offset(x, rect.top), Offset(x, rect.bottom), strokeWidth = 1f)
        drawLine(grid, Offset(rect.left, y), Offset(rect.right, y), strokeWidth = 1f)
    }

    // L-shaped corner brackets pointing into the box.
    val arm = 20.dp.toPx()
    val thickness = 4.dp.toPx()
    // The signs of dx and dy point each bracket's two arms from its corner into the box.
    fun corner(x: Float, y: Float, dx: Float, dy: Float) {
        drawLine(Color.White, Offset(x, y), Offset(x + dx * arm, y), strokeWidth = thickness, cap = StrokeCap.Round)
        drawLine(Color.White, Offset(x, y), Offset(x, y + arm * dy), strokeWidth = thickness, cap = StrokeCap.Round)
    }
    // One bracket per corner, with signs chosen so each one opens inward.
    corner(rect.left, rect.top, 1f, 1f)
    corner(rect.right, rect.top, -1f, 1f)
    corner(rect.left, rect.bottom, 1f, -1f)
    corner(rect.right, rect.bottom, -1f, -1f)

    // Edge midpoint handles.
    val dot = 4.dp.toPx()
    // The dots are at the same edge midpoints that hitTest checks for the TOP, BOTTOM, LEFT and
    // RIGHT handles.
    listOf(
        Offset(rect.center.x, rect.top),
        Offset(rect.center.x, rect.bottom),
        Offset(rect.left, rect.center.y),
        Offset(rect.right, rect.center.y),
    ).forEach { drawCircle(Color.White, radius = dot, center = it) }
}

/**
 * A fixed palette, independent of MaterialTheme, used for the editor's background, text, icons,
 * chip colours and outlines; Crop & Use keeps the theme's default button colours.
 */
private val EditorBackground = androidx.compose.ui.graphics.Color(0xFF101114)
private val OnEditor = androidx.compose.ui.graphics.Color.White
/**
 * The muted and outline variants are OnEditor with reduced alpha, so changing OnEditor also
 * changes both of them.
 */
private val OnEditorMuted = OnEditor.copy(alpha = 0.8f)
private val OnEditorOutline = OnEditor.copy(alpha = 0.6f)
private val OnEditorError = androidx.compose.ui.graphics.Color(0xFFFFB4AB)
