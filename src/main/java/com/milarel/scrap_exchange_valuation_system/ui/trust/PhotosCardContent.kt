/*
 * Renders the optional evidence photo card: a title with a note on who can see the photos, then
 * EvidencePhotoPicker.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

internal class PhotosCardContent(
    private val photos: SnapshotStateList<Uri>,
    private val busy: Boolean,
) {
    @Composable
    operator fun invoke(
        cardScope: ColumnScope,
    ) {
        SectionTitle(
            "Evidence photos (optional)",
            "Only you, the other party and moderators can see these.",
        )
        // The SnapshotStateList is passed itself, so the picker's changes land in the caller's
        // state and trigger recomposition.
        EvidencePhotoPicker(photos = photos, enabled = !busy)
    }
}
