/*
 * Wraps several navigation callbacks and one layout callback in a single Function1, where the
 * index fixed at construction picks the branch that runs. Indices 0 to 4 act on the held
 * NavHostController and cast the argument to the type that branch expects: a route string, a
 * TimelineItem, a LearnDestination or a GuardianDestination. The layout constructor fixes index 5,
 * so the else branch runs. Every branch that completes returns Unit.
 */
package app.navigation

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.graphics.Matrix
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDestination
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnDestination
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Single-argument callbacks handed to the screens; [index] selects which one runs.
 */
class ActivityLambda private constructor(
    private val index: Int,
    private val navController: NavHostController? = null,
    private val layout: (() -> LayoutCoordinates?)? = null,
) : Function1<Any?, Any?> {
    /**
     * Used for indices 0 to 4, all of which dereference navController with !!.
     */
    constructor(navController: NavHostController, index: Int) : this(index, navController = navController)
    /**
     * Index 5 sends invoke to the else branch, and navController stays null.
     */
    constructor(layout: () -> LayoutCoordinates?) : this(5, layout = layout)

    override fun invoke(arg: Any?): Any? {
        when (index) {
            // launchSingleTop stops a second copy of a route from being pushed when that route is
            // already on top.
            0 -> navController!!.navigate(arg as String) { launchSingleTop = true }
            // Indices 1 and 2 run the same code and differ only in which screen receives the
            // instance.
            1, 2 -> openTimelineItem(navController!!, arg as TimelineItem)
            // As an expression over an enum, this when must cover every constant, so adding a
            // LearnDestination constant fails to compile until it is mapped here.
            3 -> navController!!.navigate(
                when (arg as LearnDestination) {
                    LearnDestination.TUTORIALS -> Screen.LearnTutorials.route
                    LearnDestination.QUESTIONS -> Screen.LearnQuestions.route
                    LearnDestination.ASK -> Screen.LearnAsk.route
                    LearnDestination.STORIES -> Screen.LearnStories.route
                    LearnDestination.IMPACT -> Screen.LearnImpact.route
                    LearnDestination.EVENTS -> Screen.LearnEvents.route
                    LearnDestination.MODERATION -> Screen.LearnModeration.route
                },
            )
            4 -> navController!!.navigate(
                when (arg as GuardianDestination) {
                    GuardianDestination.CONTENT_CASES -> Screen.GuardianContentCases.route
                    GuardianDestination.USER_CASES -> Screen.GuardianUserCases.route
                    GuardianDestination.DISPUTES -> Screen.GuardianDisputes.route
                    // REVIEW_QUEUE leads to the same route as LearnDestination.MODERATION.
                    GuardianDestination.REVIEW_QUEUE -> Screen.LearnModeration.route
                    GuardianDestination.ANNOUNCEMENTS -> Screen.GuardianAnnouncements.route
                    GuardianDestination.FEEDBACK -> Screen.GuardianFeedback.route
                    GuardianDestination.HEALTH -> Screen.GuardianHealth.route
                    GuardianDestination.LOG -> Screen.GuardianLog.route
                },
            )
            // Maps the matrix to screen space, only while the node's layout is attached.
            else -> layout!!()?.takeIf { it.isAttached }?.transformToScreen(arg as Matrix)
        }
        // transformToScreen updates the given matrix in place, so the else branch loses nothing by
        // returning Unit.
        return Unit
    }
}
