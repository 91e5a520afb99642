package com.milarel.scrap_exchange_valuation_system.ui.capture

/**
 * window is the number of recent frames used for majority votes. lensFrames is the number of
 * consecutive hazy frames needed before reporting a blocked lens.
 */
class FrameQualityTracker(private val window: Int = 6, private val lensFrames: Int = 20) {
    private val recent = ArrayDeque<FrameMetrics>()
    private var hazyStreak = 0

    fun update(m: FrameMetrics): QualityResult {
        recent.addLast(m)
        if (recent.size > window) recent.removeFirst()

        // An issue counts when it holds in at least half of the recent frames.
        fun majority(pred: (FrameMetrics) -> Boolean): Boolean {
            // Half the window, rounded up: 6 or 5 frames need 3. A single frame needs 1, so the
            // first frame alone decides.
            val threshold = (recent.size + 1) / 2
            return recent.count(pred) >= threshold
        }

        val tooDark = majority { it.brightness < 50f }
        val tooBright = majority { it.brightness > 215f }
        val glare = !tooBright && majority { it.glareRatio > 0.06f }
        val motion = majority { it.motion > 14f }
        val blurry = !motion && !tooDark && majority { it.sharpness < 60f }   // motion reported separately
        // A center region this flat means no object is in frame.
        val noObject = majority { it.centerContrast < 10.0f }

        // Lens obstruction: a still, near-uniform frame (barely any dynamic range)
        // sustained for lensFrames consecutive frames.
        val hazy = !tooDark && m.motion < 8f && m.darkLevel > 55 &&
            (m.brightLevel - m.darkLevel) < 110 && m.sharpness < 120f
        hazyStreak = if (hazy) hazyStreak + 1 else 0
        val lensBlocked = hazyStreak >= lensFrames

        // A covered lens is called out first, then the exposure and framing issues.
        val hint = when {
            lensBlocked -> ScanHint.CLEAN_LENS
            tooDark -> ScanHint.TOO_DARK
            tooBright -> ScanHint.TOO_BRIGHT
            glare -> ScanHint.GLARE          // specular hotspot
            motion -> ScanHint.HOLD_STEADY   // moving → steady, not "glare"
            blurry -> ScanHint.BLURRY
            noObject -> ScanHint.NO_OBJECT
            else -> ScanHint.READY           // sharp, in frame, no blockage
        }

        // usableForGuess reflects only this frame, not the window.
        return QualityResult(tooDark, tooBright, blurry, noObject, m.brightness, m.sharpness, lensBlocked, glare, motion, hint, FrameQuality.usableForGuess(m))
    }

    fun reset() { recent.clear(); hazyStreak = 0 }
}
