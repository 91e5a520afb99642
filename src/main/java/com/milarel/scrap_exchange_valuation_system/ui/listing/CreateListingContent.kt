/*
 * Draws the create-listing form inside a FormColumn padded by the PaddingValues it receives. The
 * captured view model, location resolver, selection and previous-value states, context, publish
 * flag, photo picker and UI state are never read here; all are passed unchanged to a
 * CreateListingFormContent. Before drawing, it records in its flags whether the padding changed,
 * and it skips the whole group when those flags and the composer allow.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.FormColumn
import app.viewmodel.CreateListingViewModel

private class CreateListingContent(
    private val viewModel: CreateListingViewModel,
    private val location: ListingLocationResolver,
    private val selectedMaterial: MutableState<String?>,
    private val selectedUnit: MutableState<String?>,
    private val selectedCondition: MutableState<String?>,
    private val context: Context,
    private val canPublish: Boolean,
    private val photoPicker: ManagedActivityResultLauncher<*, *>,
    private val uiState: State<CreateListingUiState>,
    private val previousTitle: MutableState<String?>,
    private val previousPrice: MutableState<String?>,
    private val previousDescription: MutableState<String?>,
) : Function3<PaddingValues, Composer, Int, kotlin.Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // dirty starts as the caller's flags and gains a bit for padding only when changed masked
        // by 6 is zero.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // With changed 16 and unchanged padding, dirty becomes 18 and masks to 18, so a skipping
        // composer skips; with changed padding it becomes 20, masks to 16, and the form is
        // redrawn.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        FormColumn(
            Modifier.padding(padding),
            null,
            null,
            0.0f,
            0.0f,
            g2.e_2.f(
                -1295343342,
                CreateListingFormContent(
                    viewModel,
                    location,
                    selectedMaterial,
                    selectedUnit,
                    selectedCondition,
                    context,
                    canPublish,
                    photoPicker,
                    uiState,
                    previousTitle,
                    previousPrice,
                    previousDescription,
                ),
                composer,
            ),
            composer,
            196608,
            30,
        )
    }
}
