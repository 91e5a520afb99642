package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GuardianViewModel(
  private val repository: GuardianRepository
) : ViewModel() {
  /**
   * The fields are positional. Health covers 30 days, the announcement tab starts at "current",
   * and feedback starts at status "NEW".
   */
  private val _uiState = MutableStateFlow(
    GuardianUiState(
      ContentState.Loading, 30, ContentState.Loading, CaseListState(), ContentState.Loading, ContentState.Loading,
      ContentState.Loading, "current", false, false,
      FeedbackState("NEW", emptyList(), 0, false, false, false, null, null),
      ContentState.Loading, false, null
    )
  )
  val uiState: StateFlow<GuardianUiState> = _uiState.asStateFlow()

  fun removeAnnouncement(id: Int) {
    // Only a loaded list is filtered. Loading and error states are left as they are.
    _uiState.update { current ->
      val announcements = (current.announcements as? ContentState.Loaded)
        ?.let { loaded -> ContentState.Loaded(loaded.data.filter { it.id != id }) }
        ?: current.announcements
      current.copy(announcements = announcements)
    }
  }

  fun loadCases(page: Int) {
    val cases = _uiState.value.cases
    // The status and filter are captured at call time so the response can be matched against the
    // current ones.
    val requestKey = Pair(cases.status, cases.filter)
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = repository.cases(requestKey.first, requestKey.second, page)
      _uiState.update { current ->
        // Drop the response when the filter changed while it was loading
        if (Pair(current.cases.status, current.cases.filter) != requestKey) return@update current
        when (result) {
          is ApiResult.Success -> current.copy(
            cases = current.cases.copy(
              items = if (page == 1) result.data.items else current.cases.items + result.data.items,
              page = page,
              hasNext = result.data.pagination.hasNext,
              error = null
            )
          )
          is ApiResult.Error -> current.copy(cases = current.cases.copy(error = result.error.getUserMessage()))
          ApiResult.Loading -> current
        }
      }
    }
  }

  fun <T> loadSection(
    fetch: suspend () -> ApiResult<T>,
    selector: (GuardianUiState) -> ContentState<T>,
    setter: (GuardianUiState, ContentState<T>) -> GuardianUiState
  ) {
    // Content that is already loaded stays visible while it refreshes
    if (selector(_uiState.value) !is ContentState.Loaded) {
      _uiState.update { setter(it, ContentState.Loading) }
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val content = when (val result = fetch()) {
        is ApiResult.Success -> ContentState.Loaded(result.data)
        is ApiResult.Error -> ContentState.Error(result.error.getUserMessage())
        // A Loading result leaves the section unchanged.
        ApiResult.Loading -> return@launch
      }
      _uiState.update { setter(it, content) }
    }
  }

  fun loadAnnouncements(tab: String = _uiState.value.announcementTab) {
    if (tab != _uiState.value.announcementTab) {
      // Switching tabs drops the old announcements so they are never shown under the new tab.
      _uiState.update { it.copy(announcements = ContentState.Loading, announcementTab = tab, announcementsHasMore = false) }
    }
    loadSection(
      { repository.announcements(tab) },
      { it.announcements },
      { current, content -> if (current.announcementTab == tab) current.copy(announcements = content) else current }
    )
  }

  fun filterCases(
    status: String = _uiState.value.cases.status,
    filter: FilterValue = _uiState.value.cases.filter
  ) {
    // The list is reset before fetching so loadCases captures the new status and filter.
    _uiState.update { it.copy(cases = CaseListState(status = status, filter = filter)) }
    loadCases(1)
  }

  fun loadFeedback(status: String) {
    _uiState.update {
      // Each status switch clears the items and errors.
      it.copy(feedback = it.feedback.copy(status = status, items = emptyList(), isLoading = true, isLoadingMore = false, error = null))
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = repository.feedback(status)
      _uiState.update { current ->
        if (current.feedback.status != status) return@update current
        when (result) {
          is ApiResult.Success -> current.copy(
            feedback = current.feedback.copy(items = result.data.items, hasNext = result.data.pagination.hasNext, isLoading = false)
          )
          is ApiResult.Error -> current.copy(
            feedback = current.feedback.copy(isLoading = false, error = result.error.getUserMessage())
          )
          ApiResult.Loading -> current
        }
      }
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = repository.feedbackSummary()
      // Summary failures are ignored and the last summary stays.
      if (result is ApiResult.Success) {
        _uiState.update { it.copy(feedbackSummary = ContentState.Loaded(result.data)) }
      }
    }
  }

  fun loadHealth(days: Int) {
    // As with tabs, a change of days clears the old data, and the setter ignores results for other
    // day counts.
    if (days != _uiState.value.healthDays) {
      _uiState.update { it.copy(healthDays = days, health = ContentState.Loading) }
    }
    loadSection(
      { repository.runHealth(days) },
      { it.health },
      { current, content -> if (current.healthDays == days) current.copy(health = content) else current }
    )
  }

  fun loadPricing() {
    loadSection(
      { repository.pricing() },
      { it.pricing },
      { current, content -> current.copy(pricing = content) }
    )
  }

  fun loadUser(userId: Int) {
    // The user section is always reset so a previous user's overview is not shown during the
    // fetch.
    _uiState.update { it.copy(user = ContentState.Loading) }
    loadSection(
      { repository.userOverview(userId) },
      { it.user },
      { current, content -> current.copy(user = content) }
    )
  }

  fun submitAction(
    successMessage: String,
    action: suspend () -> ApiResult<*>,
    onSuccess: (GuardianUiState) -> GuardianUiState
  ) {
    // Only one action runs at a time, and calls made while submitting are ignored.
    if (_uiState.value.isSubmitting) return
    _uiState.update { it.copy(isSubmitting = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = action()
      _uiState.update { current ->
        when (result) {
          is ApiResult.Success -> onSuccess(current).copy(isSubmitting = false, toast = successMessage)
          is ApiResult.Error -> current.copy(isSubmitting = false, toast = result.error.getUserMessage())
          ApiResult.Loading -> current
        }
      }
    }
  }
}
