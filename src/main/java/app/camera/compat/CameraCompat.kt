/*
 * Gathers camera, text-editing and injection helpers behind one class whose integer kind picks the
 * behaviour of several interface methods, while static helpers in the companion work without an
 * instance. The kind is fixed at construction, so transform, createEmpty, createFromInjector and
 * apply branch on it at each call, and kinds not matched fall to a default branch. apply with kind
 * 4 builds a ProcessedImageInfo with Exif, crop and matrix data from a capture, and with kind 3
 * turns a ProcessedImageInfo into a rotated Bitmap. The companion covers a lazily created shared
 * float array, string encoding of EncodedValue, Path2 parsing and span-aware deletion around the
 * cursor.
 */
package app.camera.compat

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CaptureResult
import android.media.CamcorderProfile
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Size
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import camera.ImageProxy
import camera.ProcessedImage
import camera.ImageCaptureException
import components.Interceptor
import components.ComponentContainer
import processing.ProcessingInput
import app.runner.SpanTag
import metadata.FlashMode
import metadata.MetadataPolicy
import metadata.CameraState
import metadata.LensFacing
import metadata.SensorState
import imaging.ExifReader
import imaging.ExifTransform
import input.Editor
import exifdata.ExifStream
import imageinfo.Policy
import messaging.NotificationData
import files.Path2
import files.Buffer2
import quirks.CaptureQuirks
import encoding.EncodingLogger
import encoding.EncodedValue
import allocation.ImageAllocator
import checks.NullChecks
import pathcodec.Path2Source
import app.core.MetadataRecord
import app.core.ListUtils
import app.core.BitmapUtil
import support.ResourceHolder
import pipeline.ProcessedImageInfo
import registry.ListConverter
import registry.InfoFactory
import registry.Annotation2
import menu.Event
import menu.AppCardScope
import model.ComponentInfo
import model.Wrapper
import callbacks.Listener
import resolution.Resolver
import resolution.Resolvable
import profiles.ProfileProvider
import tasks.RequestData
import tasks.Callback
import modules.Decoder
import modules.Probe
import modules.Checker
import cache.FloatCache
import containers.ObservableList
import containers.Composer
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.logging.Level

/**
 * Most interface methods return fixed defaults; only the branching methods below depend on kind,
 * which Java callers see as a plain field.
 */
class CameraCompat(@JvmField val kind: Int) :
    MetadataPolicy, Listener, Callback, Interceptor,
    AppCardScope, ResourceHolder, ProfileProvider, Checker, Composer {

    companion object {
        /**
         * Kind 9 matches no branch, so this instance takes the default branch of every kind
         * switch.
         */
        @JvmField
        val SHARED = CameraCompat(9)

        @JvmStatic
        fun getScratchFloats(): FloatArray {

            // Returns the cached 91-element array when FloatCache.values is set, otherwise creates
            // and stores one, so later calls share the same array and see earlier writes.
            return FloatCache.values ?: run {
                val created = FloatArray(91)
                FloatCache.values = created
                created
            }
        }

        @JvmStatic
        fun encode(value: EncodedValue): String {

            // Starts with the type number; the id and data follow with no separator. Example: type
            // 5, count 2, path "img", id 7 and null data give "52-img,7".
            val appendable = StringBuilder(
                value.type.toString() + "")
            val type = value.type
            // Only types 5 and 6 carry the count, ended by a dash.
            if (5 == type || 6 == type) {
                appendable.append(value.count)
                appendable.append("-")
            }
            val path = value.path
            // A null, empty or lone "/" path is left out along with its trailing comma.
            if (path != null && path.length != 0 && "/" != value.path) {
                appendable.append(value.path)
                appendable.append(",")
            }
            val id = value.id
            // A negative id is omitted, so -1 adds nothing.
            if (id >= 0) {
                appendable.append(id)
            }
            val data = value.data
            if (data != null) {
                appendable.append(data)
            }
            val logger = EncodingLogger.logger
            // Building the log string is skipped unless FINE is enabled.
            if (logger.isLoggable(Level.FINE)) {
                logger.fine("encoded $value as $appendable")
            }
            return appendable.toString()
        }

        @JvmStatic
        fun fromString(str: String): Path2 {
            // The string goes into a fresh buffer, which readPath then consumes with the flag
            // false.
            val buffer = Buffer2()
            buffer.writeString(str)
            return Path2Source.readPath(buffer, false)
        }

        @JvmStatic
        fun fromFile(file: File): Path2 = fromString(file.toString())

        @JvmStatic
        fun deleteSpanRange(editor: Editor, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {

                    var _offset: Int
                    var _length: Int
                    if (inCodePoints) {

                        // Step back over whole code points; an unpaired surrogate makes the range invalid.
                        var _max = Math.max(beforeLength, 0)
                        // During this backward walk _length only holds the text length; the start
                        // ends up in _offset.
                        _length = editable.length
                        _offset = selectionStart
                        var startFound = false

                        if (_offset >= 0 && _length >= _offset && _max >= 0) {
                            var expectHigh = false
                            // Walking backward meets a low surrogate first, so expectHigh demands
                            // its high surrogate next and the pair counts once. Example: "ab", an
                            // emoji, "c", cursor at 4, beforeLength 1: index 3 is low, index 2
                            // high, so _offset becomes 2.
                            while (true) {
                                if (_max == 0) {
                                    startFound = true
                                    break
                                }
                                _offset--
                                if (_offset < 0) {
                                    if (!expectHigh) {
                                        _offset = 0
                                        startFound = true
                                    }
                                    break
                                }
                                val charAt = editable[_offset]
                                if (expectHigh) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        break
                                    }
                                    _max--
                                    expectHigh = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    _max--
                                } else if (Character.isHighSurrogate(charAt)) {
                                    // A high surrogate met with no low one pending is unpaired.
                                    break
                                } else {
                                    expectHigh = true
                                }
                            }
                        }
                        // -1 marks an invalid start for the check after the forward walk.
                        if (!startFound) {
                            _offset = -1
                        }

                        // Step forward over whole code points the same way.
                        _max = Math.max(afterLength, 0)
                        _length = editable.length
                        var _end = selectionEnd
                        var endFound = false

                        if (_end >= 0 && _length >= _end && _max >= 0) {
                            var expectLow = false
                            while (true) {
                                if (_max == 0) {
                                    // From here _length holds the exclusive end index, not the
                                    // text length.
                                    _length = _end
                                    endFound = true
                                    break
                                }
                                // Hitting the end of text counts as found, leaving _length at the
                                // text length, unless a low surrogate is still owed.
                                if (_end >= _length) {
                                    if (!expectLow) {
                                        endFound = true
                                    }
                                    break
                                }
                                val charAt = editable[_end]
                                if (expectLow) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        break
                                    }
                                    _max--
                                    _end++
                                    expectLow = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    _max--
                                    _end++
                                } else if (Character.isLowSurrogate(charAt)) {
                                    break
                                } else {
                                    // A high surrogate is stepped over without counting; its low
                                    // surrogate then takes the count.
                                    _end++
                                    expectLow = true
                                }
                            }
                        }
                        if (!endFound) {
                            _length = -1
                        }

                        if (_offset == -1 || _length == -1) {
                            return false
                        }
                    } else {
                        // Char-unit mode only clamps the range to the text, without regard to
                        // surrogates.
                        _offset = Math.max(selectionStart - beforeLength, 0)
                        _length = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    // _length is the end index here in both modes.
                    val adjacentSpans = editable.getSpans(_offset,
                    _length, SpanTag::class.java)

                    // With no SpanTag span in range nothing is deleted and the method falls
                    // through to return false.
                    if (adjacentSpans != null && adjacentSpans.isNotEmpty()) {
                        adjacentSpans.forEach {
                            val spanStart = editable.getSpanStart(it)
                            val spanEnd = editable.getSpanEnd(it)
                            // The range grows to the union of itself and each span, so a partly
                            // covered span is removed whole.
                            _offset = Math.min(spanStart, _offset)
                            _length = Math.max(spanEnd, _length)
                        }
                        // Clamping keeps the bounds inside the text even if a span reports -1 as a
                        // bound.
                        val start = Math.max(_offset, 0)
                        val min2 = Math.min(_length, editable.length)

                        // The delete runs inside a batch edit on the editor.
                        editor.beginBatchEdit()
                        editable.delete(start, min2)
                        editor.endBatchEdit()
                        return true
                   }
                }
            }
            return false
        }
    }

    /**
     * This and the other constant overrides return the same value whatever the kind.
     */
    override fun isSupported(event: Event): Boolean {
         return false
    }
    override fun getDefaultMode(): FlashMode {
         return FlashMode.DEFAULT
    }
    override fun onStateChanged(event: Event?, closeAll: Boolean) {}
    override fun getInvalidId(): Long {
         return -1L
    }
    override fun getProfile(cameraId: Int, quality: Int): CamcorderProfile? {
         // Both profile methods pass the camera id and quality straight to CamcorderProfile.
         return CamcorderProfile.get(cameraId, quality)
    }
    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
         return CamcorderProfile.hasProfile(cameraId, quality)
    }
    override fun getNotificationData(request: RequestData): Any? {
        // The result must be a Bundle or the cast throws; a missing "notification_data" Intent
        // yields null rather than a NotificationData.
        val bundle = request.getResult() as Bundle
        val intent = bundle.getParcelable<Intent>("notification_data")
        return intent?.let { NotificationData(it) }
    }
    override fun getCaptureResult(): CaptureResult? {
        return null
    }
    override fun getDefaultCount(): Int {
        return 1
    }
    override fun getDefaultState(): CameraState {
        return CameraState.UNKNOWN
    }
    override fun transform(obj: Any?): Any? {
        // Kind 15 converts a MetadataRecord into a Wrapper; any other kind reads a ComponentInfo
        // name.
        return when (kind) {
            15 -> {
                val record = obj as MetadataRecord
                val list = record.items
                val wrapper = Wrapper(record.text, record.bounds, record.points, record.language,
                    ListUtils.transform(list ?: ArrayList<Any?>(), ListConverter(15)))
                wrapper
            }
            else -> {
                val info = obj as ComponentInfo
                // A null name becomes the empty string.
                info.name as String? ?: ""
            }
        }
    }
    override fun createEmpty(): Any {
        return when (kind) {
            // Kind 22 gets a plain ArrayList; every other kind gets an ObservableList built with
            // true.
            22 -> ArrayList<Any>()
            else -> ObservableList(true)
        }
    }
    override fun getDefaultSource(): LensFacing {
        return LensFacing.UNKNOWN
    }
    override fun getSensorState(): SensorState {
        return SensorState.UNKNOWN
    }

    override fun probe(
        context: Context, str: String, decoder: Decoder): Probe {
        val result = Probe()
        // The remote version is checked first; a non-zero value sets selection 1 and the local
        // version is never queried.
        result.remoteVersion = decoder.getRemoteVersion(context, str, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
            return result
        }
        result.localVersion = decoder.getLocalVersion(context, str)
        // The local version is read only when the remote one is 0; non-zero gives selection -1,
        // and if both are 0 selection keeps whatever Probe starts with.
        if (result.localVersion != 0) {
            result.selection = -1
        }
        return result
    }

    override fun createFromInjector(container: ComponentContainer): Any {
        return when (kind) {
            // Kind 11 builds the InfoFactory from the Annotation2 set; other kinds build a
            // Resolver, which needs the container to yield both a Resolvable and an InfoFactory or
            // the casts throw.
            11 -> InfoFactory(container.getSet(Annotation2::class.java))
            else -> Resolver(
                container.get(Resolvable::class.java) as Resolvable,
                container.get(InfoFactory::class.java) as InfoFactory)
        }
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
           // Kind 3 turns a ProcessedImageInfo into a Bitmap rotated by rotationDegrees.
           3 -> {
                val info = obj as ProcessedImageInfo
                var processedImage: ProcessedImage? = null
                try {
                    val format = info.format
                    val data = info.data
                    val rotation = info.rotationDegrees
                    // Format 35 is the branch the error text calls YUV; 256 is handled as JPEG.
                    if (format == 35) {
                        val yuvImage = data as ImageProxy
                        // At 90 or 270 degrees the output swaps width and height: a 640x480 frame
                        // rotated 90 gives a 480x640 RGB image.
                        val swapped = if (rotation % 180 != 0) 1 else 0
                        val width = if (swapped != 0) yuvImage.getHeight() else yuvImage.getWidth()
                        val height = if (swapped != 0) yuvImage.getWidth() else yuvImage.getHeight()
                        val rgbImage = ProcessedImage(
                            ImageAllocator.create(width, height, 1, 2)
                        )
                        processedImage = rgbImage
                        val imageProxy = ImageProcessingUtil.convertYUVToRGB(
                            yuvImage, rgbImage,
                            ByteBuffer.allocateDirect(yuvImage.getWidth() * yuvImage.getHeight() * 4), rotation, false)
                        // The source is closed before the null check, so it is released even when
                        // conversion fails.
                        yuvImage.close()

                        if (imageProxy == null) {
                            throw ImageCaptureException(
                                "Can't covert YUV to RGB", null
                            )
                        }
                        val create = BitmapUtil.toBitmap(imageProxy)
                        // The converted proxy is closed once the bitmap is made; the RGB image
                        // behind it is closed in finally.
                        imageProxy.close()
                        return create
                    } else if (format == 256) {
                        val jpegImage = data as ImageProxy

                        val bitmap = BitmapUtil.toBitmap(jpegImage)
                        jpegImage.close()
                        val matrix = Matrix()
                        // The decoded JPEG is copied into a new bitmap through the rotation
                        // matrix, with filtering on.
                        matrix.postRotate(rotation.toFloat())

                        return Bitmap.createBitmap(
                            bitmap, 0, 0,
                            bitmap.width, bitmap.height, matrix, true)

                    } else {
                        // Other formats throw IllegalArgumentException, which the catch below does
                        // not wrap.
                        throw IllegalArgumentException(
                            "Invalid postview image format : " + info.format
                        )
                    }
                } catch (e: UnsupportedOperationException) {
                    // Only UnsupportedOperationException from the conversions is rewrapped,
                    // labelled by format.
                    val source = if (info.format == 35) "YUV" else "JPEG"
                    throw ImageCaptureException("Can't convert $source to bitmap", e)
                } finally {
                    // Runs after the returns as well, so the RGB image is closed only after the
                    // bitmap exists.
                    processedImage?.close()
                }
            }
            // Kind 4 builds a ProcessedImageInfo from a capture and its transform, reading Exif
            // for JPEG images.
            4 -> {
                val input: ProcessingInput = obj as ProcessingInput
                val image = input.image

                val transform = input.transform
                val decodeToMetadata: ExifReader? = if (BitmapUtil.isJpegFormat(image.getFormat())) {
                    try {
                        // Rewinding copies the whole first plane from position 0; the second
                        // rewind lets later readers of the image start at the beginning.
                        val buffer = image.getPlanes()[0].getBuffer()
                        buffer.rewind()
                        val bytes = ByteArray(buffer.capacity())
                        buffer[bytes]

                        val reader = ExifReader(
                            ExifStream(
                                ByteArrayInputStream(bytes)
                            )
                        )
                        image.getPlanes()[0].getBuffer().rewind()
                        reader
                    } catch (e: IOException) {
                        // Exif read failures become ImageCaptureException.
                        throw ImageCaptureException("Failed to extract EXIF data.", e)
                    }
                } else {
                    null
                }
                if (CaptureQuirks.instance.get(
                        ImageCaptureRotationOptionQuirk::class.java) != null) {
                    // With this quirk the crop, rotation and matrix of the capture are used unchanged.
                } else if (BitmapUtil.isJpegFormat(image.getFormat())) {
                    NullChecks.checkNotNull(decodeToMetadata, "JPEG image must have exif.")

                    val sourceSize = Size(image.getWidth(), image.getHeight())
                    // The rotation still to apply is the requested rotation minus what Exif
                    // already records. Example: requested 90 with Exif 90 gives 0 and keeps the
                    // size; requested 90 with Exif 0 gives 90 and swaps width and height.
                    val rotationDegrees = transform.rotationDegrees - decodeToMetadata!!.getRotation()
                    var destinationSize = sourceSize
                    if (ExifTransform.isRotated(ExifTransform.normalizeRotation(rotationDegrees))) {
                        destinationSize = Size(sourceSize.height, sourceSize.width)
                    }
                    val orientationMat: Matrix = ExifTransform.rectToRect(
                        RectF(
                            0f,
                            0f,
                            sourceSize.width.toFloat(),
                            sourceSize.height.toFloat()
                        ),
                        RectF(
                            0f,
                            0f,
                            destinationSize.width.toFloat(),
                            destinationSize.height.toFloat()
                        ),
                        rotationDegrees,
                        false
                    )
                    val cropRect = transform.cropRect
                    val rectF = RectF(cropRect)
                    // The crop rect is mapped into the rotated frame; sort restores edges the
                    // rotation leaves reversed, and round gives integer bounds.
                    orientationMat.mapRect(rectF)
                    rectF.sort()
                    val rect = Rect()
                    rectF.round(rect)
                    // The reported rotation is the Exif one, not the requested rotation.
                    val exifRotation = decodeToMetadata.getRotation()
                    val surfaceMatrix = transform.sensorMatrix
                    val matrix = Matrix(surfaceMatrix)
                    // The sensor matrix applies first, then the orientation matrix.
                    matrix.postConcat(orientationMat)
                    // Image info that is a Policy supplies its metadata; otherwise a new instance
                    // with kind 6 supplies the defaults.
                    val policy: MetadataPolicy = if (image.getImageInfo() is Policy) (image.getImageInfo() as Policy).metadata else CameraCompat(
                        6)
                    image.getFormat()

                    return ProcessedImageInfo(
                        image,
                        decodeToMetadata,
                        image.getFormat(),
                        destinationSize,
                        rect,
                        exifRotation,
                        matrix,
                        policy)
                }
                // Non-JPEG images, and every image when the quirk is present, keep the transform's
                // crop, rotation and matrix with the raw size; the Exif reader is null for
                // non-JPEG images.
                val cropRect = transform.cropRect
                val rotation = transform.rotationDegrees
                val sensorMatrix = transform.sensorMatrix
                val policy: MetadataPolicy = if (image.getImageInfo() is Policy) (image.getImageInfo() as Policy).metadata else CameraCompat(
                    6)
                val size = Size(image.getWidth(), image.getHeight())
                if (BitmapUtil.isJpegFormat(image.getFormat())) {
                    NullChecks.checkNotNull(decodeToMetadata, "JPEG image must have Exif.")
                }
                return ProcessedImageInfo(
                    image, decodeToMetadata, (image.getFormat()),
                    size, cropRect,
                    rotation, sensorMatrix,
                    policy)
            }
           else -> return obj
        }

    }
}
