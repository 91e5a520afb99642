/*
 * Wraps AddEvidenceForm as a lazy-list item, passing the submitting flag and the evidence callback
 * straight through.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AddEvidenceItem(
    isSubmitting: Boolean,
    onAddEvidence: (String, List<String>, () -> Unit) -> Unit,
) {
    AddEvidenceForm(isSubmitting, onAddEvidence)
}
