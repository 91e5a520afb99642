/*
 * Because the class implements () -> Unit, an instance can be passed wherever a no-argument
 * callback is expected, and every call forwards the four values captured at construction to
 * logout.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Calls [logout] with the captured [scope], [navController],
 * [authViewModel] and [apiService].
 */
class LogoutAction(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel,
    private val apiService: ApiService
) : () -> Unit {

    override fun invoke() {
        logout(scope, navController, authViewModel, apiService)
    }
}
