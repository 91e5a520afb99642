package com.milarel.scrap_exchange_valuation_system.data

import androidx.test.core.app.ApplicationProvider
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Sign-in, token refresh and sign-out through the app's AuthRepository, AuthInterceptor and TokenAuthenticator. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    private lateinit var server: StandInServer
    private lateinit var session: SessionManager
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private val email = "seller@example.test"
    private val password = "Scrap1234"

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        session = SessionManager(ApplicationProvider.getApplicationContext())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        runBlocking { session.clearSession() }
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn() = runBlocking {
        assertTrue(auth.register(RegisterRequest("Sam Seller", email, password, role = "seller")) is ApiResult.Success)
        auth.logout()
        val first = auth.login(LoginRequest(email, password)) as ApiResult.Success
        assertTrue("the server asks for the login code", first.data.requiresOtp == true)
        val done = auth.verifyLoginCode(first.data.preAuthToken!!, StandInServer.lastCode(email, "login"))
        assertTrue(done is ApiResult.Success)
    }

    @Test
    fun signInWithCodeStoresTheSession() {
        signIn()
        runBlocking {
            assertTrue(session.currentUserId()!! > 0)
            assertTrue(api.getProfile().isSuccessful)
            auth.logout()
            assertNull(session.accessToken.first())
        }
    }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheCallRetried() = runBlocking {
        signIn()
        val before = session.accessToken.first()
        StandInServer.expireAccessTokens()
        assertTrue(api.getProfile().isSuccessful)
        assertNotEquals(before, session.accessToken.first())
    }

    @Test
    fun refusedRefreshClearsTheSession() = runBlocking {
        signIn()
        StandInServer.expireAccessTokens()
        StandInServer.expireRefreshTokens()
        assertEquals(401, api.getProfile().code())
        assertNull(session.accessToken.first())
    }

    @Test
    fun wrongPasswordGivesTheServersMessage() = runBlocking {
        signIn()
        val result = auth.login(LoginRequest(email, "Wrong1234")) as ApiResult.Error
        assertEquals("Invalid email or password", result.error.message)
    }
}
