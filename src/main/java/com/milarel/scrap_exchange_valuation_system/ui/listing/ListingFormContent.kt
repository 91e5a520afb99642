/*
 * Renders the listing editor form inside a scrolling column that is inset by the padding the
 * caller passes in. Each constructor value is forwarded unchanged to ListingFormBody, which
 * becomes the column's content. Because of this, the selection holders and previous-value holders
 * are the same MutableState objects the caller owns, and writes on either side are seen by both.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.FormColumn
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingUiState

/**
 * Implements a composable function type that takes PaddingValues, so an instance can stand in for
 * a padding-receiving content lambda. canPublish is a plain Boolean fixed at construction. uiState
 * is a State read at composition time, so it follows updates without needing a new instance.
 */
internal class ListingFormContent(
    private val formScroll: ScrollState,
    private val viewModel: ListingEditorViewModel,
    private val location: ListingLocationResolver,
    private val selectedMaterial: MutableState<String>,
    private val selectedUnit: MutableState<String>,
    private val selectedCondition: MutableState<String>,
    private val context: Context,
    private val canPublish: Boolean,
    private val onOpenSmartScan: () -> Unit,
    private val addPhoto: () -> Unit,
    private val uiState: State<ListingUiState>,
    private val previousTitle: MutableState<String>,
    private val previousPrice: MutableState<String>,
    private val previousDescription: MutableState<String>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        FormColumn(
            modifier = Modifier.padding(padding),
            scrollState = formScroll,
            content =
                ListingFormBody(
                    viewModel = viewModel,
                    location = location,
                    selectedMaterial = selectedMaterial,
                    selectedUnit = selectedUnit,
                    selectedCondition = selectedCondition,
                    context = context,
                    canPublish = canPublish,
                    onOpenSmartScan = onOpenSmartScan,
                    addPhoto = addPhoto,
                    uiState = uiState,
                    previousTitle = previousTitle,
                    previousPrice = previousPrice,
                    previousDescription = previousDescription,
                ),
        )
    }
}
