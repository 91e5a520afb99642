/*
 * Checks the plain text and routing helpers the Guardian screens use. Each assertion calls a
 * helper directly, with no screen shown, and only the edit-window case depends on the clock,
 * through PickupTime's ISO strings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wording and routing rules the Guardian screens rest on. */
@RunWith(RobolectricTestRunner::class)
class GuardianRulesTest {

    @Test
    fun countsPercentagesAndTargetNames() {
        assertEquals("1 report", counted(1, "report"))
        assertEquals("0 reports", counted(0, "report"))
        // 0.125 is 12.5 percent and shows as 13%, so a half rounds up; null shows a dash.
        assertEquals("13%", pct(0.125))
        assertEquals("-", pct(null))
        assertEquals("Listing", targetName("LISTING"))
        assertEquals("Shop_item", targetName("SHOP_ITEM"))
    }

    @Test
    fun editWindowClosesAfterItsTime() {
        val now = System.currentTimeMillis()
        assertNull(editTimeLeft(null))
        assertNull(editTimeLeft(PickupTime.toIso(now - 60_000)))
        // Two hours and two minutes ahead; the extra minutes keep the hour count at 2 while the
        // clock moves during the test, and a time one minute past gives null.
        assertTrue(editTimeLeft(PickupTime.toIso(now + 2 * 3_600_000 + 120_000))!!.startsWith("Editable for 2 h"))
    }

    @Test
    fun homeRowsOpenTheirRoutesAndStatusesTheirLabels() {
        assertEquals("learn/moderation", guardianRoute(GuardianDestination.REVIEW_QUEUE))
        assertEquals("guardian/users", guardianRoute(GuardianDestination.USER_CASES))
        assertEquals("All", feedbackStatusLabel(STATUSES.first()))
        assertEquals(listOf("New", "In progress", "Resolved"), STATUSES.drop(1).map(::feedbackStatusLabel))
    }
}
