package com.milarel.scrap_exchange_valuation_system.ui.guardian

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreen

// The staff screens StaffRoute opens behind the staff gate, written from its calls: the Guardian
// Portal is the guardian home, and the review queue is the learn moderation queue.

/** The Guardian Portal: the guardian home, whose rows open their routes on [navController]. */
@Composable
fun GuardianPortalScreen(viewModel: GuardianViewModel, navController: NavController) {
    GuardianHomeScreen(viewModel, { navController.popBackStack() }, { route -> navController.navigate(route) })
}

/** The review queue of reports and story and event submissions. */
@Composable
fun ReviewQueueScreen(viewModel: LearnViewModel, navController: NavController) {
    ModerationScreen(viewModel, { navController.popBackStack() })
}
