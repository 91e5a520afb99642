/*
 * Starts the app from MainActivity through AppDriver, seeds the server with accounts, listings and
 * announcements, then taps through Home and Settings by their texts. Outcomes are checked on
 * screen or read back through the driver's api client, the saved theme preference or the next
 * started activity. The tall screen size keeps long pages on screen for the text lookups, and each
 * test stops the driver afterwards.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ThemeViewModel
import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.PHONE
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The home and settings jobs, and the Settings and Home links, from the program's start (MainActivity), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class HomeSettingsJobsTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    @Test
    fun homeShowsGreetingActivityTrendsListingsAndTheImportantAnnouncement() {
        // Published before anyone signs in; the IMPORTANT level is what this test expects to see
        // on Home and to remove with Dismiss.
        app.announce("Copper prices up", "IMPORTANT")
        app.register("Sana Seller", SANA)
        app.server.addListing(SANA, "Copper wire", "copper", 10.0, 900.0)
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").waitFor("Level 1")
        app.waitFor("Copper prices up")
        app.waitFor("/kg")
        app.waitFor("Copper wire")
        app.click("Dismiss")
        // gone = true waits for the text to leave the screen rather than to appear.
        app.waitFor("Copper prices up", gone = true)
    }

    @Test
    fun quickActionTilesOpenTheirScreensAndTheMostUsedComesFirst() {
        app.register("Bilal Buyer", BILAL, role = "buyer")
        app.start().waitFor("Buy scrap")
        // Opening Learn once counts as a use, so after a restart Learn's tile should come before
        // Buy scrap.
        app.click("Learn")
        app.waitFor("Community Q&A")
        app.start().waitFor("Buy scrap")
        val texts = app.texts()
        // indexOf gives -1 when Learn is missing, which also falls outside the range, so the check
        // fails both when the tile is absent and when it comes after Buy scrap.
        assertTrue(texts.toString(), texts.indexOf("Learn") in 0 until texts.indexOf("Buy scrap"))
    }

    @Test
    fun aThemeChosenInSettingsIsSavedAndAppliedAtTheNextStart() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Dark")
        // The choice is saved in the background, so this polls the stored mode instead of reading
        // it once.
        app.until("the theme to be saved") { runBlocking { ThemePreferences(app.app).themeMode.first() } == ThemeMode.DARK }
        app.start().waitFor(", Bilal")
        // After a fresh start, the activity-scoped ThemeViewModel must hold DARK, read from the
        // saved preference.
        assertEquals(ThemeMode.DARK, ViewModelProvider(app.activity)[ThemeViewModel::class.java].themeMode.value)
        runBlocking { ThemePreferences(app.app).setThemeMode(ThemeMode.SYSTEM) }
    }

    @Test
    fun accountStatusShowsStandingAndThePhoneIsVerifiedWithItsCode() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Security")
        app.click("Account status")
        app.waitFor("Your account is in good standing")
        app.clickIn("Verify your phone number", "Fix")
        app.type("Phone number", PHONE)
        app.click("Send code")
        // lastCode reads the OTP the server last issued for this phone, so the test needs no
        // message to read.
        app.type("6-digit code", StandInServer.lastCode(PHONE, "otp"))
        app.click("Verify and continue")
        app.waitFor("Account status")
        // The verified flag is checked on the server, not only on the screen.
        assertTrue(runBlocking { app.api.getAccountStatus().body()!!.data!!.phone.verified })
    }

    @Test
    fun whatsNewListsTheAnnouncementsAndMarksThemRead() {
        app.announce("Copper prices up")
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Notifications")
        app.waitFor("What's new")
        app.waitFor("Copper prices up")
        // Showing the feed marks every announcement read, so the unread count reaches 0.
        app.until("the feed to be read") { runBlocking { app.api.getAnnouncements().body()!!.data!!.unread } == 0 }
    }

    @Test
    fun feedbackIsSentAndListedUnderMyFeedback() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Feedback")
        app.click("Idea")
        app.type("Your message", "Please add a dark map style")
        app.click("Send feedback")
        app.waitFor("Thanks. Your feedback was sent.")
        // Going back and opening Feedback again checks that the sent item is listed, not only
        // acknowledged.
        app.back()
        app.click("Feedback")
        app.waitFor("Your feedback")
        app.waitFor("Please add a dark map style")
    }

    @Test
    fun settingsRowsOpenTheScreensTheyName() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Payments")
        app.waitFor("No payment methods yet")
        app.back()
        app.click("Trust")
        app.waitFor("Earnings & trust")
        app.back()
        app.click("Drafts")
        app.waitFor("No drafts yet")
    }

    @Test
    fun aProblemWithTheAppIsReportedAsABugWithThePhoneLine() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Help")
        app.click("The app isn't working")
        app.type("What happened?", "The map stays blank")
        app.click("Send report")
        app.waitFor("Thanks, we got your report")
        val sent = runBlocking { app.api.getMyFeedback().body()!!.data!!.single() }
        assertEquals("BUG", sent.category)
        // single() requires exactly one feedback item; its category is BUG, and its message is the
        // typed text, a blank line, then a Phone line.
        assertTrue(sent.message, sent.message.startsWith("The map stays blank\n\nPhone: "))
    }

    @Test
    fun appUpdatesChecksNowAndSwitchesToTheBetaChannel() {
        app.startSignedIn("Bilal Buyer", BILAL, "buyer").click("Settings")
        app.click("Check for updates")
        app.waitFor("App updates")
        app.click("Check again")
        app.waitFor("You have the latest version")
        app.click("Get beta versions")
        app.waitFor("Beta updates on")
        app.click("Release notes for every version")
        // Robolectric records the started intent instead of launching it, and its data string is
        // the release notes link.
        val opened = shadowOf(app.activity).nextStartedActivity.dataString!!
        assertTrue(opened, opened.startsWith("https://docs.scrap-exchange.example/release-notes"))
    }
}
