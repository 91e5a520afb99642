/*
 * Renders the optional evidence section: a heading that says who can see the photos, then the
 * picker that edits the shared photo list. The picker is disabled while busy is true.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.milarel.scrap_exchange_valuation_system.ui.pickup.SectionTitle

internal class EvidenceSectionContent(
    private val photos: SnapshotStateList<Uri>,
    private val busy: Boolean
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        SectionTitle(
            "Evidence photos (optional)",
            "Only you, the other party and moderators can see these."
        )
        EvidencePhotoPicker(photos = photos, enabled = !busy)
    }
}
