/*
 * Builds the create-listing form as a ColumnScope content lambda that the caller invokes;
 * ListingFormBody itself is not composable, so every Compose call happens inside the returned
 * lambda. Each composition reads one snapshot of uiState, and every field sends its edits back
 * through a view-model setter, so what the user sees is always the view model's state. The
 * material, unit and condition chips also keep their choice in caller-owned MutableStates.
 * Applying a suggestion first stores the field's current value in the matching previous* state;
 * Undo is offered only while the field still holds the applied text. Quality checks are debounced,
 * and a draft save runs in viewModelScope so it outlives this form.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.suggestedPerKg
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingUiState
import app.viewmodel.SaveDraftJob
import app.viewmodel.checkQuality
import app.viewmodel.onLocationQueryChange
import app.viewmodel.onScheduledAtChange
import app.viewmodel.removePhoto
import app.viewmodel.replacePhoto
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The create-listing form inside ListingFormContent's FormColumn: photos, AI panel, the fields with
 * their suggestions, quality, location, schedule and the publish / save-draft bar.
 *
 * The previous* states hold a field's value from before a suggestion was applied, so that
 * suggestion's Undo can put a typed value back.
 */
internal fun ListingFormBody(
    viewModel: ListingEditorViewModel,
    location: ListingLocationResolver,
    selectedMaterial: MutableState<String>,
    selectedUnit: MutableState<String>,
    selectedCondition: MutableState<String>,
    context: Context,
    canPublish: Boolean,
    onOpenSmartScan: () -> Unit,
    addPhoto: () -> Unit,
    uiState: State<ListingUiState>,
    previousTitle: MutableState<String>,
    previousPrice: MutableState<String>,
    previousDescription: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    val state = uiState.value

    // The quality score follows the form, 800 ms after the last change.
    LaunchedEffect(state.title, state.description, state.price, state.weight, state.material, state.localPhotoUris.size) {
        // LaunchedEffect restarts whenever any key changes, which cancels a pending delay, so the
        // check runs only after 800 ms with no change; three keystrokes 200 ms apart give a single
        // check 800 ms after the third.
        delay(800)
        // Reads viewModel.uiState.value instead of the captured state, so the check sees the
        // values current when the delay ends, not those from when the effect started.
        viewModel.checkQuality(viewModel.uiState.value)
    }

    SmartScanEntry(onClick = onOpenSmartScan)
    PhotoGalleryRow(
        photos = state.localPhotoUris,
        onAddPhoto = addPhoto,
        onRemove = viewModel::removePhoto,
        onCropped = viewModel::replacePhoto,
    )
    state.photoError?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
    AiAnalyzePanel(
        photoCount = state.localPhotoUris.size,
        analyzing = state.isAnalyzing,
        // The view model lists the fields an analysis filled in suggestedTitles.
        aiFilled = state.suggestedTitles.ifEmpty { null },
        aiError = state.analysisError,
        onAnalyze = { viewModel.analyzePhotos(context.applicationContext, true) },
        onUndo = {
            viewModel.pendingPrompt?.let { prompt -> viewModel.mutableState.value = prompt.overwritten.copy(suggestedTitles = emptyList()) }
        },
        onDismiss = { viewModel.mutableState.update { it.copy(suggestedTitles = emptyList(), analysisError = null) } },
    )

    AppTextField(
        value = state.title,
        onValueChange = viewModel::setTitle,
        label = stringResource(R.string.listing_title_label),
        placeholder = stringResource(R.string.listing_title_hint),
        isError = state.titleError != null,
        supportingText = state.titleError,
    )
    SuggestionRow(
        title = stringResource(R.string.listing_suggested_titles),
        suggestions = state.titleSuggestions,
        current = state.title,
        loading = state.isGeneratingText && state.titleSuggestions.isEmpty(),
        onApply = { title ->
            previousTitle.value = state.title
            viewModel.setTitle(title)
        },
        onUndo = if (state.title in state.titleSuggestions && previousTitle.value.isNotEmpty() && previousTitle.value != state.title) {
            { viewModel.setTitle(previousTitle.value) }
        } else null,
    )

    Text(stringResource(R.string.capture_material_title), style = MaterialTheme.typography.labelLarge)
    ChoiceRow(ListingConstants.MATERIALS, selectedMaterial, viewModel::setMaterial) { ListingConstants.MATERIAL_LABELS[it] ?: it }

    AppTextField(
        value = state.weight,
        onValueChange = viewModel::setWeight,
        label = stringResource(R.string.listing_weight_label, selectedUnit.value),
        isError = state.weightError != null,
        supportingText = state.weightError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
    ChoiceRow(ListingConstants.UNITS, selectedUnit, viewModel::setUnit)

    Text(stringResource(R.string.listing_condition_title), style = MaterialTheme.typography.labelLarge)
    ChoiceRow(ListingConstants.CONDITIONS, selectedCondition, viewModel::setCondition)

    AppTextField(
        value = state.price,
        onValueChange = viewModel::setPrice,
        label = stringResource(R.string.listing_price_label),
        prefix = stringResource(R.string.listing_price_prefix),
        isError = state.priceError != null,
        supportingText = state.priceError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
    )
    state.priceSuggestion?.let { suggestion ->
        // Applied as the per-kg rate, the value the suggestion loader fills in itself.
        val applied = suggestion.suggestedPerKg.toString()
        // Undo appears only while the price still equals the applied string and a different,
        // non-empty price came before it: typed "12", applied a 14.5 rate, and Undo puts back
        // "12"; once the user types "15", the button goes away.
        PriceSuggestionCard(
            suggestion = suggestion,
            onApply = {
                previousPrice.value = state.price
                viewModel.setPrice(applied)
            },
            areaLabel = state.resolvedLocationName,
            onUndo = if (state.price == applied && previousPrice.value.isNotEmpty() && previousPrice.value != applied) {
                { viewModel.setPrice(previousPrice.value) }
            } else null,
        )
    }

    AppTextField(
        value = state.description,
        onValueChange = viewModel::setDescription,
        label = stringResource(R.string.listing_description_label),
        placeholder = stringResource(R.string.listing_description_hint),
        singleLine = false,
        minLines = 3,
    )
    SuggestionRow(
        title = stringResource(R.string.listing_suggested_descriptions),
        suggestions = state.descriptionSuggestions,
        current = state.description,
        loading = state.isGeneratingText && state.descriptionSuggestions.isEmpty(),
        onApply = { description ->
            previousDescription.value = state.description
            viewModel.setDescription(description)
        },
        onUndo = if (state.description in state.descriptionSuggestions && previousDescription.value.isNotEmpty() &&
            previousDescription.value != state.description
        ) {
            { viewModel.setDescription(previousDescription.value) }
        } else null,
        maxVisible = 3,
    )

    state.quality?.let { ListingStrengthCard(quality = it) }
    ListingLocationCard(
        state = state,
        onToggle = viewModel::setUseAutoLocation,
        onQueryChange = viewModel::onLocationQueryChange,
        onSelectCity = location::selectCity,
        onRequestPermissions = location::requestAutoLocation,
    )
    // Publish keeps the location check's message in sizeError.
    state.sizeError?.let { InlineBanner(message = it, tone = BannerTone.Error) }
    ListingScheduleCard(
        scheduledAt = state.scheduledAt,
        onScheduledAtChange = viewModel::onScheduledAtChange,
    )

    state.error?.let { InlineBanner(message = it, tone = BannerTone.Error, onDismiss = viewModel::clearError) }
    state.quality?.let { ListingQualityLine(quality = it) }
    ListingActionBar(
        primaryLabel = "Publish",
        onPrimary = { viewModel.publish(context) },
        // An explicit save uploads the photos and, once saved, opens Drafts (the screen reads draftSaved).
        onSaveDraft = {
            viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                // The launch uses viewModelScope, so leaving the screen does not cancel the save;
                // uncaught failures go to CrashReporter.coroutineHandler. The job takes the state
                // as it is at tap time, plus the material from the chip state rather than the view
                // model.
                SaveDraftJob(viewModel, viewModel.uiState.value, context.applicationContext, selectedMaterial.value).run()
            }
        },
        primaryEnabled = canPublish,
        loading = state.isSubmitting,
        savingDraft = state.isSavingDraft,
    )
}

/** One row of choice chips: a tap keeps the choice in [selected] and hands it to [onPick]. */
@Composable
private fun ChoiceRow(
    choices: List<String>,
    selected: MutableState<String>,
    onPick: (String) -> Unit,
    label: (String) -> String = { it },
) {
    // A LazyRow scrolls sideways, so a list of choices wider than the screen still fits on one
    // row.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
        // A chip is highlighted by string equality with selected; if selected holds a value not in
        // choices, no chip is highlighted. The local state is written before onPick, so the
        // highlight moves at once, whatever the view model does with the pick.
        items(choices) { choice ->
            ChoiceChip(
                label = label(choice),
                selected = selected.value == choice,
                onClick = {
                    selected.value = choice
                    onPick(choice)
                },
            )
        }
    }
}
