/*
 * Checks the loading rules of GuardianViewModel and MarketViewModel under Robolectric without any
 * server, by giving them an ApiService built as a dynamic proxy. Each test passes a lambda that
 * picks a reply by API method name and arguments, calls a load method, and then drains the main
 * looper with idle() before reading uiState or the flows, so that work posted to the main looper
 * has finished. A null reply from the lambda turns into a thrown exception, which is how the tests
 * make a call fail.
 */
package app.viewmodel

import android.os.Looper
import com.milarel.scrap_exchange_valuation_system.data.model.ApiResponse
import com.milarel.scrap_exchange_valuation_system.data.model.CasePage
import com.milarel.scrap_exchange_valuation_system.data.model.GuardianOverview
import com.milarel.scrap_exchange_valuation_system.data.model.ModerationCase
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response

/** The loading rules the screens rest on, as the view models hold them (no app start needed: a plain Application). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewModelRulesTest {

    /** An ApiService answering each call from [answer] (method name, arguments); a null answer fails like a lost connection. */
    private fun api(answer: (String, Array<Any?>) -> Any?): ApiService =
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: throw IllegalStateException("connection lost")
        } as ApiService

    /**
     * Wraps data in a successful Retrofit response whose ApiResponse gets true, an empty message
     * and the data, in constructor order.
     */
    private fun <T> ok(data: T): Response<ApiResponse<T>> = Response.success(ApiResponse(true, "", data))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFailedReloadKeepsTheContentShownAndAFirstFailureShowsTheError() {
        // calls++ == 0 compares the value before the increment, so only the first
        // getGuardianOverview call gets data. Every later call gets null, which the proxy turns
        // into a failure.
        var calls = 0
        val vm = GuardianViewModel(GuardianRepository(api { name, _ ->
            if (name == "getGuardianOverview" && calls++ == 0) ok(GuardianOverview()) else null
        }))
        vm.loadOverview(); idle()
        assertEquals(GuardianOverview(), (vm.uiState.value.overview as LoadedState).data)
        // The second load fails. calls reaching 2 shows the reload did reach the API, and the
        // overview must still be the LoadedState from the first load.
        vm.loadOverview(); idle()
        assertEquals(2, calls)
        assertEquals(GuardianOverview(), (vm.uiState.value.overview as LoadedState).data)

        // Every call fails and nothing has loaded before, so no content can be kept and the
        // overview must become ErrorState.
        val fresh = GuardianViewModel(GuardianRepository(api { _, _ -> null }))
        fresh.loadOverview(); idle()
        assertTrue(fresh.uiState.value.overview is ErrorState)
    }

    @Test
    fun thePagesOfTheCaseQueueAppendAndTheFirstPageStartsOver() {
        val vm = GuardianViewModel(GuardianRepository(api { name, args ->
            if (name == "getCases") {
                // The page number is the third argument of getCases. Page n returns one case with
                // targetId n*10, and hasMore is true only for page 1 (page < 2).
                val page = args[2] as Int
                ok(CasePage(items = listOf(ModerationCase(targetId = page * 10)), page = page, hasMore = page < 2))
            } else null
        }))
        vm.loadCases(1); idle()
        vm.loadCases(2); idle()
        // Page 2 is appended after page 1, giving [10, 20]. hasMore comes from the last page
        // loaded, which is false for page 2.
        assertEquals(listOf(10, 20), vm.uiState.value.cases.items.map { it.targetId })
        assertFalse(vm.uiState.value.cases.hasMore)
        // Asking for page 1 again replaces the list instead of appending to it, so only [10] is
        // left.
        vm.loadCases(1); idle()
        assertEquals(listOf(10), vm.uiState.value.cases.items.map { it.targetId })
    }

    @Test
    fun aFailedMarketRefreshClearsItsFlagAndSaysWhy() {
        // MarketViewModel takes the ApiService directly, and every call fails.
        val vm = MarketViewModel(api { _, _ -> null })
        vm.refresh(); idle()
        assertFalse(vm.isLoading.value)
        assertEquals("Couldn't load listings. Check your connection and try again.", vm.error.value)
        assertTrue(vm.listings.value.isEmpty())
    }
}
