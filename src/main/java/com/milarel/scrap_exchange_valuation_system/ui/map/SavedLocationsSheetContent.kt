/*
 * Draws a bottom-sheet body that lists saved map locations and holds a small form for adding one.
 * The caller owns all data: the list, three MutableState<String> holders for the label, latitude
 * and longitude text, the already-parsed coordinates, the save-enabled flag, and callbacks for
 * using, deleting and saving a location. Typing writes straight into those state holders through
 * private companion helpers, so the caller sees every keystroke and can recompute parsedLat,
 * parsedLon and canSave. The pin button copies the live map center into the coordinate fields. The
 * save button hands the trimmed label and parsed numbers to onSave, then clears the three fields.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import androidx.compose.material.icons.rounded.Bookmarks
import androidx.compose.material.icons.rounded.MyLocation
import java.text.DecimalFormat

/**
 * Content of the saved-locations bottom sheet in the Map screen:
 *
 * - A title, followed by either an empty state or a card listing the saved
 *   locations. Tapping a row uses that location; rows are separated by a
 *   divider except after the last one.
 * - A form to add a location: a label field, latitude/longitude fields, a
 *   button that fills the coordinates from the map center, and a button that
 *   saves the new location and clears the form.
 */
class SavedLocationsSheetContent(
    private val locations: List<SavedLocation>,
    private val labelState: MutableState<String>,
    private val onUseLocation: (Double, Double) -> Unit,
    private val onDelete: (SavedLocation) -> Unit,
    private val coordsFormat: DecimalFormat,
    private val latState: MutableState<String>,
    private val lonState: MutableState<String>,
    private val mapCenter: () -> Pair<Double, Double>,
    private val onSave: (String, Double, Double) -> Unit,
    private val parsedLat: Double?,
    private val parsedLon: Double?,
    private val canSave: Boolean,
) {
    /**
     * Composable entry point, called like a function; every value it shows comes from constructor
     * properties captured when this instance was built, so fresh parsed values need a fresh
     * instance.
     */
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        // The 0.8f fraction caps the sheet at 80% of the available height, and verticalScroll lets
        // a long list plus the form scroll inside that cap; both paddings come after
        // verticalScroll, so they are part of the scrolled content rather than a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.xl)
                .padding(bottom = Spacing.xxl),
            verticalArrangement = Arrangement.spacedBy(Spacing.lg),
        ) {
            // Header
            Text(
                text = stringResource(R.string.map_locations_title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge,
            )
            // An empty list shows only the centered placeholder, but the add form below still
            // renders, so the first location can be created from here.
            if (locations.isEmpty()) {
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    EmptyState(
                        Icons.Rounded.Bookmarks,
                        stringResource(R.string.map_locations_empty_title),
                        message = stringResource(R.string.map_locations_empty_body),
                    )
                }
            } else {
                // Zero content padding lets each row's clickable Surface reach the card edges, so
                // the whole row width responds to taps.
                AppCard(contentPadding = PaddingValues(0.dp), hasBorder = false) {
                    // Each row is a transparent clickable Surface, so the card background shows
                    // through; a tap passes only the latitude and longitude to onUseLocation, not
                    // the SavedLocation itself.
                    locations.forEachIndexed { index, location ->
                        Surface(
                            onClick = { onUseLocation(location.latitude, location.longitude) },
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.Transparent,
                        ) {
                            SavedLocationRowContent(onDelete, location, coordsFormat)
                        }
                        // Dividers go only between rows: with three locations lastIndex is 2, so
                        // dividers follow index 0 and 1, giving two in total.
                        if (index < locations.lastIndex) {
                            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
                        }
                    }
                }
            }
            // Add-location form
            // Header
            SectionHeader(stringResource(R.string.map_locations_add_title))
            // Fields
            AppTextField(
                getLabelText(labelState),
                { setLabelText(labelState, it) },
                stringResource(R.string.map_location_label),
                placeholder = stringResource(R.string.map_location_label_hint),
            )
            // Both coordinate fields take weight 1f, so they split the row width equally.
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // The decimal keyboard only shapes input; the raw text is stored unchanged, and
                // turning it into a number is left to whoever computes parsedLat.
                AppTextField(
                    getLatitudeText(latState),
                    { setLatitudeText(latState, it) },
                    stringResource(R.string.map_location_lat),
                    Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                AppTextField(
                    getLongitudeText(lonState),
                    { value: String ->
                        setLongitudeText(
                            lonState,
                            value
                        )
                    },
                    stringResource(R.string.map_location_lon),
                    Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
            }
            // The pin and save buttons also take weight 1f each, so they have equal widths.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // Pin button
                OutlineButton(
                    stringResource(R.string.map_location_pin),
                    {
                        // Overwrites both coordinate fields with the map center at the moment of
                        // the tap and leaves the label untouched.
                        fillFromMapCenter(
                            mapCenter,
                            latState, lonState
                        )
                    },
                    Modifier.weight(1f),
                    icon = Icons.Rounded.MyLocation,
                )
                // Save button
                PrimaryButton(
                    stringResource(R.string.map_location_save),
                    {
                        // The label is trimmed before saving, so "  Yard 3 " is saved as "Yard 3";
                        // the coordinates are the parsed values passed to the constructor, not a
                        // re-parse of the current text.
                        onSave.invoke(
                            getLabelText(labelState).trim(),
                            parsedLat!!,
                            parsedLon!!
                        )
                        // Clearing happens only after onSave returns, so the callback still gets
                        // the values read from the fields before they are reset.
                        setLabelText(labelState, "")
                        setLatitudeText(latState, "")
                        setLongitudeText(lonState, "")
                    },
                    Modifier.weight(1f),
                    canSave,
                )
            }
        }
    }

    /**
     * Stateless helpers that read or write a MutableState's value; a write causes any composable
     * reading that state to recompose, which is how typed text reaches the fields.
     */
    companion object {

        @JvmStatic
        private fun setLongitudeText(state: MutableState<String>, value: String) {
            state.value = value
        }

        @JvmStatic
        private fun setLabelText(state: MutableState<String>, value: String) {
            state.value = value
        }

        @JvmStatic
        private fun getLabelText(state: MutableState<String>): String {
            return state.value
        }

        @JvmStatic
        private fun getLatitudeText(state: MutableState<String>): String {
            return state.value
        }

        @JvmStatic
        private fun getLongitudeText(state: MutableState<String>): String {
            return state.value
        }

        /**
         * Takes the center as a function rather than a Pair, so the map is read only when the pin
         * button is pressed.
         */
        @JvmStatic
        private fun fillFromMapCenter(
            center: () -> Pair<Double, Double>,
            latState: MutableState<String>,
            lonState: MutableState<String>,
        ) {
            // The Pair is unpacked in order: first is latitude, second is longitude.
            val (latitude, longitude) = center.invoke()
            // Double.toString is used instead of coordsFormat, so the text keeps full precision;
            // for example, 14.59951 stays "14.59951", and a very small value such as 0.0001
            // becomes "1.0E-4".
            setLatitudeText(latState, latitude.toString())
            setLongitudeText(lonState, longitude.toString())
        }

        @JvmStatic
        private fun setLatitudeText(state: MutableState<String>, value: String) {
            state.value = value
        }
    }
}

/** A saved location row: its label and formatted coordinates, with a delete action. */
@Composable
private fun SavedLocationRowContent(
    onDelete: (SavedLocation) -> Unit,
    location: SavedLocation,
    coordsFormat: DecimalFormat,
) {
    // Horizontal padding is applied inside the row, so the Surface's tap area still spans the full
    // card width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.lg, vertical = Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column all the width left over after the icon, which keeps the
        // delete button at the row's trailing edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = location.label, style = MaterialTheme.typography.titleMedium)
            // Both coordinates use the caller's DecimalFormat, so its pattern alone decides the
            // rounding and digits shown, joined as "lat, lon".
            Text(
                text = "${coordsFormat.format(location.latitude)}, ${coordsFormat.format(location.longitude)}",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Deletion passes the whole SavedLocation to onDelete, unlike the row tap, which passes
        // only coordinates; this button sits inside the row's clickable Surface but has its own
        // click handler.
        IconButton(onClick = { onDelete(location) }) {
            Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
        }
    }
}
