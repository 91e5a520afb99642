/*
 * Unit tests for LiveGuessGate and LiveGuessController that run without Robolectric. The gate is
 * checked with explicit timestamps. The controller gets stubbed guess and status calls on an
 * Unconfined scope, so each onFrame or checkStatus has finished and updated state before the next
 * assertion reads it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.DetectionStatus
import com.milarel.scrap_exchange_valuation_system.data.model.QuickGuess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The live guess rules: which frames the gate admits, and what the overlay state shows. */
class LiveGuessTest {

    @Test
    fun gateAdmitsOneUsableFrameAtATimeAndNotTooSoon() {
        val gate = LiveGuessGate(intervalMs = 1_000)
        // A refused frame does not start the interval, since the usable frame at the same time 0
        // is admitted.
        assertFalse("an unusable frame is refused", gate.tryAcquire(0, usable = false))
        assertTrue(gate.tryAcquire(0, usable = true))
        // Even 5 000 ms later, a frame is refused until release() ends the one in flight.
        assertFalse("one frame in flight at a time", gate.tryAcquire(5_000, usable = true))
        gate.release()
        // The interval counts from the admitted frame's time, not from release(): 500 − 0 is under
        // 1 000. The frame at 1 000 is admitted, so the bound is inclusive.
        assertFalse("too soon after the last frame", gate.tryAcquire(500, usable = true))
        assertTrue(gate.tryAcquire(1_000, usable = true))
        gate.release()
        gate.enabled = false
        // Disabling overrides both elapsed time and usability.
        assertFalse("no frame while detection is unavailable", gate.tryAcquire(9_000, usable = true))
    }

    @Test
    fun readyGuessIsShownAndNotReadyOneLeavesItsNotice() {
        var reply: ApiResult<QuickGuess> = ApiResult.Success(QuickGuess(ready = true, material = "copper", label = "Copper", confidence = 0.7f))
        // The reply lambda reads the var, so reassigning reply changes what the next onFrame
        // receives. The fixed clock makes guessAtMs checkable.
        val controller = LiveGuessController(
            CoroutineScope(Dispatchers.Unconfined),
            { reply },
            { ApiResult.Success(DetectionStatus()) },
            clock = { 42L },
        )
        assertTrue(controller.gate.tryAcquire(0, true))
        controller.onFrame(byteArrayOf(1))
        assertEquals("Copper", controller.state.value.guess?.label)
        assertEquals(42L, controller.state.value.guessAtMs)
        // 10 000 is well past any likely interval, so a refusal here would mean the frame still
        // counted as in flight.
        assertTrue("the gate is released once the reply is in", controller.gate.tryAcquire(10_000, true))

        reply = ApiResult.Success(QuickGuess(ready = false, message = "Too dark to tell."))
        controller.onFrame(byteArrayOf(1))
        assertEquals("Too dark to tell.", controller.state.value.noticeMessage)
        // A not-ready reply sets only the notice and leaves the earlier guess in place.
        assertEquals("the last good guess stays", "Copper", controller.state.value.guess?.label)

        controller.clear()
        assertNull(controller.state.value.guess)
    }

    @Test
    fun unavailableDetectionClosesTheGateWithItsNotice() {
        val controller = LiveGuessController(
            CoroutineScope(Dispatchers.Unconfined),
            { ApiResult.Success(QuickGuess()) },
            { ApiResult.Success(DetectionStatus(available = false, state = "down")) },
        )
        controller.checkStatus()
        assertEquals(DetectionNotice.AI_UNAVAILABLE.message, controller.state.value.noticeMessage)
        assertFalse(controller.gate.tryAcquire(0, true))
    }
}
