/*
 * Saves a monthly earnings goal through the activity repository and folds the saved value back
 * into an already loaded activity overview, recomputing goal progress locally instead of
 * reloading. A busy flag, set before the coroutine starts, blocks overlapping saves. Each outcome
 * clears the flag and leaves a message for the screen to show once.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.ActivityOverview
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AnnouncementsViewModel2(
    private val activityRepository: ActivityRepository,
) : ViewModel() {

    data class State(
        val overview: ContentState<ActivityOverview> = LoadState.Loading,
        val isSavingGoal: Boolean = false,
        /** One-shot confirmation / error after a save. */
        val message: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** Saves the monthly earnings target, then updates progress + confirmation. */
    fun setMonthlyGoal(goal: Double?) {
        /**
         * A second call made while a save is in flight is dropped, not queued.
         */
        if (_state.value.isSavingGoal) return
        _state.update { it.copy(isSavingGoal = true) }
        viewModelScope.launch {
            val result = activityRepository.setMonthlyGoal(goal)
            _state.update { current ->
                when (result) {
                    is ApiResult.Success -> {
                        // The goal the server returned is used rather than the one requested; null
                        // means the goal was cleared.
                        val savedGoal = result.data.monthlyEarningsGoal
                        var overview = current.overview
                        // If the overview is still loading or has failed, only the flag and the
                        // message change.
                        if (overview is LoadState.Success) {
                            // Example: 250 earned against a goal of 500 gives 0.5; 750 earned
                            // gives 1.5, which is capped to 1.0; a null goal gives null progress.
                            val thisMonth = overview.data.thisMonth
                            // Progress towards the goal, capped at 100%.
                            val progress = savedGoal?.let { (thisMonth.earned / it).coerceAtMost(1.0) }
                            overview = LoadState.Success(
                                overview.data.copy(
                                    thisMonth = thisMonth.copy(
                                        monthlyEarningsGoal = savedGoal,
                                        goalProgress = progress,
                                    )
                                )
                            )
                        }
                        current.copy(
                            overview = overview,
                            isSavingGoal = false,
                            message = if (savedGoal == null) "Monthly goal cleared" else "Monthly goal saved",
                        )
                    }
                    is ApiResult.Error -> current.copy(
                        isSavingGoal = false,
                        message = result.error.getUserMessage(),
                    )
                    ApiResult.Loading -> current
                }
            }
        }
    }
}
