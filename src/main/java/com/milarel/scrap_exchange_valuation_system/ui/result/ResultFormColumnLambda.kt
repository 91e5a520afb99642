/*
 * Renders the editable listing form that follows a scan. Every field is read from one
 * ListingUiState snapshot in `state`, and each edit is sent back to ListingViewModel. The class is
 * a callable object whose composable invoke lays out, top to bottom: the scan summary, the
 * optional material and guide controls, detected labels, title, size and weight, price with an
 * undoable suggestion, condition, description, location, schedule, any error banner and the
 * save/publish bar. Three MutableState values passed in by the caller hold UI-only state: whether
 * the material picker or the condition guide is open, and the price to restore on undo. Editing
 * weight or condition also refreshes the price, title and description suggestions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.ListingConstants
import com.milarel.scrap_exchange_valuation_system.data.model.suggestedPerKg
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControl
import com.milarel.scrap_exchange_valuation_system.ui.learn.ScanGuides
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingActionBar
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationCard
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingLocationResolver
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingScheduleCard
import com.milarel.scrap_exchange_valuation_system.ui.listing.PriceSuggestionCard
import com.milarel.scrap_exchange_valuation_system.ui.listing.SuggestionRow
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.viewmodel.ListingUiState
import viewmodel.ListingViewModel

/**
 * Holds the screen's dependencies so the form can be invoked as a composable. A null apiService
 * hides the material button, the guides and the condition help action. A null onOpenTutorial hides
 * only the guides.
 */
class ResultFormColumnLambda(
    private val apiService: ApiService?,
    private val onOpenTutorial: ((String) -> Unit)?,
    private val state: State<ListingUiState>,
    private val viewModel: ListingViewModel,
    private val location: ListingLocationResolver,
    private val showMaterialPicker: MutableState<Boolean>,
    private val previousPrice: MutableState<String?>,
    private val showConditionGuide: MutableState<Boolean>
) {
    /**
     * Every read of state.value happens during composition, so any change to ListingUiState
     * recomposes the form with the new snapshot.
     */
    @Composable
    operator fun invoke(formColumn: ColumnScope) {
        ScanSummaryCard(
            state.value.category,
            state.value.confidence,
            state.value.estimate,
            state.value.thumbnailUri
        )
        if (apiService != null) {
            // Only sets the flag to true; the picker is shown by whatever code reads
            // showMaterialPicker.
            OutlinedButton(onClick = { showMaterialPicker.value = true }) {
                Text("Change material")
            }
        }
        // Guides need a service to fetch them, a callback to open a tutorial, and a non-blank
        // category to look them up by.
        if (apiService != null && onOpenTutorial != null && !state.value.category.isBlank()) {
            ScanGuides(apiService, state.value.category, onOpenTutorial)
        }
        // When no labels were detected the row is left out entirely; each label is shown through
        // its toString.
        if (!state.value.detectedLabels.isEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                items(state.value.detectedLabels) { label ->
                    Text(text = label.toString())
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // The field shows an error exactly when titleError is non-null, and that same text is
            // the error message.
            AppTextField(
                value = state.value.title,
                onValueChange = viewModel::onTitleChanged,
                label = stringResource(R.string.listing_title_label),
                placeholder = stringResource(R.string.listing_title_hint),
                isError = state.value.titleError != null,
                errorText = state.value.titleError
            )
            // Choosing a suggestion goes through onTitleChanged, the same path as typing, so it
            // replaces the current title.
            SuggestionRow(
                stringResource(R.string.listing_suggested_titles),
                state.value.titleSuggestions,
                state.value.title,
                state.value.suggestionsLoading,
                viewModel::onTitleChanged,
                errorMessage = state.value.titleSuggestionsError
            )
        }
        // Size and weight each take weight(1f), so they split the row evenly.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
            AppTextField(
                value = state.value.size,
                onValueChange = viewModel::onSizeChanged,
                label = stringResource(R.string.listing_size_label),
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = state.value.sizeError != null,
                errorText = state.value.sizeError
            )
            // The label is formatted with the state's weightUnit.
            AppTextField(
                value = state.value.weight,
                onValueChange = { value ->
                    // A new weight changes the valuation, so suggestions are refreshed.
                    viewModel.onWeightChanged(value)
                    viewModel.refreshPriceSuggestion()
                    viewModel.refreshTitleSuggestions()
                    viewModel.refreshDescriptionSuggestions()
                },
                label = stringResource(R.string.listing_weight_label, state.value.weightUnit),
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                isError = state.value.weightError != null,
                errorText = state.value.weightError
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Price uses a Number keyboard, while size and weight use Decimal.
            AppTextField(
                value = state.value.price,
                onValueChange = viewModel::onPriceChanged,
                label = stringResource(R.string.listing_price_label),
                prefix = stringResource(R.string.listing_price_prefix),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                isError = state.value.priceError != null,
                errorText = state.value.priceError
            )
            // Copied into a local so the smart cast to non-null holds inside the apply lambda.
            val suggestion = state.value.priceSuggestion
            if (suggestion != null) {
                val source = state.value.priceSuggestionSource
                // Read once per composition; the undo lambda captures this value, not the live
                // state.
                val previous = previousPrice.value
                // Example: with price "40", applying stores "40" in previousPrice and sets the
                // price to suggestedPerKg as text. Undo then sets the price back to "40" and
                // clears previousPrice, so onUndo becomes null on the next composition. Applying
                // twice overwrites previousPrice with the already-applied suggestion.
                PriceSuggestionCard(
                    suggestion = suggestion,
                    onApplySuggestion = {
                        // Keep the current price so the suggestion can be undone.
                        previousPrice.value = state.value.price
                        viewModel.onPriceChanged(suggestion.suggestedPerKg.toString())
                    },
                    sourceLabel = source,
                    onUndo = if (previous == null) null else {
                        {
                            viewModel.onPriceChanged(previous)
                            previousPrice.value = null
                        }
                    }
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // The help action and its handler both exist only when apiService is present. Tapping
            // it just sets showConditionGuide.
            SectionHeader(
                title = stringResource(R.string.listing_condition_title),
                actionLabel = if (apiService != null) "What do these mean?" else null,
                onAction = if (apiService != null) {
                    { showConditionGuide.value = true }
                } else null
            )
            val conditions = ListingConstants.CONDITIONS
            // A condition not in CONDITIONS gives -1, which falls back to 0 so the control always
            // has a selection. For example, an unknown stored condition shows the first option as
            // selected, but the view model's value is unchanged until the user taps an option.
            val indexOf = ListingConstants.CONDITIONS.indexOf(state.value.condition).let {
                if (it < 0)
                    0
                else
                    it
            }
            // The tapped index is mapped back to its CONDITIONS entry, then all three suggestion
            // lists are refreshed, just as a weight edit does.
            SegmentedControl(conditions, indexOf, { index ->
                viewModel.onConditionChanged(ListingConstants.CONDITIONS[index])
                viewModel.refreshPriceSuggestion()
                viewModel.refreshTitleSuggestions()
                viewModel.refreshDescriptionSuggestions()
            })
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            // Multiline with at least three lines, and unlike the other fields it has no error
            // state.
            AppTextField(
                value = state.value.description,
                onValueChange = viewModel::onDescriptionChanged,
                label = stringResource(R.string.listing_description_label),
                placeholder = stringResource(R.string.listing_description_hint),
                singleLine = false,
                minLines = 3
            )
            // Shares the suggestionsLoading flag with the title row, so both rows show loading
            // together.
            SuggestionRow(
                stringResource(R.string.listing_suggested_descriptions),
                state.value.descriptionSuggestions,
                state.value.description,
                state.value.suggestionsLoading,
                viewModel::onDescriptionChanged,
                errorMessage = state.value.descriptionSuggestionsError
            )
        }
        // Receives the whole state snapshot. Address and city edits go to the view model, while
        // permission results and location requests go to the resolver.
        ListingLocationCard(
            state.value,
            viewModel::onAddressChanged,
            viewModel::onCityChanged,
            location::onPermissionResult,
            location::requestLocation
        )
        ListingScheduleCard(state.value.scheduledAtInput, viewModel::onScheduledAtChanged)
        // Local copy so the smart cast to non-null holds for the banner.
        val errorMessage = state.value.errorMessage
        if (errorMessage != null) {
            // Dismissing calls clearError, which removes the banner once the state's errorMessage
            // becomes null.
            InlineBanner(
                message = errorMessage,
                tone = BannerTone.Error,
                onDismiss = viewModel::clearError
            )
        }
        // The primary label switches to the schedule action whenever scheduledAtInput is non-null,
        // otherwise it reads publish. Both buttons pass null to the view model, and the isSaving
        // and isPublishing flags come straight from state.
        ListingActionBar(
            primaryLabel = stringResource(
                if (state.value.scheduledAtInput != null) R.string.listing_schedule_action else R.string.result_publish
            ),
            onSaveDraft = {
                viewModel.saveDraft(null)
            },
            onPublish = {
                viewModel.publish(null)
            },
            isSaving = state.value.isSaving,
            isPublishing = state.value.isPublishing
        )
        // Extra bottom space after the action bar at the end of the form column.
        Spacer(Modifier.height(Spacing.xl))
    }
}
