package com.milarel.scrap_exchange_valuation_system.ui.capture

import androidx.camera.core.Camera

/** Outcome of [bindLiveCamera]: the rung that bound, and its camera (null when every rung failed). */
data class LiveBinding(val mode: LiveBindMode, val camera: Camera?)
