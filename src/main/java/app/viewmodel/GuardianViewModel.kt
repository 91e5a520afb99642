/*
 * Holds the guardian screens' state in one MutableStateFlow and fills its sections from
 * GuardianRepository in viewModelScope coroutines. Section loaders launch a repository call and
 * write the result back through update; where a section depends on a key (case status and filter,
 * health days, announcement tab, feedback status, requested user), the result is dropped if that
 * key changed while the call ran. Writes go through submitRequest or submitAction, which let one
 * run at a time through isSubmitting and leave a message that the screen removes with
 * clearMessage. Other files of this package reach the same flow through the internal accessors.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementRequest
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementUpdateRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GuardianViewModel(
    internal val repository: GuardianRepository
) : ViewModel() {

  /**
   * The fields are positional, so reordering GuardianUiState's constructor parameters silently
   * changes this initial state. Health covers 30 days, the announcement tab starts at "current",
   * and feedback starts at status "NEW".
   */
  private val _uiState = MutableStateFlow(
    GuardianUiState(
      ContentState.Loading, 30, ContentState.Loading, CaseListState(), ContentState.Loading, ContentState.Loading,
      ContentState.Loading, "current", false, false,
      FeedbackInboxState("NEW", emptyList(), 0, false, false, false, null, null),
      ContentState.Loading, false, null
    )
  )
  val uiState: StateFlow<GuardianUiState> = _uiState.asStateFlow()

    /** For the tasks in other files of this package. */
    internal val mutableState get() = _uiState
    /**
     * mutableState and state both return _uiState itself, so writes through either reach uiState
     * collectors at once.
     */
    internal val state get() = _uiState
    internal val guardianRepository get() = repository

    /** The user most recently asked for through loadUser or fetchUser. */
    private var requestedUserId: Int? = null

    fun fetchCases(
        page: Int
    ) {
        val cases = this._uiState.value.cases
        // The query is captured before the coroutine starts, so the response can be checked
        // against the query current when it arrives; if the status changed meanwhile, the old
        // query's page is discarded.
        val tuple =
            Pair(cases.status, cases.filter)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val (status, filter) = tuple
            when (val result = repository.cases(status, filter.type, page)) {
                is ApiResult.Success -> _uiState.update {
                    // Results for a query that has since changed are dropped
                    if (it.cases.status == status && it.cases.filter == filter) {
                        // Success replaces the items with this page rather than appending, so the
                        // list holds only the page last fetched.
                        it.copy(cases = it.cases.copy(items = result.data.items, page = page, hasMore = result.data.hasMore, isLoading = false, loaded = true))
                    } else {
                        it
                    }
                }
                is ApiResult.Error -> _uiState.update {
                    if (it.cases.status == status && it.cases.filter == filter) {
                        // An error keeps the items already shown and only clears isLoading and
                        // sets the error text.
                        it.copy(cases = it.cases.copy(isLoading = false, error = result.error.userMessage))
                    } else {
                        it
                    }
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /**
     * The overview has no key, so every result is applied through updateState.
     */
    fun loadOverview() {
        updateState({
            repository.overview()
        }, { it.overview }, { state, load -> state.copy(overview = load) })
    }

    fun fetchDisputes() {
        updateState({
            repository.disputes()
        }, { it.disputes }, { state, load -> state.copy(disputes = load) })
    }

    fun fetchHealth(
        days: Int
    ) {
        // A new period clears health at once, so figures for the old period never show under the
        // new one; asking again for the same period keeps loaded data visible while it refreshes.
        if (days != _uiState.value.healthDays) {
            _uiState.update { it.copy(healthDays = days, health = IdleLoadState) }
        }
        // The reducer drops stale periods: after fetchHealth(7) then fetchHealth(30), a late 7-day
        // result finds healthDays 30 and is discarded.
        updateState({
            repository.health(days)
        }, { it.health }, { current, load -> if (current.healthDays == days) current.copy(health = load) else current })
    }

    fun setFilter(
        status: String = _uiState.value.cases.status,
        filter: CaseFilter = _uiState.value.cases.filter
    ) {
        // A fresh CaseListState drops the old items, page and error, so every filter change
        // restarts at page 1.
        _uiState.update { it.copy(cases = CaseListState(status = status, filter = filter, isLoading = true)) }
        // isLoading was set true just above; fetchCases clears it when its response arrives.
        fetchCases(1)
    }

    fun fetchUser(
        userId: Int
    ) {
        // Clearing first means updateState never keeps the previous user on screen, and a failure
        // shows an error instead of old data.
        requestedUserId = userId
        _uiState.update { it.copy(user = IdleLoadState) }
        // requestedUserId is read when the response lands, so only the newest userId's result is
        // written and a slower earlier response is dropped.
        updateState({
            repository.user(userId)
        }, { it.user }, { state, load -> if (requestedUserId == userId) state.copy(user = load) else state })
    }

    fun fetchFeedback(
        status: String
    ) {
        // Switching status empties the list and resets hasMore and loaded, so the previous
        // status's items never appear under the new one.
        _uiState.update {
            it.copy(
                feedback = it.feedback.copy(
                    status = status,
                    items = emptyList(),
                    hasMore = false,
                    loaded = false,
                    isLoading = true,
                    error = null
                )
            )
        }
        // The page and the summary load in two independent coroutines, in either order.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = repository.feedback(status, 1)) {
                is ApiResult.Success -> _uiState.update {
                    if (it.feedback.status == status) {
                        it.copy(feedback = it.feedback.copy(items = result.data.items, hasMore = result.data.hasMore, isLoading = false, loaded = true))
                    } else {
                        it
                    }
                }
                is ApiResult.Error -> _uiState.update {
                    if (it.feedback.status == status) {
                        it.copy(feedback = it.feedback.copy(isLoading = false, error = result.error.userMessage))
                    } else {
                        it
                    }
                }
                ApiResult.Loading -> Unit
            }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // The summary takes no status, so it is applied whatever status is current; a failed
            // summary leaves the old one in place.
            val result = repository.feedbackSummary()
            if (result is ApiResult.Success) {
                _uiState.update { it.copy(feedback = it.feedback.copy(summary = result.data)) }
            }
        }
    }

    /**
     * While isSubmitting is true a further call returns without running block. On success the
     * message is set before onDone receives the data; on error the message is the error's user
     * text and onDone is not called.
     */
    fun <T> submitRequest(
        successMessage: String,
        block: suspend () -> ApiResult<T>,
        onDone: (T) -> Unit
    ) {
        if (_uiState.value.isSubmitting) {
            return
        }
        _uiState.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = block()) {
                is ApiResult.Success -> {
                    _uiState.update { it.copy(isSubmitting = false, message = successMessage) }
                    onDone(result.data)
                }
                is ApiResult.Error -> _uiState.update {
                    it.copy(isSubmitting = false, message = result.error.userMessage)
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /**
     * selector reads the section and reducer writes it; a reducer can drop a stale result by
     * returning the state it was given.
     */
    fun <T> updateState(
        load: suspend () -> ApiResult<T>,
        selector: (GuardianUiState) -> ContentState<*>,
        reducer: (GuardianUiState, ContentState<T>) -> GuardianUiState
    ) {
        // Only a section without loaded data is reset to IdleLoadState; loaded data stays on
        // screen during the reload.
        if (selector.invoke(_uiState.value) !is LoadedState) {
            _uiState.update { reducer.invoke(it, IdleLoadState) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = load()
            // selector and reducer run on the state at completion, not the one at launch.
            _uiState.update { current ->
                when (result) {
                    is ApiResult.Success -> reducer(current, LoadedState(result.data))
                    // A failed reload keeps data that is already shown
                    is ApiResult.Error ->
                        if (selector(current) is LoadedState) current
                        else reducer(current, ErrorState(result.error.userMessage))
                    ApiResult.Loading -> current
                }
            }
        }
    }


  /**
   * Removes the announcement locally only, with no repository call; if the list is not loaded the
   * state is left as it is, and an unknown id leaves the list unchanged.
   */
  fun removeAnnouncement(id: Int) {
    _uiState.update { current ->
      val announcements = (current.announcements as? ContentState.Loaded)
        ?.let { loaded -> ContentState.Loaded(loaded.data.filter { it.id != id }) }
        ?: current.announcements
      current.copy(announcements = announcements)
    }
  }

  /**
   * Page 1 replaces the items and later pages append: with 20 items shown, a 20-item page-2
   * response gives 40. isLoading and loaded are left as they are, and a success clears any earlier
   * error.
   */
  fun loadCases(page: Int) {
    val cases = _uiState.value.cases
    val requestKey = Pair(cases.status, cases.filter)
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = repository.cases(requestKey.first, requestKey.second.type, page)
      _uiState.update { current ->
        // Drop the response when the filter changed while it was loading
        if (Pair(current.cases.status, current.cases.filter) != requestKey) return@update current
        // An error keeps items and page, so page and hasMore still describe the last page that
        // loaded.
        when (result) {
          is ApiResult.Success -> current.copy(
            cases = current.cases.copy(
              items = if (page == 1) result.data.items else current.cases.items + result.data.items,
              page = page,
              hasMore = result.data.hasMore,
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
      // An error replaces the section even when it holds loaded data; a Loading result ends the
      // coroutine without writing, so the section keeps what it had.
      val content = when (val result = fetch()) {
        is ApiResult.Success -> ContentState.Loaded(result.data)
        is ApiResult.Error -> ContentState.Error(result.error.getUserMessage())
        ApiResult.Loading -> return@launch
      }
      // setter may return the state unchanged, which is how a result for a changed key is dropped.
      _uiState.update { setter(it, content) }
    }
  }

  /**
   * The default is read at call time, so a call with no argument refreshes the tab on screen.
   */
  fun loadAnnouncements(tab: String = _uiState.value.announcementTab) {
    // A new tab clears the list and resets announcementsHasMore, so loadSection sees no loaded
    // content; the same tab keeps its list visible while it refreshes.
    if (tab != _uiState.value.announcementTab) {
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
    filter: CaseFilter = _uiState.value.cases.filter
  ) {
    // Only status and filter are carried over into the fresh CaseListState, and page 1 then
    // replaces the items.
    _uiState.update { it.copy(cases = CaseListState(status = status, filter = filter)) }
    loadCases(1)
  }

  fun loadFeedback(status: String) {
    // Only items, isLoading and error are reset; hasMore and loaded keep their earlier values
    // until a successful page-1 response replaces them.
    _uiState.update {
      it.copy(feedback = it.feedback.copy(status = status, items = emptyList(), isLoading = true, error = null))
    }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = repository.feedback(status, 1)
      // A response for a status that is no longer selected is dropped.
      _uiState.update { current ->
        if (current.feedback.status != status) return@update current
        when (result) {
          is ApiResult.Success -> current.copy(
            feedback = current.feedback.copy(items = result.data.items, hasMore = result.data.hasMore, isLoading = false, loaded = true)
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
      if (result is ApiResult.Success) {
        _uiState.update { it.copy(feedback = it.feedback.copy(summary = result.data)) }
      }
    }
  }

  fun loadHealth(days: Int) {
    if (days != _uiState.value.healthDays) {
      // As in fetchHealth, only a change of period clears the section; the setter below drops
      // results for a period no longer selected.
      _uiState.update { it.copy(healthDays = days, health = ContentState.Loading) }
    }
    loadSection(
      { repository.health(days) },
      { it.health },
      { current, content -> if (current.healthDays == days) current.copy(health = content) else current }
    )
  }

  fun fetchLog() {
    // The log has no key, so the setter writes every result.
    loadSection(
      { repository.log(null) },
      { it.log },
      { current, content -> current.copy(log = content) }
    )
  }

  fun loadUser(userId: Int) {
    requestedUserId = userId
    // The user section is cleared to Loading even when loaded, so loadSection never keeps another
    // user's data on screen under the new id.
    _uiState.update { it.copy(user = ContentState.Loading) }
    loadSection(
      { repository.user(userId) },
      { it.user },
      { current, content -> if (requestedUserId == userId) current.copy(user = content) else current }
    )
  }

  /** The open disputes queue (the guardian screens' disputes list). */
  fun loadDisputes() {
    loadSection(
      { repository.disputes() },
      { it.disputes },
      { current, content -> current.copy(disputes = content) }
    )
  }

  /** The moderation log's first page (the guardian screens' log). */
  fun loadLog() {
    loadSection(
      { repository.log(null) },
      { it.log },
      { current, content -> current.copy(log = content) }
    )
  }

  /** Publishes a new announcement; [onDone] runs once it is out. */
  fun publishAnnouncement(request: AnnouncementRequest, onDone: () -> Unit) {
    // onDone ignores the data the repository returns and only signals completion.
    submitRequest("Announcement published", { repository.publish(request) }, { onDone() })
  }

  /** Saves edits to announcement [id] while its edit window lasts; [onDone] runs once saved. */
  fun updateAnnouncement(id: Int, body: AnnouncementUpdateRequest, onDone: () -> Unit) {
    submitRequest("Changes saved", { repository.updateAnnouncement(id, body) }, { onDone() })
  }

  /** The next older page of the current announcement tab, before the last one shown. */
  fun loadOlderAnnouncements() {
    val current = _uiState.value
    // Paging needs a loaded list: without one, or while an older page is already loading, the call
    // returns without a request.
    val loaded = (current.announcements as? LoadedState<List<Announcement>>)?.data ?: return
    if (current.loadingOlderAnnouncements) return
    val tab = current.announcementTab
    _uiState.update { it.copy(loadingOlderAnnouncements = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      // The id of the last shown announcement is the cursor; an empty list sends null.
      val result = repository.announcements(tab, loaded.lastOrNull()?.id)
      _uiState.update { state ->
        // A page for a tab that has since changed is dropped.
        if (state.announcementTab != tab) return@update state.copy(loadingOlderAnnouncements = false)
        when (result) {
          is ApiResult.Success -> {
            // If the list stopped being loaded meanwhile, the page is dropped and only the flag is
            // cleared.
            val shown = (state.announcements as? LoadedState<List<Announcement>>)?.data
              ?: return@update state.copy(loadingOlderAnnouncements = false)
            // The page is appended to what is shown now: a page of 3 items sets
            // announcementsHasMore true and an empty page sets it false. An error keeps the list
            // and only sets the message.
            state.copy(
              announcements = ContentState.Loaded(shown + result.data),
              announcementsHasMore = result.data.isNotEmpty(),
              loadingOlderAnnouncements = false
            )
          }
          is ApiResult.Error -> state.copy(loadingOlderAnnouncements = false, message = result.error.getUserMessage())
          ApiResult.Loading -> state
        }
      }
    }
  }

  /**
   * Same one-at-a-time guard as submitRequest, but onSuccess rewrites the state in the same update
   * that clears isSubmitting and sets the message, so both appear in one emission.
   */
  fun submitAction(
    successMessage: String,
    action: suspend () -> ApiResult<*>,
    onSuccess: (GuardianUiState) -> GuardianUiState
  ) {
    if (_uiState.value.isSubmitting) return
    _uiState.update { it.copy(isSubmitting = true) }
    viewModelScope.launch(CrashReporter.coroutineHandler) {
      val result = action()
      _uiState.update { current ->
        when (result) {
          is ApiResult.Success -> onSuccess(current).copy(isSubmitting = false, message = successMessage)
          is ApiResult.Error -> current.copy(isSubmitting = false, message = result.error.getUserMessage())
          ApiResult.Loading -> current
        }
      }
    }
  }

  /** Drops the message once the screen has shown it. */
  fun clearMessage() {
    _uiState.update { it.copy(message = null) }
  }
}
