/*
 * Builds the scale settings panel: a title and body text, then a reference-object chip group, then
 * a material chip group, then a Done button. Both chip groups write straight into the
 * selectedReference and manualMaterial states passed in, so each choice takes effect on the tap
 * itself. Content is a ColumnScope extension, so it can only be called inside a Column-scoped
 * block, and it lays out its own inner Column.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import y1.h5_2

class ScaleSheetContent(
    private val selectedReference: MutableState<ReferenceObject>,
    private val manualMaterial: MutableState<String?>,
    private val showScaleSheet: MutableState<Boolean>,
) {
    /**
     * The opt-in is required because FlowRow is marked with ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ColumnScope.Content() {
        // The padding modifiers are chained, giving Spacing.xl on the left and right, Spacing.xxl
        // below and no top padding.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.xl)
                .padding(bottom = Spacing.xxl),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
            horizontalAlignment = o2.c_2.X,
        ) {
            // The title and body differ only in their string resource and in which fields of
            // h5_2.c and h5_2.a they take for style and color.
            Text(
                text = stringResource(R.string.capture_scale_title),
                style = h5_2.c(currentComposer).g,
                color = h5_2.a(currentComposer).q,
            )
            Text(
                text = stringResource(R.string.capture_scale_body),
                style = h5_2.c(currentComposer).k,
                color = h5_2.a(currentComposer).s,
            )
            // Each chip group sits in its own Column with a Spacing.sm gap. A heading therefore
            // sits close to its chips, while the groups themselves are Spacing.lg apart.
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                horizontalAlignment = o2.c_2.X,
            ) {
                Text(
                    text = stringResource(R.string.capture_reference_title),
                    style = h5_2.c(currentComposer).i,
                    color = h5_2.a(currentComposer).q,
                )
                // FlowRow wraps chips onto new lines when they run past the available width, with
                // Spacing.sm between chips and between rows.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // A new slot object is built on each recomposition and invoked at once with
                    // this FlowRowScope. It keeps no state besides the MutableState passed in, so
                    // recreating it loses nothing.
                    ReferenceChipsSlot(selectedReference)(this)
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                horizontalAlignment = o2.c_2.X,
            ) {
                Text(
                    text = stringResource(R.string.capture_material_title),
                    style = h5_2.c(currentComposer).i,
                    color = h5_2.a(currentComposer).q,
                )
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // The material chips are built the same way and share manualMaterial with the
                    // caller.
                    MaterialChipsSlot(manualMaterial)(this)
                }
            }
            // Done only sets showScaleSheet to false. The selections were already written on each
            // tap, so nothing is committed here and no path restores earlier values.
            PrimaryButton(
                text = stringResource(R.string.action_done),
                onClick = { showScaleSheet.value = false },
            )
        }
    }

}
