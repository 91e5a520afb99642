/*
 * Decodes a capture analysis passed in as URL-encoded JSON, merges it into the listing editor view
 * model, and shows a scan summary that is read back from the view model's state. ResultScreen
 * parses the JSON once for each input string. A LaunchedEffect then either restores a draft
 * snapshot and blends the scan into it, or writes the scan straight over the editor fields. Both
 * paths finish by asking the view model to refresh titles and descriptions and to request an
 * estimate. The metrics come from the collected uiState rather than from the parsed result, so
 * they show whatever the merge left behind. On success, the screen either calls onSuccess at once
 * or shows an overlay that calls it when done.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureResult
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ConditionGuideSheet
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.MaterialPickerSheet
import com.milarel.scrap_exchange_valuation_system.ui.listing.CardHeader
import com.milarel.scrap_exchange_valuation_system.ui.listing.PublishSuccessOverlay
import com.milarel.scrap_exchange_valuation_system.ui.listing.rememberListingLocationResolver
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ListingEditorViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DocumentScanner
import util.Formats
import java.net.URLDecoder
import kotlinx.coroutines.flow.update

/**
 * Shows the outcome of a capture analysis and loads it into the listing editor state.
 *
 * @param analysisJson URL-encoded JSON of a [CaptureResult]
 * @param viewModel listing editor view model that receives the analysis
 * @param capturedImageUri URI of the captured photo, handed to [onSuccess]
 * @param onNavigateBack called from the top bar's back action
 * @param onSuccess called with [capturedImageUri] once publishing has succeeded
 * @param service optional ApiService for the material picker and condition guide sheets
 * @param onContinueToListing optional handler of "Continue to listing"; when set, an existing draft is restored from a snapshot
 */
@Composable
fun ResultScreen(
    analysisJson: String,
    viewModel: ListingEditorViewModel,
    capturedImageUri: String = "",
    onNavigateBack: () -> Unit,
    onSuccess: (String) -> Unit = {},
    service: ApiService? = null,
    onEdit: ((String) -> Unit)? = null,
    onContinueToListing: (() -> Unit)? = null
) {
    // These flags control the optional material picker and condition guide sheets, which only
    // render when a service is also supplied.
    var showMaterialPicker by remember { mutableStateOf(false) }
    var showConditionGuide by remember { mutableStateOf(false) }
    // Keyed on analysisJson, so parsing only reruns when the string changes. Any decoding or JSON
    // failure becomes null, which skips the merge effect and shows the broken-result state.
    val captureResult = remember(analysisJson) {
        runCatching {
            Gson().fromJson(URLDecoder.decode(analysisJson, "UTF-8"), CaptureResult::class.java)
        }.getOrNull()
    }
    val state by viewModel.uiState.collectAsState()
    val locationResolver = rememberListingLocationResolver(viewModel)
    var expandedSection by remember { mutableStateOf<String?>(null) }

    // Keyed on the parsed result, so recomposing with the same result does not merge it again.
    LaunchedEffect(captureResult) {
        if (captureResult != null) {
            val imageUrls = captureResult.imageUrls
            // A draft is only carried over when the user continues to an existing listing.
            val snapshot = when {
                onContinueToListing == null -> null
                // If the editor already holds content, a fresh snapshot of it is taken. Otherwise
                // the snapshot stored earlier on the view model is used, and that may itself be
                // null.
                ListingEditorViewModel.hasContent(viewModel.mutableState.value) -> viewModel.buildSnapshot()
                else -> viewModel.savedSnapshot
            }
            // Cleared right after reading, so a later run of this effect cannot restore the same
            // stored snapshot a second time.
            viewModel.savedSnapshot = null
            if (snapshot != null) {
                // The removed photos and the URL map are replaced wholesale, not merged, so they
                // match the snapshot exactly.
                viewModel.removedPhotos.clear()
                viewModel.removedPhotos.addAll(snapshot.removedPhotos)
                viewModel.photoUrlMap.clear()
                viewModel.photoUrlMap.putAll(snapshot.photoUrlMap)
                val saved = snapshot.state
                // A blank primary material counts as no detection. That makes keepMaterial true,
                // so the saved material stays.
                val primaryMaterial = captureResult.primaryMaterial.ifBlank { null }
                // The detected key only counts when it appears in ListingConstants.MATERIALS;
                // otherwise no new guess can be built.
                val detectedKey = primaryMaterial
                    ?.let { Materials.keyOf(it) }
                    ?.takeIf { ListingConstants.MATERIALS.contains(it) }
                val suggestion = captureResult.detectedMaterials
                    .firstOrNull { it.material == captureResult.primaryMaterial }
                // Uses the confidence of the detected entry whose material exactly equals the
                // primary one, or 0 if there is no such entry.
                val detectedConfidence = suggestion?.confidence ?: 0f
                // A manually chosen material is kept; a differing scan result is only offered as a guess.
                val keepMaterial = saved.materialPicked || primaryMaterial == null
                // A guess is built only when the user picked a material and the scan's key differs
                // from the saved one. For example, a detected confidence of 0.72 gives sure =
                // true, while 0.55 gives false. In every other case the saved photoGuess is kept.
                val guess = if (saved.materialPicked && detectedKey != null &&
                    detectedKey != Materials.keyOf(saved.material)
                ) {
                    QuickGuess(
                        ready = true,
                        material = detectedKey,
                        confidence = detectedConfidence,
                        sure = detectedConfidence >= 0.6f
                    )
                } else {
                    saved.photoGuess
                }
                // The title is regenerated when it is empty or still matches the last suggestion
                // according to isUnedited, so a title the user typed survives.
                val regenerateTitle = saved.title.isBlank() ||
                    ListingEditorViewModel.isUnedited(saved.title, snapshot.lastSuggestedTitle)
                // For example, with keepMaterial false and a primary material of "copper", this
                // becomes "Scrap copper".
                val scrapTitle = "Scrap " + (if (keepMaterial) saved.material else primaryMaterial)
                viewModel.lastSuggestedTitle = if (regenerateTitle) scrapTitle else snapshot.lastSuggestedTitle
                viewModel.lastSuggestedSearch = if (saved.price.isBlank() ||
                    ListingEditorViewModel.isUnedited(saved.price, snapshot.lastSuggestedSearch)
                ) saved.price else snapshot.lastSuggestedSearch
                viewModel.lastSuggestedDescription = if (saved.description.isBlank() ||
                    ListingEditorViewModel.isUnedited(saved.description, snapshot.lastSuggestedDescription)
                ) saved.description else snapshot.lastSuggestedDescription
                viewModel.restoredFromSnapshot = true
                // The non-null assertion holds because keepMaterial is false only when
                // primaryMaterial is non-null.
                val material = if (keepMaterial) saved.material else primaryMaterial!!
                val confidence = if (keepMaterial) saved.confidence else detectedConfidence
                // The scanned width replaces the saved AI size when present. The user's size text
                // is kept unless it is blank; in that case it becomes the scanned width as text,
                // or empty.
                val sizeCm = captureResult.estimatedSize?.widthCm ?: saved.aiSize
                val sizeText = if (saved.userSize.isBlank()) {
                    captureResult.estimatedSize?.widthCm?.toString() ?: ""
                } else {
                    saved.userSize
                }
                // Saved image URLs come first, followed by the scan's, and duplicates are dropped
                // at their first occurrence: [a, b] + [b, c] gives [a, b, c]. Title suggestions,
                // errors and the busy flags are reset.
                viewModel.mutableState.value = saved.copy(
                    material = material,
                    confidence = confidence,
                    aiSize = sizeCm,
                    title = if (regenerateTitle) scrapTitle else saved.title,
                    userSize = sizeText,
                    imageUrls = (saved.imageUrls + imageUrls).distinct(),
                    photoGuess = guess,
                    titleSuggestions = emptyList(),
                    titleError = null,
                    isGeneratingText = false,
                    isEstimating = false,
                    isSubmitting = false,
                    error = null
                )
            } else {
                // Without a snapshot, the scan overwrites the editor fields. The description is
                // emptied, the weight is reset to 0 and the image list is replaced rather than
                // appended. update keeps every other field of the current state.
                viewModel.lastSuggestedTitle = "Scrap " + captureResult.primaryMaterial
                viewModel.lastSuggestedSearch = ""
                viewModel.lastSuggestedDescription = ""
                viewModel.mutableState.update { current ->
                    current.copy(
                        material = captureResult.primaryMaterial,
                        confidence = captureResult.detectedMaterials
                            .firstOrNull { it.material == captureResult.primaryMaterial }
                            ?.confidence ?: 0f,
                        aiSize = captureResult.estimatedSize?.widthCm ?: 0.0,
                        aiWeight = 0.0,
                        title = "Scrap " + captureResult.primaryMaterial,
                        userSize = captureResult.estimatedSize?.widthCm?.toString() ?: "",
                        description = "",
                        imageUrls = imageUrls,
                        isSubmitting = false,
                        error = null
                    )
                }
            }
            // These run after the state is written, so they see the merged material, title and
            // size.
            viewModel.refreshTitles()
            viewModel.refreshDescriptions()
            viewModel.requestEstimate()
        }
    }

    // Keyed on isAutoLocation, so a location request fires each time the flag becomes true,
    // including on first composition if it is already true.
    LaunchedEffect(state.isAutoLocation) {
        if (state.isAutoLocation) {
            locationResolver.requestAutoLocation()
        }
    }

    // The outer Box lets the success overlay draw on top of the Scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.result_title),
                    subtitle = stringResource(R.string.result_subtitle),
                    onBack = onNavigateBack
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { padding ->
            // A result that cannot be read shows the broken-result state, whose action goes back.
            if (captureResult == null) {
                // Returning from the Scaffold content ends it early, so the summary is never
                // composed without a result.
                Box(Modifier.padding(padding)) { ResultBrokenState(onNavigateBack) }
                return@Scaffold
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(Spacing.sm),
                verticalArrangement = Arrangement.spacedBy(Spacing.sm)
            ) {
                // Reads the view model state rather than captureResult. After the no-snapshot path
                // aiWeight is 0, so the weight shows "-".
                ScanSummaryCard(
                    material = state.material,
                    confidence = state.confidence,
                    sizeCm = state.aiSize,
                    weightKg = state.aiWeight
                )
                // Back to the listing editor the scan was started from, with the scan loaded.
                if (onContinueToListing != null) {
                    PrimaryButton("Continue to listing", onContinueToListing)
                }
            }
        }

        // When overviewError is set and nothing is scheduled, the overlay is skipped and onSuccess
        // runs once from LaunchedEffect(Unit) while this branch stays composed. Otherwise the
        // overlay shows scheduledAt as its message and auto-dismisses after 2000 ms.
        if (state.success) {
            if (state.overviewError != null && state.scheduledAt == null) {
                LaunchedEffect(Unit) { onSuccess(capturedImageUri) }
            } else {
                PublishSuccessOverlay(
                    onDone = { onSuccess(capturedImageUri) },
                    message = state.scheduledAt,
                    autoDismissMillis = 2000L
                )
            }
        }
    }

    // Picking a material closes the sheet, stores the key, then makes the same three refresh calls
    // as the merge effect, so the title, description and estimate follow the new material.
    if (service != null && showMaterialPicker) {
        MaterialPickerSheet(
            service,
            state.material,
            { key: String ->
                showMaterialPicker = false
                viewModel.setMaterialName(key)
                viewModel.refreshTitles()
                viewModel.refreshDescriptions()
                viewModel.requestEstimate()
            },
            { showMaterialPicker = false }
        )
    }

    // A chosen condition goes through the same close, set and refresh sequence as the material
    // picker, since the condition also feeds the title, description and estimate.
    if (service != null && showConditionGuide) {
        ConditionGuideSheet(
            service,
            state.material,
            state.condition,
            { value ->
                showConditionGuide = false
                viewModel.setCondition(value)
                viewModel.refreshTitles()
                viewModel.refreshDescriptions()
                viewModel.requestEstimate()
            },
            { showConditionGuide = false }
        )
    }
}

/**
 * Shows a small muted label above a larger value, each clipped to one line so the row of metrics
 * keeps an even height.
 */
@Composable
private fun ScanMetric(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Lays out four metrics in one row. The weights 1.2, 1, 1 and 1 sum to 4.2, so after spacing the
 * material column gets about 29% of the width and each of the others about 24%.
 */
@Composable
private fun ScanSummaryCard(
    material: String,
    confidence: Float,
    sizeCm: Double,
    weightKg: Double
) {
    AppCard(containerColor = MaterialTheme.colorScheme.surfaceContainerLow) {
        CardHeader(
            Icons.Rounded.DocumentScanner,
            stringResource(R.string.result_scan_title),
            stringResource(R.string.result_scan_subtitle)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm)
        ) {
            // The material text passes through Formats.capitalize with "-" as its argument, inside
            // a with block so that the extension is in scope.
            ScanMetric(
                label = stringResource(R.string.result_scan_material),
                value = with(Formats) { material.capitalize("-") },
                modifier = Modifier.weight(1.2f)
            )
            // Formats.formatPercent turns the float confidence into the displayed percentage text.
            ScanMetric(
                label = stringResource(R.string.result_scan_confidence),
                value = Formats.formatPercent(confidence),
                modifier = Modifier.weight(1f)
            )
            // toInt truncates toward zero, so 42.9 shows as "42 cm". A size of zero or below shows
            // "-".
            ScanMetric(
                label = stringResource(R.string.result_scan_size),
                value = if (sizeCm > 0.0) "${sizeCm.toInt()} cm" else "-",
                modifier = Modifier.weight(1f)
            )
            // A weight of zero or below shows "-"; otherwise Formats.formatQuantity formats it
            // with the "kg" unit.
            ScanMetric(
                label = stringResource(R.string.result_scan_weight),
                value = if (weightKg > 0.0) Formats.formatQuantity(weightKg, "kg") else "-",
                modifier = Modifier.weight(1f)
            )
        }
    }
}
