/*
 * Checks token refresh against a local test server that has one registered seller. Expiring the
 * access tokens makes the next profile call fetch a new token and still succeed. Expiring the
 * refresh tokens too ends in a 401 and a cleared session.
 */
package com.milarel.scrap_exchange_valuation_system.data

import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Token refresh through the app's AuthInterceptor and TokenAuthenticator (sign-in and sign-out: SignInJobsTest). */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from a fresh AppDriver with
     * this seller registered.
     */
    private val app = AppDriver().apply { register("Sam Seller", "seller@example.test") }

    @After
    fun tearDown() = app.stop()

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        val before = app.session.accessToken.first()
        StandInServer.expireAccessTokens()
        assertTrue(app.api.getProfile().isSuccessful)
        assertNotEquals(before, app.session.accessToken.first())
    }

    @Test
    fun refusedRefreshClearsTheSession() = runBlocking {
        StandInServer.expireAccessTokens()
        StandInServer.expireRefreshTokens()
        assertEquals(401, app.api.getProfile().code())
        assertNull(app.session.accessToken.first())
    }
}
