package com.milarel.scrap_exchange_valuation_system.ui.capture

import android.graphics.Bitmap
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.Executor

// Live viewfinder helpers: the guess overlay, the preview frame sampler
// and the CameraX binding with its degradation ladder.

private const val FRESH_MS = 2_500L
private const val FADE_AFTER_MS = 6_000L

/**
 * The live guess overlay: a freshness-faded chip while a guess exists,
 * and a notice (announced as a polite live region) when one is set.
 * [modifier] is the caller's placement.
 */
@Composable
fun LiveGuessOverlay(
    state: LiveGuessState,
    modifier: Modifier = Modifier,
) {
    // 0..2: fresh (normal) -> stale (dimmed) -> faded out (removed).
    var stage by remember { mutableIntStateOf(0) }
    // A new guess or timestamp restarts the timer and shows it at full strength. With no guess the
    // stage stays at 0.
    LaunchedEffect(state.guessAtMs, state.guess) {
        stage = 0
        if (state.guess == null) return@LaunchedEffect
        // Timeline: fresh for 2.5 s, dimmed until 8.5 s after the guess, then removed.
        delay(FRESH_MS)
        stage = 1
        delay(FADE_AFTER_MS)
        stage = 2
    }
    // Stages 1 and 2 share the dimmed alpha, so removal at stage 2 fades out from the dimmed
    // level.
    val alpha by animateFloatAsState(
        targetValue = if (stage == 0) 1f else 0.55f,
        animationSpec = tween(durationMillis = 300),
        label = "guess_alpha",
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val guess = state.guess
        AnimatedVisibility(
            visible = guess != null && stage < 2,
            enter = fadeIn(tween(150)),
            exit = fadeOut(tween(300)),
        ) {
            // The content still composes during the exit fade, when guess may already be null, so
            // it is checked again here.
            if (guess != null) {
                LiveGuessChip(guess, modifier = Modifier.alpha(alpha))
            }
        }
        state.noticeMessage?.let { message ->
            Surface(
                color = Color.Black.copy(alpha = 0.6f),
                shape = RoundedCornerShape(12.dp),
                modifier =
                    Modifier.padding(horizontal = 24.dp).semantics {
                        // Polite, so a changed notice is announced without cutting off current
                        // speech.
                        liveRegion = LiveRegionMode.Polite
                    },
            ) {
                Text(
                    text = message,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * Periodically grabs a downscaled bitmap of the live [previewView] every
 * [intervalMs] and hands it to [analyzer] on [executor], which recycles it
 * after analysis.
 *
 * Runs only while [active] and a preview view is present; the loop ends
 * when the effect is disposed. A frame without a bitmap is skipped, and a
 * bitmap the executor rejects is recycled here.
 */
@Composable
fun PreviewFrameSampler(
    previewView: PreviewView?,
    active: Boolean,
    analyzer: FrameQualityAnalyzer,
    executor: Executor,
    intervalMs: Long = 400L,
) {
    LaunchedEffect(previewView, active) {
        // A change to previewView or active restarts the effect; returning here leaves sampling
        // stopped.
        if (!active || previewView == null) return@LaunchedEffect
        while (isActive) {
            // The delay comes first, so the first grab happens one interval after start.
            delay(intervalMs)
            // The preview has no bitmap until frames are streaming; that tick is skipped and the
            // loop keeps going.
            val full = previewView.bitmap ?: continue
            // Scale so the longer edge is at most 480px.
            val scale = 480f / maxOf(full.width, full.height)
            val scaled =
                if (scale < 1f) {
                    Bitmap.createScaledBitmap(
                        full,
                        (full.width * scale).toInt(),
                        (full.height * scale).toInt(),
                        true,
                    ).also { full.recycle() }
                } else {
                    full
                }
            try {
                // From here the task owns the bitmap and recycles it after analysis.
                executor.execute {
                    analyzer.analyzeBitmap(scaled)
                    scaled.recycle()
                }
            } catch (_: Throwable) {
                // Reached only if execute itself throws, such as on a rejected task, so the bitmap
                // is not leaked.
                scaled.recycle()
            }
        }
    }
}

/**
 * A small image analysis (bounded at 320x240, keep-only-latest) with
 * [analyzer] set on [executor].
 */
fun smallAnalysis(
    executor: Executor,
    analyzer: ImageAnalysis.Analyzer,
): ImageAnalysis =
    ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(320, 240),
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                    ),
                ).build(),
        ).build()
        .also { it.setAnalyzer(executor, analyzer) }

/**
 * Builds a [UseCaseGroup] of [useCases], applying [viewPort] when it is
 * non-null.
 */
fun useCaseGroupOf(
    useCases: List<UseCase>,
    viewPort: ViewPort?,
): UseCaseGroup {
    val builder = UseCaseGroup.Builder()
    if (viewPort != null) {
        builder.setViewPort(viewPort)
    }
    for (useCase in useCases) {
        builder.addUseCase(useCase)
    }
    return builder.build()
}

/**
 * Binds the live session over [binder], trying each rung until one
 * binds:
 *  1. Preview + ImageCapture + [analysis] ([LiveBindMode.FULL]).
 *  2. Preview + ImageCapture + [reducedAnalysis]
 *     ([LiveBindMode.REDUCED_ANALYSIS]).
 *  3. Preview + ImageCapture ([LiveBindMode.PREVIEW_FRAMES]), first with
 *     [viewPort], then, if a viewport was given, without it.
 *
 * Each attempt calls [unbindAll] first; a throw from [binder] is logged
 * and the next rung tried. If every rung fails the result is
 * [LiveBindMode.FAILED].
 */
fun bindLiveCamera(
    binder: CameraBinder,
    preview: Preview,
    imageCapture: ImageCapture,
    analysis: ImageAnalysis,
    reducedAnalysis: () -> UseCase,
    unbindAll: () -> Unit = {},
    viewPort: ViewPort? = null,
): LiveBinding {
    // Binds one rung, unbinding everything first so earlier rungs'
    // use cases do not pile up.
    @Suppress("TooGenericExceptionCaught")
    fun attempt(
        mode: LiveBindMode,
        viewPort: ViewPort?,
        vararg useCases: UseCase,
    ): LiveBinding? {
        return try {
            // Inside the try, so a throw from unbinding also falls through to the next rung.
            unbindAll()
            LiveBinding(mode, binder.bind(useCases.toList(), viewPort))
        } catch (t: Throwable) {
            Log.w("LiveCamera", "Binding $mode (viewport ${viewPort != null}) failed", t)
            null
        }
    }

    attempt(LiveBindMode.FULL, viewPort, preview, imageCapture, analysis)?.let { return it }
    // reducedAnalysis is called only here, so its use case is built only when the full rung has
    // failed.
    attempt(LiveBindMode.REDUCED_ANALYSIS, viewPort, preview, imageCapture, reducedAnalysis())?.let { return it }

    // Last resort: Preview + ImageCapture, retried without the viewport
    // if the viewport bind failed.
    return attempt(LiveBindMode.PREVIEW_FRAMES, viewPort, preview, imageCapture)
        ?: (if (viewPort != null) attempt(LiveBindMode.PREVIEW_FRAMES, null, preview, imageCapture) else null)
        ?: LiveBinding(LiveBindMode.FAILED, null)
}

/**
 * Real binder: binds the use cases to [lifecycleOwner] on the default
 * back camera as one [UseCaseGroup] sharing [viewPort].
 */
fun ProcessCameraProvider.bindLiveCamera(
    lifecycleOwner: LifecycleOwner,
    preview: Preview,
    imageCapture: ImageCapture,
    analysis: ImageAnalysis,
    viewPort: ViewPort?,
    reducedAnalysis: () -> UseCase,
): LiveBinding =
    bindLiveCamera(
        binder = { useCases, vp ->
            bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, useCaseGroupOf(useCases, vp))
        },
        preview = preview,
        imageCapture = imageCapture,
        analysis = analysis,
        reducedAnalysis = reducedAnalysis,
        unbindAll = this::unbindAll,
        viewPort = viewPort,
    )

/**
 * Resolves the provider asynchronously and binds the live session once
 * the preview view is laid out, passing the binding outcome to
 * [onBound].
 */
@Suppress("LongParameterList")
fun startLiveCamera(
    view: PreviewView,
    lifecycleOwner: LifecycleOwner,
    imageCapture: ImageCapture,
    analysis: ImageAnalysis,
    reducedAnalysis: () -> UseCase,
    onBound: (LiveBinding) -> Unit,
) {
    // The listener and binding run on the main thread, which view access and bindToLifecycle need.
    val executor = ContextCompat.getMainExecutor(view.context)
    val providerFuture = ProcessCameraProvider.getInstance(view.context)
    providerFuture.addListener(
        {
            val provider =
                runCatching { providerFuture.get() }.getOrElse { error ->
                    Log.w("LiveCamera", "No camera provider", error)
                    // Provider failure is reported as FAILED so the caller still gets an outcome.
                    onBound(LiveBinding(LiveBindMode.FAILED, null))
                    return@addListener
                }
            // The viewport keeps every use case on the same crop as the
            // preview.
            fun bindOnceLaidOut() {
                // Layout or the provider future can complete after the owner is destroyed; binding
                // is skipped then, and onBound is not called.
                if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                // Rotate capture outputs to match the current display
                // orientation.
                val rotation = view.display?.rotation ?: 0
                imageCapture.targetRotation = rotation
                // This can be null, and then every rung binds without a viewport.
                val viewPort = view.getViewPort(rotation)
                val preview =
                    Preview.Builder().build().apply {
                        setSurfaceProvider(view.surfaceProvider)
                    }
                val result =
                    provider.bindLiveCamera(
                        lifecycleOwner,
                        preview,
                        imageCapture,
                        analysis,
                        viewPort = viewPort,
                        reducedAnalysis,
                    )
                onBound(result)
            }
            // Binding waits for a finished layout so that the viewport and rotation are read from
            // the view's final size, not an empty or stale one.
            if (view.isLaidOut && !view.isLayoutRequested) {
                bindOnceLaidOut()
            } else {
                view.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            host: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removed before binding so that later layout passes, such as rotation
                            // or resize, do not bind the session again; the listener fires once.
                            host.removeOnLayoutChangeListener(this)
                            bindOnceLaidOut()
                        }
                    },
                )
            }
        },
        executor,
    )
}
