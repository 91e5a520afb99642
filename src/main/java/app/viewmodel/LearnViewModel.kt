/*
 * Holds the state of the learn screens in one MutableStateFlow and exposes it read-only as
 * uiState. Most loads first set their field to IdleState or keep content already loaded. They then
 * launch a coroutine on viewModelScope with the crash handler and turn the ApiResult into a
 * ContentState through toLoadState. Submissions go through runWithLoading, which uses isSubmitting
 * so that only one runs at a time and reports the outcome in message. Helper coroutines and result
 * handlers in the package read and write the same flow through the alias properties. Companion
 * functions apply server results to loaded items, matched by id.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityEvent
import com.milarel.scrap_exchange_valuation_system.data.model.AskQuestionRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateEventRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CreateStoryRequest
import com.milarel.scrap_exchange_valuation_system.data.model.ImpactItemRequest
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.data.model.RsvpResult
import com.milarel.scrap_exchange_valuation_system.data.model.ReportRequest
import com.milarel.scrap_exchange_valuation_system.data.model.Tutorial
import com.milarel.scrap_exchange_valuation_system.data.model.TutorialCompletion
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LearnViewModel(
    val repository: LearnRepository
) : ViewModel() {
    /**
     * These arguments are positional, so their order must match the LearnUiState constructor. The
     * event scope starts as "local"; no question page is loading yet, so the questions screen
     * starts the first load.
     */
    internal val state = MutableStateFlow(
        LearnUiState(
            IdleState, false, null, "", IdleState, IdleState, null, QuestionListState(isLoading = false), IdleState,
            StoryFeedState(), IdleState, "local", IdleState, IdleState, null, false, null, false, IdleState,
            false, null
        )
    )
    /**
     * Screens collect this read-only view; every write goes through state.
     */
    val uiState: StateFlow<LearnUiState> = state.asStateFlow()
    /** Names the tasks in this package use for the state. */
    internal val _uiState get() = state
    internal val mutableState get() = state
    internal val _state get() = state
    internal val viewState get() = state

    fun refreshHub(refresh: Boolean) {
        // A refresh keeps an already loaded hub on screen instead of showing the loading state.
        val keepContent = refresh && state.value.hub is LoadedState
        state.update { it.copy(hub = if (keepContent) it.hub else IdleState, isRefreshing = refresh) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getHub()
            // A failed refresh keeps the hub already shown. A first load, or any successful one,
            // stores the new result, and an error on a first load becomes ErrorState. isRefreshing
            // ends with the call whatever the outcome.
            state.update {
                it.copy(
                    hub = if (keepContent && result is ApiResult.Error) it.hub else result.toLoadState(),
                    isRefreshing = false
                )
            }
        }
    }

    /**
     * The default argument is read at call time, so refresh() reloads the scope chosen last; the
     * elvis covers a stored scope of null.
     */
    fun loadEvents(scope: String = state.value.eventScope ?: "local") {
        state.update { it.copy(eventScope = scope, events = IdleState) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // The local scope searches 50 km around the user, any other scope 500 km.
            val result = repository.getEvents(scope, if (scope == "local") 50 else 500)
            // distanceKm and locationSet come from the scope the server sent back. On an error,
            // found is null, so distanceKm becomes null and locationSet false.
            val found = (result as? ApiResult.Success)?.data?.scope
            state.update { it.copy(events = result.toLoadState { list -> list.items }, distanceKm = found?.radiusKm, locationSet = found?.center != null) }
        }
    }

    fun loadEventDetail(eventId: Int) {
        state.update { it.copy(event = IdleState) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getEvent(eventId)
            state.update { it.copy(event = result.toLoadState()) }
        }
    }

    fun refreshStories() {
        state.update { it.copy(stories = StoryFeedState()) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // A null cursor asks for the first page. Success fills items, nextCursor and loaded on
            // the reset feed; an error leaves the feed empty and only sets the message.
            when (val result = repository.getStories(null)) {
                is ApiResult.Success -> state.update { it.copy(stories = it.stories.copy(items = result.data.items, nextCursor = result.data.nextCursor, loaded = true)) }
                is ApiResult.Error -> state.update { it.copy(message = result.error.userMessage) }
                ApiResult.Loading -> Unit
            }
        }
        // A second first-page request fills featuredStories on its own. It runs alongside the one
        // above, and when it fails nothing changes and no message is shown.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getStories(null)
            if (result is ApiResult.Success) {
                state.update { it.copy(featuredStories = result.data.items) }
            }
        }
    }

    /**
     * Sets the given values rather than toggling them, so toggleStoryLike can apply its guess
     * through this call and later the server's values or the old ones. Stories with other ids stay
     * as they are.
     */
    fun updateStoryLike(storyId: Int, liked: Boolean, likeCount: Int) {
        state.update { current ->
            current.copy(
                stories = current.stories.copy(
                    items = current.stories.items.map { story ->
                        if (story.id == storyId) story.copy(likeCount = likeCount, likedByMe = liked) else story
                    }
                )
            )
        }
    }

    fun loadMyStories() {
        // Already loaded stories stay visible while they are fetched again.
        if (state.value.myStories !is LoadedState) {
            state.update { it.copy(myStories = IdleState) }
        }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getMyStories()
            state.update { it.copy(myStories = result.toLoadState()) }
        }
    }

    fun loadQuestion(questionId: Int) {
        val loaded = state.value.question as? LoadedState<CommunityQuestion>
        // Only show the loading state when a different question is on screen.
        if (loaded?.data?.id != questionId) {
            state.update { it.copy(question = IdleState) }
        }
        // When the same question is reloaded, it stays visible until the result replaces it. An
        // error replaces it with ErrorState.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getQuestion(questionId)
            state.update { it.copy(question = result.toLoadState()) }
        }
    }

    /**
     * The filter is captured before the request and compared after it. For example, if the sort
     * changes while page 2 is in flight, that late result is dropped. A successful page replaces
     * items rather than appending to them.
     */
    fun loadQuestions(page: Int) {
        val filter = state.value.questions
        val key = Triple(filter.sort, filter.material, filter.query)
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // orEmpty turns a null material into a string, so null never reaches the repository.
            val result = repository.getQuestions(sort = key.first, material = key.second.orEmpty(), query = key.third, page = page)
            state.update { current ->
                val currentFilter = current.questions
                // Results for a filter that has changed in the meantime are dropped.
                if (Triple(currentFilter.sort, currentFilter.material, currentFilter.query) == key) {
                    current.copy(questions = when (result) {
                        is ApiResult.Success -> currentFilter.copy(page = page, items = result.data.items, hasMore = result.data.hasMore, isLoading = false, loaded = true, error = null)
                        is ApiResult.Error -> currentFilter.copy(isLoading = false, error = result.error.userMessage)
                        ApiResult.Loading -> currentFilter
                    })
                } else {
                    current
                }
            }
        }
    }

    fun loadTutorialBySlug(idOrSlug: String) {
        // lastCompletion is cleared so a completion left from an earlier tutorial does not show on
        // this one.
        state.update { it.copy(tutorial = IdleState, lastCompletion = null) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getTutorial(idOrSlug)
            state.update { it.copy(tutorial = result.toLoadState()) }
        }
    }

    /**
     * The defaults reuse the stored material and query, so a call without arguments reloads the
     * current filter. The chosen filter is saved before the request.
     */
    fun loadTutorials(
        material: String? = state.value.tutorialMaterial,
        query: String? = state.value.tutorialQuery
    ) {
        state.update { it.copy(tutorialMaterial = material, tutorialQuery = query, tutorials = IdleState) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getTutorials(material = material.orEmpty(), query = query)
            state.update { it.copy(tutorials = result.toLoadState { list -> list.items }) }
        }
    }

    fun report(targetId: Int, targetType: String, reason: String, details: String?) {
        // Through runWithLoading, the report is ignored while another submission runs, and success
        // only sets the thanks message.
        runWithLoading(
            "Thanks for reporting. A moderator will review it.",
            { repository.report(ReportRequest(targetType, targetId, reason, details)) },
            { }
        )
    }

    fun setMessage(message: String?) {
        state.update { it.copy(message = message) }
    }

    /** Drops the message once the shell has shown it. */
    fun clearMessage() = setMessage(null)

    /**
     * onSuccess runs before isSubmitting is cleared. A Loading result clears the flag without
     * setting a message; a null successMessage keeps the message onSuccess may have set.
     */
    fun <T> runWithLoading(successMessage: String?, action: suspend () -> ApiResult<T>, onSuccess: (T) -> Unit) {
        // Only one submission runs at a time.
        if (state.value.isSubmitting) return
        // The flag is set before the launch, so a second call made right after this one stops at
        // the check above.
        state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            when (val result = action()) {
                is ApiResult.Success -> {
                    // onSuccess runs inside the coroutine. Callbacks that start loads, such as
                    // those in postQuestion and postAnswer, start them while isSubmitting is still
                    // true.
                    onSuccess(result.data)
                    state.update { it.copy(isSubmitting = false, message = successMessage ?: it.message) }
                }

                is ApiResult.Error -> state.update {
                    it.copy(isSubmitting = false, message = result.error.userMessage)
                }

                ApiResult.Loading -> state.update { it.copy(isSubmitting = false) }
            }
        }
    }

    fun loadQuestions(
        sort: String = state.value.questions.sort,
        material: String? = state.value.questions.material,
        query: String = state.value.questions.query
    ) {
        // Omitted arguments keep the current sort, material and query, and any change starts over
        // at page 1.
        state.update {
            // Building a new QuestionListState resets page and questions to their defaults
            // before page 1 is requested.
            it.copy(questions = QuestionListState(sort = sort, material = material, query = query, error = null))
        }
        // The Int argument selects the page overload, not this method.
        loadQuestions(1)
    }

    fun updateQuestionState(questionId: Int, transform: (CommunityQuestion) -> CommunityQuestion) {
        // Changes the state only when a question is loaded and its id matches; otherwise the same
        // question state is kept.
        state.update {
            it.copy(question = mapLoaded(it.question) { question ->
                if (question.id == questionId) transform(question) else question
            })
        }
    }

    // Members the learn screens and result callbacks call, written from those callers.

    /** After an accept, the loaded question shows [answerId] as its accepted answer. */
    fun onAccepted(answerId: Int) {
        state.update {
            // isAccepted is recomputed for every answer, so an answer accepted before loses the
            // mark. A null answers list stays null.
            it.copy(question = mapLoaded(it.question) { q ->
                q.copy(acceptedAnswerId = answerId, answers = q.answers?.map { a -> a.copy(isAccepted = a.id == answerId) })
            })
        }
    }

    fun mapQuestion(questionId: Int, transform: (CommunityQuestion) -> CommunityQuestion) = updateQuestionState(questionId, transform)

    fun setError(message: String?) = setMessage(message)

    /** Retry on the events screen: loads the current scope again. */
    fun refresh() = loadEvents()

    /** After a moderation action: loads the moderation queue again. */
    fun loadMore() {
        // Unlike the other loads, moderation is not reset first, so the old queue stays until the
        // result arrives.
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            val result = repository.getModeration()
            state.update { it.copy(moderation = result.toLoadState()) }
        }
    }

    fun dismissCertificate() {
        state.update { it.copy(certificate = null) }
    }

    /** The screens pass the tutorial id as text. */
    fun completeTutorial(tutorialId: String) {
        // tutorialId must be an integer in text form; otherwise toInt throws NumberFormatException
        // before any state changes.
        val id = tutorialId.toInt()
        // With a null success message, the message after success is whatever is current once the
        // handler has run.
        runWithLoading(null, { repository.completeTutorial(id) }, EventResultHandler(this, id, 2))
    }

    /** No items, no calculation. */
    fun calculateImpact(items: List<ImpactItemRequest>) {
        if (items.isEmpty()) return
        // isCalculating is set before the launch; this method does not clear it.
        state.update { it.copy(isCalculating = true) }
        viewModelScope.launch(CrashReporter.coroutineHandler) { calculateImpactCoroutine(this@LearnViewModel, items) }
    }

    /** RSVPs to the loaded event, or cancels the RSVP when already going. */
    fun toggleRsvp(eventId: Int) {
        // Going true passes false to rsvp. With no event loaded, going counts as false, so rsvp
        // gets true.
        val going = (state.value.event as? LoadedState)?.data?.going ?: false
        runWithLoading(null, rsvp(eventId, !going), EventResultHandler(this, eventId, 1))
    }

    fun propose(
        title: String, description: String, kind: String, venue: String, city: String,
        capacity: Int?, startsAt: String, endsAt: String, onSuccess: () -> Unit
    ) {
        runWithLoading(null, {
            // The arguments are positional: capacity comes last here, after startsAt and endsAt,
            // unlike in propose's own parameter list.
            repository.createEvent(CreateEventRequest(title, description, kind, venue, city, startsAt, endsAt, capacity))
        }, SubmitResultHandler(1, this, onSuccess))
    }

    /** Appends the next page while the server has more. */
    fun loadMoreQuestions() {
        val list = state.value.questions
        // Returns when the server reported no further page or a page is already being fetched. For
        // example, with page 3 loaded, the next request is for page 4.
        if (!list.hasMore || list.isLoadingMore) return
        state.update { it.copy(questions = it.questions.copy(isLoadingMore = true)) }
        viewModelScope.launch(CrashReporter.coroutineHandler) {
            // Filter and page are captured before the launch, so a later filter change does not
            // alter this request.
            loadQuestionPage(Triple(list.sort, list.material, list.query), list.page + 1)
        }
    }

    /** After posting, the question list is loaded again so the new question shows in it. */
    fun postQuestion(title: String, body: String, material: String?, onPosted: (Int) -> Unit) {
        // it.id is the new question's id as returned by the server. It reaches onPosted before the
        // list reloads with the current filter.
        runWithLoading("Question posted", { repository.askQuestion(AskQuestionRequest(title, body, material)) }) {
            onPosted(it.id)
            loadQuestions()
        }
    }

    fun voteQuestion(questionId: Int, vote: Int) {
        // Votes only on the question that is currently loaded. Another id, or no loaded question,
        // ends the call without a request.
        val question = (state.value.question as? LoadedState)?.data?.takeIf { it.id == questionId } ?: return
        viewModelScope.launch(CrashReporter.coroutineHandler) { QuestionVoter(this@LearnViewModel, question, vote).run() }
    }

    fun acceptAnswer(questionId: Int, answerId: Int) {
        runWithLoading("Answer accepted", { repository.accept(questionId, answerId) }) { onAccepted(answerId) }
    }

    fun voteAnswer(questionId: Int, answerId: Int, vote: Int) {
        val question = (state.value.question as? LoadedState)?.data?.takeIf { it.id == questionId } ?: return
        // The answer must be in the loaded question's answers; a null list or an unknown id ends
        // the call.
        val answer = question.answers?.firstOrNull { it.id == answerId } ?: return
        // This call passes the answer object, so it resolves to a different voteAnswer than this
        // method.
        viewModelScope.launch(CrashReporter.coroutineHandler) { voteAnswer(questionId, vote, answer) }
    }

    /** After posting, the question is loaded again so the new answer shows in the thread. */
    fun postAnswer(questionId: Int, body: String, onDone: () -> Unit) {
        runWithLoading("Answer posted", { repository.answer(questionId, body) }) {
            onDone()
            loadQuestion(questionId)
        }
    }

    fun submitStory(request: CreateStoryRequest, onDone: () -> Unit) {
        runWithLoading(null, { repository.createStory(request) }, SubmitResultHandler(0, this, onDone))
    }

    fun loadMoreStories() {
        // A null cursor means there is no further page, so nothing is requested.
        val cursor = state.value.stories.nextCursor ?: return
        viewModelScope.launch(CrashReporter.coroutineHandler) { loadStoriesPage(cursor) }
    }

    /** Toggles the like at once; likeStoryAction sets the server's values or undoes it. */
    fun toggleStoryLike(storyId: Int) {
        val story = state.value.stories.items.firstOrNull { it.id == storyId } ?: return
        // For example, a liked story with 10 likes shows as unliked with 9 at once. The untouched
        // story object is passed on with its old values.
        updateStoryLike(storyId, !story.likedByMe, story.likeCount + if (story.likedByMe) -1 else 1)
        viewModelScope.launch(CrashReporter.coroutineHandler) { likeStoryAction(storyId, story) }
    }

    fun loadModeration() {
        viewModelScope.launch(CrashReporter.coroutineHandler) { learnModerationCoroutine() }
    }

    suspend fun resolveReport(targetType: String, targetId: Int, remove: Boolean) =
        repository.resolveReports(targetType, targetId, remove)

    /** The server takes a reason with either outcome, so approving sends an empty one. */
    suspend fun reviewStory(id: Int, approve: Boolean, reason: String = "") = repository.reviewStory(id, approve, reason)

    suspend fun reviewEvent(id: Int, approve: Boolean, reason: String = "") = repository.reviewEvent(id, approve, reason)

    companion object {
        // Tutorials with another id are returned unchanged, so the function can be applied to any
        // tutorial without checking first.
        fun markTutorialCompleted(tutorial: Tutorial, tutorialId: Int, completion: TutorialCompletion): Tutorial =
            if (tutorial.id == tutorialId) {
                tutorial.copy(completed = true, completedAt = completion.completedAt)
            } else {
                tutorial
            }

        /** The name the tutorial result callback uses. */
        fun applyCompletion(tutorial: Tutorial, tutorialId: Int, completion: TutorialCompletion): Tutorial =
            markTutorialCompleted(tutorial, tutorialId, completion)

        fun applyRsvp(event: CommunityEvent, eventId: Int, result: RsvpResult): CommunityEvent =
            if (event.id == eventId) {
                // isFull is recomputed from the new count: capacity 20 with rsvpCount 20 gives
                // true, and a null capacity never counts as full.
                event.copy(
                    rsvpCount = result.rsvpCount,
                    going = result.going,
                    isFull = event.capacity != null && result.rsvpCount >= event.capacity
                )
            } else {
                event
            }

        // Idle and error states pass through unchanged, so an update made while nothing is loaded
        // has no effect.
        fun <T> mapLoaded(current: ContentState<T>, transform: (T) -> T): ContentState<T> =
            if (current is LoadedState) LoadedState(transform(current.data)) else current
    }
}

private fun <T> ApiResult<T>.toLoadState(): ContentState<T> = toLoadState { it }

/** The same, for a field that holds a part of the result. */
private fun <T, R> ApiResult<T>.toLoadState(part: (T) -> R): ContentState<R> = when (this) {
    is ApiResult.Success -> LoadedState(part(data))
    is ApiResult.Error -> ErrorState(error.userMessage)
    // Loading maps to IdleState, the same value the loads set before they send a request.
    ApiResult.Loading -> IdleState
}
