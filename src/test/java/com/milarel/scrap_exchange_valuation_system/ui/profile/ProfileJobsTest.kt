/*
 * Checks the profile and account jobs for a signed-up seller: the initializer registers a buyer
 * and then the seller. Screen tests start the app from Home and walk Settings, while email change,
 * data export and referrals poll their view models' uiState with waitUntil. Results the screen
 * cannot show, such as the saved name, the privacy flag and a login with the new password, are
 * read back over the same api. Email codes come from StandInServer.lastCode, which gives the last
 * code issued to an address.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import app.viewmodel.AccountViewModel
import app.viewmodel.LoadedState
import app.viewmodel.MyDataViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.apply
import app.viewmodel.export
import app.viewmodel.sendEmailCode
import app.viewmodel.verifyEmailCode
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.BILAL as FRIEND
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.PASSWORD
import com.milarel.scrap_exchange_valuation_system.ui.auth.AppDriver.Companion.SANA as USER
import com.milarel.scrap_exchange_valuation_system.ui.listing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The profile jobs against the stand-in: profile setup and the password sheet through their screens (Settings > Profile; Settings > Security), the rest through the view models. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The seller is registered last, and the Home greeting the screen tests wait for is the
     * seller's; tests that need the buyer sign in as FRIEND.
     */
    private val app = AppDriver().apply {
        server.loginCodes(false)
        register("Bilal Buyer", FRIEND, "buyer")
        register("Sana Seller", USER)
    }
    private val api = app.api
    private val profiles = ProfileRepository(api)

    @After
    fun tearDown() = app.stop()

    @Test
    fun profileSetupRefusesAnEmptyNameAndSavesAGivenOne() {
        app.start().waitFor(", Sana")
        app.click("Settings")
        app.click("Profile")
        app.waitFor("Sana Seller")
        // Typing replaces the field found by its current text, so afterwards the field is found by
        // its three spaces.
        app.type("Sana Seller", "   ")
        // A name of only spaces counts as empty, so Save is disabled.
        assertTrue("Save with a blank name", isDisabled("Save profile"))
        app.type("   ", "Sana Khan")
        assertTrue(!isDisabled("Save profile"))
        app.click("Save profile")
        // The button leaving the screen shows the save went through.
        app.waitFor("Save profile", gone = true)
        assertEquals("Sana Khan", (runBlocking { profiles.getProfile() } as ApiResult.Success).data.name)
    }

    @Test
    fun passwordSheetChecksTheCurrentPasswordAndTheNewOnesStrength() {
        app.start().waitFor(", Sana")
        app.click("Settings")
        app.click("Security")
        app.click("Change your account password")
        // A wrong current password is refused before the new-password step opens.
        app.type("Current password", "Wrong1234")
        app.click("Continue")
        app.waitFor("Current password is incorrect")
        app.type("Current password", PASSWORD)
        app.click("Continue")
        app.type("New password", "newpass1")
        app.type("Confirm new password", "newpass1")
        // newpass1 lacks an uppercase letter, so Update stays disabled; Newpass1 is then accepted.
        assertTrue("no uppercase letter", isDisabled("Update password"))
        app.type("New password", "Newpass1")
        app.type("Confirm new password", "Newpass1")
        app.click("Update password")
        app.waitFor("Your password has been updated.")
        // Logging out and back in with the new password proves the change reached the server.
        runBlocking { app.auth.logout() }
        assertTrue(runBlocking { app.auth.login(LoginRequest(USER, "Newpass1")) } is ApiResult.Success)
    }

    @Test
    fun emailIsChangedWithTheCodeSentToTheNewAddress() {
        val vm = AccountViewModel(AccountRepository(api))
        vm.setRefreshing(true)
        vm.sendEmailCode(NEW_EMAIL, PASSWORD)
        waitUntil("the profile state") { vm.uiState.value.emailFlow?.sentTo != null }
        // Sends a code that differs from the last one issued: 000000, or 111111 when 000000 is the
        // real code.
        vm.verifyEmailCode("000000".takeIf { StandInServer.lastCode(NEW_EMAIL) != it } ?: "111111")
        waitUntil("the profile state") { vm.uiState.value.emailFlow?.error != null }
        vm.verifyEmailCode(StandInServer.lastCode(NEW_EMAIL))
        waitUntil("the profile state") { vm.uiState.value.notice != null }
        assertEquals("Email changed to $NEW_EMAIL", vm.uiState.value.notice)
    }

    @Test
    fun aProfileHiddenFromSettingsPrivacyIsSavedPrivate() {
        app.start().waitFor(", Sana")
        app.click("Settings")
        app.click("Privacy")
        // Switches profile visibility off; saving stores isPrivateProfile as true.
        app.click("Show my profile")
        app.click("Save")
        app.waitFor("Saved")
        assertEquals(true, (runBlocking { profiles.getProfile() } as ApiResult.Success).data.isPrivateProfile)
    }

    @Test
    fun myDataIsExportedAsADownloadedFile() {
        val vm = MyDataViewModel(MyDataRepository(api))
        vm.export()
        waitUntil("the profile state") { vm.uiState.value.export != null }
        val file = vm.uiState.value.export!!
        assertEquals("scrap-exchange-my-data.json", file.filename)
        // The exported bytes, read as text, must contain the user's email.
        assertTrue(String(file.bytes).contains(USER))
    }

    @Test
    fun aFriendsReferralCodeIsAppliedOnceButNotOnesOwn() {
        // The friend's code is read while signed in as the friend.
        app.signInAs(FRIEND)
        val friendCode = referrals().code
        app.signInAs(USER)
        val vm = ReferralViewModel(ReferralRepository(api))
        vm.loadReferralData()
        waitUntil("the profile state") { vm.uiState.value.summary is LoadedState<*> }
        val own = (vm.uiState.value.summary as LoadedState).data.code
        vm.apply(own)
        waitUntil("the profile state") { vm.uiState.value.applyError != null }
        assertEquals("You can't use your own code", vm.uiState.value.applyError)
        // The friend's code padded with spaces is still accepted, so the input is trimmed.
        vm.apply(" $friendCode ")
        waitUntil("the profile state") { vm.uiState.value.message != null }
        assertEquals("Thanks! Bilal Buyer invited you.", vm.uiState.value.message)
        // A second use of the same code is refused.
        vm.apply(friendCode)
        waitUntil("the profile state") { vm.uiState.value.applyError == "You've already used a referral code" }
    }

    @Test
    fun inviteFriendsOpensFromItsNotificationWithTheOwnCode() {
        // A launch intent whose "type" extra is "referral" opens the invite screen directly.
        app.start(Intent().putExtra("type", "referral"))
        app.waitFor("Your invite code")
        app.waitFor(referrals().code)
    }

    @Test
    fun accountStatusChangesTheEmailWithACodeAndOpensThePasswordChange() {
        openAccountStatus()
        app.click("Change email")
        app.type("New email address", NEW_EMAIL)
        app.type("Current password", PASSWORD)
        app.click("Send code")
        app.waitFor("Enter the code we sent to $NEW_EMAIL")
        // The code is read from the server for the new address.
        app.type("6-digit code", StandInServer.lastCode(NEW_EMAIL))
        app.click("Confirm")
        app.waitFor("Enter the code we sent", gone = true)
        app.waitFor(NEW_EMAIL)
        app.click("Change password")
        app.waitFor("Change your account password")
    }

    /** Account status as it is reached now (Settings, Trust). */
    private fun openAccountStatus() {
        app.start().waitFor(", Sana")
        app.click("Settings")
        app.click("Security")
        app.click("Account status")
        app.waitFor("Account completion")
    }

    /**
     * Fetches the signed-in user's referral data; the cast fails the test if the call did not
     * succeed.
     */
    private fun referrals() = (runBlocking { ReferralRepository(api).mine() } as ApiResult.Success).data

    /**
     * Finds the clickable node near the text and reports whether it carries the Disabled property.
     */
    private fun isDisabled(text: String) = app.near(text, SemanticsActions.OnClick).config.contains(SemanticsProperties.Disabled)

    private companion object {
        const val NEW_EMAIL = "sana.k@example.test"
    }

    @Test
    fun detectLocationReadsTheDevicesPosition() {
        // The position is set before the app starts, so the detect action reads it.
        app.locateDevice(33.6007, 73.0679)
        app.start().click("Add your location to complete your profile")
        // Depth-first search for the first clickable node under the City field's node.
        fun button(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { if (it.config.contains(SemanticsActions.OnClick)) it else button(it) }
        // Runs that node's OnClick action directly instead of clicking by text.
        button(app.near("City", SemanticsActions.SetText))!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The position reached the screen; Robolectric's geocoder knows no city for it.
        app.waitFor("Couldn't resolve a city name")
    }
}
