package com.milarel.scrap_exchange_valuation_system.ui.auth

import android.content.Intent
import android.net.Uri
import android.hardware.biometrics.BiometricManager
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.ScreenEvent
import app.viewmodel.enableBiometric
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.BiometricStore
import com.milarel.scrap_exchange_valuation_system.data.local.KeystoreBiometricKeys
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.PASSWORD
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.PHONE
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import standin.StandInServer

/** The sign-in jobs from the program's start (MainActivity) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * Built anew for every test, so its init clears the session and its server starts empty.
     */
    private val app = AppDriver()

    /**
     * Stops the server, closes the view models and windows, and forgets home tile usage, which
     * otherwise lives once per JVM.
     */
    @After
    fun tearDown() = app.stop()

    @Test
    fun signInWithPasswordAndTheEmailedCodeOpensHome() {
        // The account exists but nobody is signed in, so the app opens on the sign-in form.
        app.registerSignedOut("Sana Seller", SANA)
        app.start().signIn(SANA)
        app.waitFor("Enter your sign-in code")
        // With login codes on, the password alone is not enough; the code is the one the server
        // last issued for this email under "login".
        app.type("6-digit code", StandInServer.lastCode(SANA, "login"))
        app.click("Sign in")
        // Home greets by first name, so ", Sana" appears only once sign-in has finished.
        app.waitFor(", Sana")
        assertTrue(runBlocking { app.session.currentUserId() }!! > 0)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        app.registerSignedOut("Sana Seller", SANA)
        app.start().signIn(SANA, "Wrong1234")
        app.waitFor("Invalid email or password")
    }

    @Test
    fun aSavedSessionOpensHomeAndSigningOutInSettingsClearsTheStack() {
        // Registering signs this device in, so the app opens straight on home.
        app.startSignedIn("Sana Seller", SANA).click("Settings")
        app.waitFor("Theme")
        app.click("Sign out")
        app.waitFor("Sign out?")
        // The Settings row and the dialog's button both read "Sign out"; last picks the later
        // clickable match, the dialog's.
        app.click("Sign out", last = true)
        app.waitFor("Welcome back")
        // Clearing the stored token may finish after the screen changes, so this polls rather than
        // asserting once.
        app.until("the session to be cleared") { runBlocking { app.session.accessToken.first() } == null }
        app.back()
        // Sign-out cleared the back stack, so Back from the sign-in screen finishes the activity.
        assertTrue("Back after sign-out leaves the app", app.activity.isFinishing)
    }

    @Test
    fun appDeepLinksAndWebLinksOpenTheirScreens() {
        // Each register signs the device in as that account, so Sana, registered last, is the
        // session user.
        app.register("Bilal Buyer", BILAL, role = "buyer")
        app.register("Sana Seller", SANA)
        val listing = app.server.addListing(SANA, "Copper wire", "copper", 10.0, 900.0)
        // A custom-scheme link; the two below are web links whose last path segment ends in the
        // listing or user id.
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("scrapex://app/pickups"))).waitFor("My pickups")
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://scrap-exchange.example/scrap/copper-wire-$listing")))
            .waitFor("Copper wire")
        // Sana's user id builds the dealer profile link below.
        val sana = runBlocking { app.session.currentUserId() }
        app.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://scrap-exchange.example/dealers/sana-seller-$sana")))
            .waitFor("Sana Seller")
    }

    @Test
    fun aNotificationTapOpensItsPickup() {
        app.register("Bilal Buyer", BILAL, role = "buyer")
        app.register("Sana Seller", SANA)
        val pickup = app.server.addPickup(SANA, BILAL, "Copper wire", "copper", 10.0, 900.0)
        // A notification tap arrives as intent extras, with the pickup id carried as a string.
        app.start(Intent().putExtra("type", "pickup").putExtra("pickupId", pickup.toString()))
        app.waitFor("Pick a time together")
    }

    @Test
    fun googleSignInCreatesTheAccountAndOpensHome() {
        // Installed before start so the credential manager finds this provider when the button is
        // tapped.
        StandInCredentialProvider.install(app.app, "gul@example.test", "Gul Khan")
        app.start().click("Continue with Google")
        app.waitFor(", Gul")
    }

    @Test
    fun fingerprintSignInSignsTheServersChallengeWithTheEnrolledKey() {
        StandInKeyStore.install()
        try {
            app.register("Sana Seller", SANA)
            val vm = BiometricLoginViewModel(app.auth, KeystoreBiometricKeys(), BiometricStore(app.app))
            // Enrols Sana outside the UI; the lambda turns its argument straight into an
            // UnlockedSignature event, so no prompt is shown here.
            runBlocking { vm.enableBiometric(PASSWORD, { ScreenEvent.UnlockedSignature(it) }, SANA, "Sana") }
            assertTrue(vm.uiState.value.toString(), vm.uiState.value.enrollment != null)
            // Signing out leaves the enrolment in place, so the next start offers fingerprint
            // sign-in.
            runBlocking { app.session.clearSession() }
            // Makes the device report that strong biometric authentication is available.
            Shadow.extract<ShadowBiometricManager>(app.app.getSystemService(BiometricManager::class.java)).apply {
                setCanAuthenticate(true)
                setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            }
            // The app raises the prompt on its own after start; nothing is tapped.
            app.start().until("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            passFingerprint()
            app.waitFor(", Sana")
        } finally {
            StandInKeyStore.uninstall()
            BiometricStore(app.app).clear()
        }
    }

    @Test
    fun fingerprintSignInIsTurnedOnInSecurityAndKeepsTheNameAndEmail() {
        StandInKeyStore.install()
        try {
            Shadow.extract<ShadowBiometricManager>(app.app.getSystemService(BiometricManager::class.java)).apply {
                setCanAuthenticate(true)
                setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            }
            app.startSignedIn("Sana Seller", SANA).click("Settings")
            app.click("Security")
            app.click("Biometric sign-in")
            app.type("Password", PASSWORD)
            app.click("Enable")
            app.until("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            passFingerprint()
            // The enrolment is saved only after the prompt's success callback runs, so this polls.
            app.until("the enrolment") { BiometricStore(app.app).get() != null }
            val enrolled = BiometricStore(app.app).get()!!
            assertEquals("Sana Seller" to SANA, enrolled.name to enrolled.email)
        } finally {
            StandInKeyStore.uninstall()
            BiometricStore(app.app).clear()
        }
    }

    @Test
    fun signUpVerifiesThePhoneThenAsksToConfirmTheEmailAndOpensSignIn() {
        // The driver starts with confirmation off; with it on, finishing sign-up shows the
        // confirmation message and signs nobody in.
        app.server.emailConfirmation(true)
        app.start().click("Create an account")
        app.type("Phone number", PHONE)
        app.click("Send code")
        // The code last sent to the phone number under "otp".
        app.type("6-digit code", StandInServer.lastCode(PHONE, "otp"))
        app.click("Verify and continue")
        app.type("Full name", "Sana Seller")
        app.type("Email address", SANA)
        app.type("Create password", PASSWORD)
        app.click("Finish setup")
        app.waitFor("We sent a link to $SANA")
        app.click("Didn't get it? Send the link again")
        app.waitFor("We sent a new link to $SANA")
        app.click("Go to sign in")
        app.waitFor("Welcome back")
        assertNull("sign-up signs nobody in", runBlocking { app.session.accessToken.first() })
    }

    @Test
    fun forgotPasswordSendsACodeAndTheResetPasswordSignsIn() {
        app.registerSignedOut("Sana Seller", SANA)
        app.start().click("Forgot password?")
        app.type("Email address", SANA)
        app.click("Send code")
        app.waitFor("Enter your code")
        app.type("6-digit code", StandInServer.lastCode(SANA, "reset"))
        app.click("Continue")
        app.waitFor("Choose a new password")
        app.type("New password", "Newpass12")
        app.type("Confirm password", "Newpass12")
        // Picks the last clickable node showing this text.
        app.click("Reset password", last = true)
        app.waitFor("Welcome back")
        // Without a login code step, the repository login succeeds on the new password alone.
        app.server.loginCodes(false)
        assertTrue(runBlocking { app.auth.login(LoginRequest(SANA, "Newpass12")) } is ApiResult.Success)
    }

    /**
     * The fingerprint check passes. Robolectric's own success answer carries no key, so the prompt's session is
     * answered with the signature the app handed to the prompt, as the phone does.
     */
    @Suppress("UNCHECKED_CAST")
    private fun passFingerprint() {
        // The library's internal prompt view model lives in the activity's store; reflection
        // reaches it and the crypto object the app passed to the prompt.
        val prompts = ViewModelProvider(app.activity)[Class.forName("androidx.biometric.BiometricViewModel") as Class<ViewModel>]
        val crypto = prompts.javaClass.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }
            .invoke(prompts) as androidx.biometric.BiometricPrompt.CryptoObject
        // Takes the pending session from Robolectric's shadow and clears the static field, so no
        // session is left behind.
        val field = ShadowBiometricPrompt::class.java.getDeclaredField("currentAuthenticateSession").apply { isAccessible = true }
        val session = field.get(null)
        field.set(null, null)
        fun <T> Any.get(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
        // Wraps the app's own Signature in a platform CryptoObject inside the success result.
        val result = ReflectionHelpers.callConstructor(android.hardware.biometrics.BiometricPrompt.AuthenticationResult::class.java,
            ReflectionHelpers.ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject::class.java,
                android.hardware.biometrics.BiometricPrompt.CryptoObject(crypto.signature!!)),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 2))
        // Answers on the executor the app supplied, as the platform does, then idles so the signed
        // challenge is sent and home opens.
        val callback = session.get<android.hardware.biometrics.BiometricPrompt.AuthenticationCallback>("callback")
        session.get<java.util.concurrent.Executor>("executor").execute { callback.onAuthenticationSucceeded(result) }
        app.idle()
    }
}
