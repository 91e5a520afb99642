package com.milarel.scrap_exchange_valuation_system.ui.profile

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.AccountViewModel
import app.viewmodel.LoadedState
import app.viewmodel.MyDataViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.apply
import app.viewmodel.checkPassword
import app.viewmodel.export
import app.viewmodel.sendEmailCode
import app.viewmodel.updatePassword
import app.viewmodel.verifyEmailCode
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
import com.milarel.scrap_exchange_valuation_system.data.repository.AccountRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ReferralRepository
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** PF1-PF4 and PF6 against the stand-in: profile setup and the password sheet through their screens, the rest through the view models. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private lateinit var server: StandInServer
    private lateinit var api: ApiService
    private lateinit var auth: AuthRepository
    private lateinit var profiles: ProfileRepository

    @Before
    fun setUp() {
        server = StandInServer.start(0).loginCodes(false).emailConfirmation(false)
        val session = SessionManager(ApplicationProvider.getApplicationContext<Application>())
        api = RetrofitClient.create(server.apiBase(), session)
        auth = AuthRepository(api, session)
        profiles = ProfileRepository(api)
        runBlocking {
            assertTrue(auth.register(RegisterRequest("Bilal Buyer", FRIEND, PASSWORD)) is ApiResult.Success)
            assertTrue(auth.register(RegisterRequest("Sana Seller", USER, PASSWORD, role = "seller")) is ApiResult.Success)
        }
    }

    @After
    fun tearDown() { com.milarel.scrap_exchange_valuation_system.ui.listing.closeWindows(); server.stop() }

    @Test
    fun profileSetupRefusesAnEmptyNameAndSavesAGivenOne() {
        var completed = false
        val root = show { ProfileSetupScreen(ProfileViewModel(profiles), onComplete = { completed = true }, onBack = {}) }
        waitFor(root, "Sana Seller")
        type(root, "Sana Seller", "   ")
        assertTrue("Save with a blank name", isDisabled(node(root, "Save profile")))
        type(root, "   ", "Sana Khan")
        assertTrue(!isDisabled(node(root, "Save profile")))
        click(root, "Save profile")
        repeat(250) { if (!completed) idle() }
        assertTrue("onComplete after the save", completed)
        assertEquals("Sana Khan", (runBlocking { profiles.getProfile() } as ApiResult.Success).data.name)
    }

    @Test
    fun passwordSheetChecksTheCurrentPasswordAndTheNewOnesStrength() {
        val vm = ProfileViewModel(profiles)
        com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ScrapExchangeTheme { ChangePasswordSheet(
                checking = { password, onResult -> vm.checkPassword(password) { error -> onResult(error == null) } },
                saving = false, error = null,
                onSave = { old, new -> vm.updatePassword(old, new) }, onDismiss = {},
            ) }
        }
        type(null, "Current password", "Wrong1234")
        click(null, "Continue")
        waitFor(null, "Current password is incorrect")
        type(null, "Current password", PASSWORD)
        click(null, "Continue")
        type(null, "New password", "newpass1")
        type(null, "Confirm new password", "newpass1")
        assertTrue("no uppercase letter", isDisabled(node(null, "Update password")))
        type(null, "New password", "Newpass1")
        type(null, "Confirm new password", "Newpass1")
        click(null, "Update password")
        repeat(250) { if (vm.uiState.value.successMessage == null) idle() }
        assertEquals("Password changed successfully", vm.uiState.value.successMessage)
        runBlocking { auth.logout() }
        assertTrue(runBlocking { auth.login(LoginRequest(USER, "Newpass1")) } is ApiResult.Success)
    }

    @Test
    fun emailIsChangedWithTheCodeSentToTheNewAddress() {
        val vm = AccountViewModel(AccountRepository(api))
        vm.setRefreshing(true)
        vm.sendEmailCode(NEW_EMAIL, PASSWORD)
        await { vm.uiState.value.emailFlow?.sentTo != null }
        vm.verifyEmailCode("000000".takeIf { StandInServer.lastCode(NEW_EMAIL) != it } ?: "111111")
        await { vm.uiState.value.emailFlow?.error != null }
        vm.verifyEmailCode(StandInServer.lastCode(NEW_EMAIL))
        await { vm.uiState.value.notice != null }
        assertEquals("Email changed to $NEW_EMAIL", vm.uiState.value.notice)
    }

    @Test
    fun myDataIsExportedAsADownloadedFile() {
        val vm = MyDataViewModel(MyDataRepository(api))
        vm.export()
        await { vm.uiState.value.export != null }
        val file = vm.uiState.value.export!!
        assertEquals("scrap-exchange-my-data.json", file.filename)
        assertTrue(String(file.bytes).contains(USER))
    }

    @Test
    fun aFriendsReferralCodeIsAppliedOnceButNotOnesOwn() {
        signIn(FRIEND)
        val friendCode = referrals().code
        signIn(USER)
        val vm = ReferralViewModel(ReferralRepository(api))
        vm.loadReferralData()
        await { vm.uiState.value.summary is LoadedState<*> }
        val own = (vm.uiState.value.summary as LoadedState).data.code
        vm.apply(own)
        await { vm.uiState.value.applyError != null }
        assertEquals("You can't use your own code", vm.uiState.value.applyError)
        vm.apply(" $friendCode ")
        await { vm.uiState.value.message != null }
        assertEquals("Thanks! Bilal Buyer invited you.", vm.uiState.value.message)
        vm.apply(friendCode)
        await { vm.uiState.value.applyError == "You've already used a referral code" }
    }

    private fun referrals() = (runBlocking { ReferralRepository(api).mine() } as ApiResult.Success).data

    private fun signIn(email: String) = runBlocking {
        auth.logout()
        assertTrue(auth.login(LoginRequest(email, PASSWORD)) is ApiResult.Success)
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): View {
        com.milarel.scrap_exchange_valuation_system.ui.auth.resetComposeDispatcher()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScrapExchangeTheme(content = content) }
        return activity.window.decorView
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun await(done: () -> Boolean) {
        repeat(250) {
            idle()
            if (done()) return
        }
        throw AssertionError("never happened")
    }

    /** Compose roots under [root], or under every window (a bottom sheet has its own) when null. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(root: View?): List<ViewRootForTest> {
        val views = root?.let { listOf(it) } ?: Class.forName("android.view.WindowManagerGlobal").let { c ->
            val global = c.getMethod("getInstance").invoke(null)
            (c.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
        }
        fun find(v: View): List<ViewRootForTest> = (v as? ViewRootForTest)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        return views.flatMap(::find)
    }

    private fun nodes(root: View?): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun waitFor(root: View?, text: String) {
        repeat(250) {
            idle()
            if (nodes(root).any { n -> n.texts().any { it.contains(text) } }) return
        }
        throw AssertionError("\"$text\" never shown; texts were ${nodes(root).flatMap { it.texts() }}")
    }

    /** The nearest node at or above the one showing [text] that has [key] set. */
    private fun <T> near(root: View?, text: String, key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): SemanticsNode {
        waitFor(root, text)
        var target: SemanticsNode? = nodes(root).first { n -> n.texts().any { it.contains(text) } }
        while (target != null && !target.config.contains(key)) target = target.parent
        return checkNotNull(target) { "\"$text\" has no $key" }
    }

    private fun node(root: View?, text: String) = near(root, text, SemanticsActions.OnClick)

    private fun isDisabled(n: SemanticsNode) = n.config.contains(SemanticsProperties.Disabled)

    private fun click(root: View?, text: String) {
        node(root, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the field labelled (or holding) [text]. */
    private fun type(root: View?, text: String, value: String) {
        near(root, text, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    private companion object {
        const val USER = "sana@example.test"
        const val FRIEND = "bilal@example.test"
        const val NEW_EMAIL = "sana.k@example.test"
        const val PASSWORD = "Scrap1234"
    }
}
