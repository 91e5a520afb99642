package com.milarel.scrap_exchange_valuation_system.data.network

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Evento "hay una versión nueva de la app".
 */
object UpdateEvents {

    // Intervalo mínimo entre dos avisos; los que llegan antes se descartan.
    private const val MIN_GAP_MS = 60_000L

    /**
     * Starting at 0 lets the first call emit. After an emit at 100_000, a call at 150_000 is
     * dropped and one at 160_000 emits.
     */
    @Volatile private var lastAt = 0L

    private val _required = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    val required: SharedFlow<Unit> = _required.asSharedFlow()

    fun updateRequired(now: Long = System.currentTimeMillis()) {
        // Descarta los avisos que llegan antes de MIN_GAP_MS desde el último emitido.
        if (now - lastAt < MIN_GAP_MS) return
        lastAt = now
        _required.tryEmit(Unit)
    }
}
