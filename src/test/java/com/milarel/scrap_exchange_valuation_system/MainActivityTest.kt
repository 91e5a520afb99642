package com.milarel.scrap_exchange_valuation_system

import android.content.Intent
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.listing.started
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: with no saved session, MainActivity opens on the sign-in screen, also when an app link opens it; a notification's target already opened is not opened again when the activity is recreated. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.stop()

    @Test
    fun startWithoutSessionShowsSignInEvenFromAnAppLink() {
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/pickups"))).waitFor("Sign in to continue")
        app.waitFor("My pickups", gone = true)
    }

    @Test
    fun aRoutedNotificationIsNotRoutedAgainWhenTheActivityIsRecreated() {
        app.register("Sana Seller", AppDriver.SANA)
        app.start(Intent().putExtra("type", "announcement")).waitFor("No news yet")
        app.back()
        app.waitFor("No news yet", gone = true)
        app.activity = started.last().recreate().get() as MainActivity
        app.waitFor(", Sana")
        repeat(20) { app.idle() }
        assertFalse("No news yet" in app.texts())
    }
}
