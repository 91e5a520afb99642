package com.milarel.scrap_exchange_valuation_system

import android.content.Intent
import android.net.Uri
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: with no saved session, MainActivity opens on the sign-in screen, also when an app link opens it. */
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
}
