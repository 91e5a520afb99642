/*
 * Keeps the announcements and feedback screens' state in one StateFlow of UpdatesUiState and fills
 * it from UpdatesRepository in viewModelScope coroutines that all use the crash reporter's
 * handler. Each action changes only its own fields through copy, so loads, read marks and feedback
 * sends don't overwrite each other. markAsRead acts only after a feed has been loaded, and message
 * holds one-shot text until clearMessage empties it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed
import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedbackRequest
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AnnouncementsViewModel(
    internal val updatesRepository: UpdatesRepository
) : ViewModel() {
    /**
     * Content starts Idle, not Loading, because nothing has been asked for yet.
     */
    private val _state = MutableStateFlow(
        UpdatesUiState(
            announcements = ContentState.Idle,
            myFeedback = ContentState.Idle,
            isSubmitting = false,
            message = null
        )
    )
    val state: StateFlow<UpdatesUiState> = _state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val mutableState get() = _state
    val uiState: StateFlow<UpdatesUiState> get() = state

    /** Reloads the announcements; a failed load keeps the ones already shown (AnnouncementsLoader). */
    fun refresh() {
        viewModelScope.launch(CrashReporter.coroutineHandler) { AnnouncementsLoader(this@AnnouncementsViewModel).load() }
    }

    fun clearMessage() = _state.update { it.copy(message = null) }

    /** The user's own earlier feedback; a failed load keeps what is already shown. */
    fun loadFeedback() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = updatesRepository.myFeedback()) {
                is ApiResult.Success -> _state.update { it.copy(myFeedback = ContentState.Loaded(result.data)) }
                is ApiResult.Error -> _state.update {
                    // On error, feedback already loaded stays and no error is shown; with nothing
                    // loaded yet, the slice becomes Error with the user message.
                    if (it.myFeedback is LoadedState) it else it.copy(myFeedback = ContentState.Error(result.error.userMessage))
                }
                ApiResult.Loading -> Unit
            }
        }
    }

    /**
     * Unlike refresh, an error here replaces any feed already shown.
     */
    fun fetchAnnouncements() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            updatesRepository.announcements().let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _state.update { it.copy(announcements = ContentState.Success(result.data)) }
                    }
                    is ApiResult.Error -> {
                        _state.update { it.copy(announcements = ContentState.Error(result.error.userMessage)) }
                    }
                    ApiResult.Loading -> {
                        _state.update { it.copy(announcements = ContentState.Loading) }
                    }
                }
            }
        }
    }

    /**
     * Marks items read locally, then tells the server; null ids means every item. Does nothing
     * unless a feed is loaded and at least one targeted item is unread.
     */
    fun markAsRead(ids: List<Int>?) {
        val currentAnnouncements = _state.value.announcements
        // The loader stores the feed as a LoadedState (ContentState.Success is one kind of it).
        if (currentAnnouncements is LoadedState) {
            val feed = currentAnnouncements.data
            val idSet = ids?.toSet()
            
            // Check if there's anything to mark
            val hasUnreadInIds = feed.items.any { !it.read && (idSet == null || idSet.contains(it.id)) }
            if (!hasUnreadInIds) return

            // Optimistic update
            val updatedItems = feed.items.map { 
                if (idSet == null || idSet.contains(it.id)) it.copy(read = true) else it
            }
            // The count is recomputed from the items. For example, items 1 (unread), 2 (read) and
            // 3 (unread) with ids [1] leave only item 3 unread, so unread = 1.
            val newUnreadCount = updatedItems.count { !it.read }
            _state.update { 
                it.copy(announcements = ContentState.Success(AnnouncementFeed(items = updatedItems, unread = newUnreadCount))) 
            }

            // The markRead result is not checked, so the local flags stay as set above.
            viewModelScope.launch(CrashReporter.coroutineHandler) {
                updatesRepository.markRead(ids)
            }
        }
    }

    /**
     * onSent runs only on success, before the thanks message is stored; isSubmitting is cleared on
     * both success and error.
     */
    fun submitFeedback(request: AppFeedbackRequest, onSent: () -> Unit) {
        // The flag is set synchronously before the launch below, so a second tap during a send
        // returns here.
        if (_state.value.isSubmitting) return

        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = updatesRepository.sendFeedback(request)) {
                is ApiResult.Success -> {
                    onSent()
                    _state.update {
                        it.copy(
                            isSubmitting = false,
                            message = "Thanks. Your feedback was sent."
                        )
                    }
                }
                is ApiResult.Error -> {
                    _state.update {
                        it.copy(
                            isSubmitting = false,
                            message = result.error.userMessage
                        )
                    }
                }
                is ApiResult.Loading -> Unit
            }
        }
    }
}
