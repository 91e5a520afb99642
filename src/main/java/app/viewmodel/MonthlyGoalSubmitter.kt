/*
 * Saves a monthly earnings goal through the repository and folds the reply into ActivityViewModel
 * state in one update. The goal in the reply, which may be null, decides both the message and the
 * new progress.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/** Saves the monthly earnings goal and updates this month's goal progress in the overview. */
internal class MonthlyGoalSubmitter(
    private val owner: ActivityViewModel,
    private val goal: Double?,
) {
    suspend fun submit() {
        val result = owner.repository.setMonthlyGoal(goal)
        // The repository call finishes before update, so the lambda only maps the result and can
        // be rerun by update without repeating the call.
        owner.state.update {
            when (result) {
                is ApiResult.Success -> {
                    val newGoal = result.data.monthlyEarningsGoal
                    val state = it.overview
                    // Progress is only recomputed when the overview has loaded; any other overview
                    // state is kept unchanged.
                    val overview = if (state is LoadedState) {
                        val current = state.data
                        val month = current.thisMonth
                        // Progress is earned over goal capped at 1.0. For example, 300 earned
                        // against a 200 goal gives 1.0, and 50 against 200 gives 0.25; a null goal
                        // gives null progress.
                        LoadedState(
                            current.copy(
                                thisMonth = month.copy(
                                    goal = newGoal,
                                    goalProgress = newGoal?.let { g -> (month.earned / g).coerceAtMost(1.0) },
                                ),
                            ),
                        )
                    } else {
                        state
                    }
                    it.copy(
                        overview = overview, isSavingGoal = false,
                        message = if (newGoal == null) "Monthly goal cleared" else "Monthly goal saved",
                    )
                }
                is ApiResult.Error -> it.copy(
                    isSavingGoal = false, message = result.error.getUserMessage(),
                )
                is ApiResult.Loading -> it
            }
        }
    }
}
