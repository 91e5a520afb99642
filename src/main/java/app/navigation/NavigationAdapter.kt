/*
 * Maps tab and section choices to routes and navigates to them on the given controller.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDestination
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnDestination
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * launchSingleTop avoids stacking a second copy of a tab that is already on top. restoreState
 * brings back state that an earlier navigation saved for that route.
 */
internal fun navigateTab(navController: NavHostController, route: String) {
  navController.navigate(route) {
    launchSingleTop = true
    restoreState = true
  }
}

/**
 * The when is used as a value, so every destination needs a branch, and a new one without a route
 * will not compile. Navigation uses no options, so each call pushes a new entry, even for the
 * route already shown.
 */
internal fun openLearn(navController: NavHostController, destination: LearnDestination) {
  val route =
      when (destination) {
        LearnDestination.TUTORIALS -> Screen.LearnTutorials.route
        LearnDestination.QUESTIONS -> Screen.LearnQuestions.route
        LearnDestination.ASK -> Screen.LearnAsk.route
        LearnDestination.STORIES -> Screen.LearnStories.route
        LearnDestination.IMPACT -> Screen.LearnImpact.route
        LearnDestination.EVENTS -> Screen.LearnEvents.route
        LearnDestination.MODERATION -> Screen.LearnModeration.route
      }
  navController.navigate(route)
}

/**
 * Follows the same pattern as openLearn, and each choice pushes a new entry. Two choices can end
 * on the same route, so a screen cannot tell from its route alone which section opened it.
 */
internal fun openGuardian(navController: NavHostController, destination: GuardianDestination) {
  val route =
      when (destination) {
        GuardianDestination.CONTENT_CASES -> Screen.GuardianContentCases.route
        GuardianDestination.USER_CASES -> Screen.GuardianUserCases.route
        GuardianDestination.DISPUTES -> Screen.GuardianDisputes.route
        // The review queue is served by the learn moderation screen.
        GuardianDestination.REVIEW_QUEUE -> Screen.LearnModeration.route
        GuardianDestination.ANNOUNCEMENTS -> Screen.GuardianAnnouncements.route
        GuardianDestination.FEEDBACK -> Screen.GuardianFeedback.route
        GuardianDestination.HEALTH -> Screen.GuardianHealth.route
        GuardianDestination.LOG -> Screen.GuardianLog.route
      }
  navController.navigate(route)
}
