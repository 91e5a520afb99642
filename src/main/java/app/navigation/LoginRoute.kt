package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.ui.auth.LoginScreen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import state.collectState
import app.viewmodel.SignInViewModel

class LoginRoute(
    val viewModel: SignInViewModel,
    val navController: NavController,
    val appUpdateController: AppUpdateController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading notice here recomposes the login screen whenever a session notice is posted.
        // SessionEvents::clear is passed along so the screen can dismiss it.
        val notice by SessionEvents.notice.collectState()
        // The three action objects and the update helper are each remembered, keyed on the object
        // they wrap.
        LoginScreen(
            viewModel,
            remember(navController) { NavigationActions(navController, 0) },
            remember(navController) { NavigationActions(navController, 1) },
            remember(navController) { NavigationActions(navController, 2) },
            notice,
            SessionEvents::clear,
            remember(appUpdateController) { androidx.lifecycle.w0_2(5, appUpdateController) }
        )
    }
}
