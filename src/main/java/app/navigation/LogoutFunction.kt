/*
 * Packages a sign-out as a no-argument callback, capturing everything `AppScreens.logout` needs so
 * a click handler can call it directly.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import app.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope

// Every index runs the same logout.
class LogoutFunction(
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel,
    private val apiService: ApiService,
    routeIndex: Int,
) : () -> Unit {

    override fun invoke(): Unit {
        // The route index passed to the constructor is neither stored nor read.
        AppScreens.logout(
            scope,
            navController,
            authViewModel,
            apiService,
        )
        return Unit
    }
}
