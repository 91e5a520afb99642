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
    private val updatesRepository: UpdatesRepository
) : ViewModel() {
    private val _state = MutableStateFlow(
        AnnouncementsUiState(
            announcements = ContentState.Idle,
            hotList = ContentState.Idle,
            isSubmitting = false,
            feedbackMessage = null
        )
    )
    val state: StateFlow<AnnouncementsUiState> = _state.asStateFlow()

    fun fetchAnnouncements() {
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Each emitted result replaces the announcements state, including Loading.
            updatesRepository.fetchAnnouncements().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _state.update { it.copy(announcements = ContentState.Loaded(result.data)) }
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

    fun markAsRead(ids: List<Int>?) {
        val currentAnnouncements = _state.value.announcements
        if (currentAnnouncements is ContentState.Loaded) {
            val feed = currentAnnouncements.data
            // A null ids list means every announcement in the feed.
            val idSet = ids?.toSet()
            
            // Check if there's anything to mark
            val hasUnreadInIds = feed.items.any { !it.read && (idSet == null || idSet.contains(it.id)) }
            if (!hasUnreadInIds) return

            // Optimistic update
            val updatedItems = feed.items.map { 
                if (idSet == null || idSet.contains(it.id)) it.copy(read = true) else it
            }
            // The unread count is recomputed from the items rather than decremented.
            val newUnreadCount = updatedItems.count { !it.read }
            _state.update { 
                it.copy(announcements = ContentState.Loaded(AnnouncementFeed(items = updatedItems, unreadCount = newUnreadCount))) 
            }

            viewModelScope.launch(CrashReporter.coroutineHandler) {
                updatesRepository.markAsRead(ids)
            }
        }
    }

    fun submitFeedback(request: AppFeedbackRequest, onSent: () -> Unit) {
        // While a submission is in flight, further calls are ignored.
        if (_state.value.isSubmitting) return

        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = updatesRepository.submitFeedback(request)) {
                is ApiResult.Success -> {
                    // onSent runs before isSubmitting is cleared and the thanks message is set.
                    onSent()
                    _state.update {
                        it.copy(
                            isSubmitting = false,
                            feedbackMessage = "Thanks. Your feedback was sent."
                        )
                    }
                }
                is ApiResult.Error -> {
                    _state.update {
                        it.copy(
                            isSubmitting = false,
                            feedbackMessage = result.error.userMessage
                        )
                    }
                }
                is ApiResult.Loading -> Unit
            }
        }
    }
}
