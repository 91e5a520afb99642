/*
 * Holds the state of a multi-angle capture screen; every field is a val, so a change means a new
 * copy. The derived properties recompute progress from the angle list on each read, so they always
 * agree with the current copy.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.data.mock.MockCaptureData
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle
import com.milarel.scrap_exchange_valuation_system.data.model.EstimatedSize
import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModelKt.CAPTURE_TIPS
import java.io.File

/**
 * Angles default to the mock capture angles, and the tip defaults to the first of CAPTURE_TIPS,
 * which throws if that list is empty.
 */
data class SmartCaptureUiState(
    val phase: CapturePhase = CapturePhase.GUIDE,
    val angles: List<CaptureAngle> = MockCaptureData.CAPTURE_ANGLES,
    val suggestions: List<MaterialSuggestion> = emptyList(),
    val selectedMaterial: String? = null,
    val analysisId: Int? = null,
    val aiMaterial: String? = null,
    val choiceReported: Boolean = false,
    val scanHistory: List<ScanRecord> = emptyList(),
    val isStable: Boolean = false,
    val currentTip: String = CAPTURE_TIPS.first(),
    val validationError: String? = null,
    val isValidating: Boolean = false,
    val error: String? = null,
    val estimatedSize: EstimatedSize? = null,
    val imageUrls: List<String> = emptyList(),
    val pendingCropFile: File? = null,
    val pendingCropLabel: String = "",
    val pendingCropKey: String = "",
    val detectionUnavailable: Boolean = false,
) {
    /**
     * An empty angle list counts as not all captured, even though all() on an empty list returns
     * true.
     */
    val allCaptured: Boolean get() = angles.isNotEmpty() && angles.all { it.isCaptured }
    val capturedCount: Int get() = angles.count { it.isCaptured }
    /**
     * Null outside the CAPTURING phase, and also null while capturing once every angle is
     * captured.
     */
    val currentAngle: CaptureAngle? get() =
        if (phase == CapturePhase.CAPTURING) angles.firstOrNull { !it.isCaptured } else null

    // Index of the first angle still to capture, or the list size when all are captured.
    val currentAngleIndex: Int get() =
        angles.indexOfFirst { !it.isCaptured }.let { if (it < 0) angles.size else it }
}
