/*
 * Compose screens for a community Q&A area: a searchable, sortable, paged list of questions, a
 * form for asking a question, and a thread view where users vote, report, accept answers and post
 * replies. Every screen collects LearnViewModel's state flow and sends user actions back through
 * the view model's methods. Local UI state, such as the search text, draft fields and the current
 * report target, lives in remembered state. QuestionDetailScreen loads one question by id and
 * passes callbacks into QuestionThread, which draws each answer with AnswerCard. A single report
 * dialog in the detail screen serves both questions and answers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityAnswer
import com.milarel.scrap_exchange_valuation_system.data.model.CommunityQuestion
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTopBar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.components.contentMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlinx.coroutines.delay
import app.viewmodel.LearnViewModel
import app.viewmodel.LoadedState
import app.viewmodel.LoadingState

/**
 * Shows the question list with a search field and sort chips, loads the first page once, and asks
 * the view model for more items as the user nears the end of the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionsScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onOpenQuestion: (Int) -> Unit,
    onAsk: () -> Unit,
) {
    // Recomposes whenever the view model emits a new state, so list, sort and loading flags always
    // reflect the latest emission.
    val state by viewModel.state.collectAsState()
    val list = state.questions
    // Seeded from the list's current query only on the first composition; rememberSaveable keeps
    // typed text across configuration changes, and later changes to list.query do not overwrite
    // it.
    var query by rememberSaveable { mutableStateOf(list.query) }
    val listState = rememberLazyListState()

    LaunchedEffect(Unit) {
        // Runs once per entry into the composition; the guard avoids a second load when the list
        // is already loaded or a load is in flight, for example when returning from a question's
        // detail screen.
        if (!list.loaded && !list.isLoading) viewModel.loadQuestions()
    }
    // Debounce search input; skip when the list already shows this query.
    LaunchedEffect(query) {
        // Reads viewModel.state.value instead of the captured list so the comparison uses the
        // current query; on first composition the two match, so opening the screen triggers no
        // search.
        if (query == viewModel.state.value.questions.query) return@LaunchedEffect
        // Each keystroke restarts this effect and cancels the pending delay, so typing "cop" and
        // then "copper" within 400 ms sends only "copper".
        delay(400L)
        viewModel.loadQuestions(query = query)
    }

    // True once the user scrolls within four items of the end of the list.
    val shouldLoadMore by remember {
        // derivedStateOf turns scroll changes into a boolean that only changes when crossing the
        // threshold. Example: with 20 items and last visible index 16, 16 >= 16 is true. With no
        // items, 0 >= -4 also holds. The spinner and empty-state rows count toward
        // totalItemsCount.
        derivedStateOf {
            (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) >=
                listState.layoutInfo.totalItemsCount - 4
        }
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the boolean changes, so loadMoreQuestions is called on the
        // initial true value and on each false-to-true change, not on every scroll frame.
        snapshotFlow { shouldLoadMore }.collect { if (it) viewModel.loadMoreQuestions() }
    }

    Scaffold(
        topBar = { AppTopBar(title = "Community Q&A", onBack = onNavigateBack) },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("Ask") },
                icon = { Icon(Icons.Outlined.EditNote, contentDescription = null) },
                onClick = onAsk,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().padding(innerPadding)) {
            // Edits update only the local query; the debounced effect above turns them into a
            // load.
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.screen),
                placeholder = { Text("Search questions") },
                singleLine = true,
            )
            Row(
                modifier = Modifier.padding(horizontal = Spacing.screen),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                // Each SORTS pair is split into the key sent to the view model and the chip label.
                // A chip is selected when list.sort equals its key. Clicking a chip loads at once,
                // without the debounce, and carries the current search text.
                SORTS.forEach { (key, label) ->
                    FilterChip(
                        selected = list.sort == key,
                        onClick = { viewModel.loadQuestions(sort = key, query = query) },
                        label = { Text(label) },
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize().contentMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(Spacing.screen),
                verticalArrangement = Arrangement.spacedBy(Spacing.md),
            ) {
                // Question ids are used as item keys, so rows keep their identity across reloads
                // and appended pages; Compose rejects duplicate keys in one list.
                items(list.items, key = { it.id }) { question ->
                    AppCard(modifier = Modifier.fillMaxWidth().clickable { onOpenQuestion(question.id) }) {
                        Text(question.title, style = MaterialTheme.typography.titleMedium)
                    }
                }
                // While a load runs, a spinner is appended after the items; the empty placeholder
                // appears only when nothing is loading and the list has no items.
                if (list.isLoading) item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else if (list.items.isEmpty()) item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                    ) {
                        Text("No questions yet", style = MaterialTheme.typography.titleMedium)
                        GhostButton("Ask a question", onAsk)
                    }
                }
            }
        }
    }
}

/**
 * Collects a title, details and an optional material, checks their lengths locally and posts them
 * through the view model.
 */
@Composable
fun AskQuestionScreen(
    viewModel: LearnViewModel,
    onNavigateBack: () -> Unit,
    onPosted: (Int) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    var title by rememberSaveable { mutableStateOf("") }
    var body by rememberSaveable { mutableStateOf("") }
    var material by rememberSaveable { mutableStateOf<String?>(null) }
    // Limits are inclusive and apply to trimmed text: "  Why rust?  " trims to 10 characters and
    // passes, while 9 characters fails. The post button stays disabled until both checks pass and
    // no submission is running.
    val titleValid = title.trim().length in 10..150
    val bodyValid = body.trim().length in 20..3000

    Scaffold(
        topBar = { AppTopBar(title = "Ask the community", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            OutlinedTextField(
                value = title,
                onValueChange = { title = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
                isError = title.isNotEmpty() && !titleValid,
                singleLine = true,
            )
            OutlinedTextField(
                value = body,
                onValueChange = { body = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Details") },
                isError = body.isNotEmpty() && !bodyValid,
                minLines = 5,
            )
            OutlinedTextField(
                value = material.orEmpty(),
                onValueChange = { material = it.ifBlank { null } },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Material (optional)") },
                singleLine = true,
            )
            // Navigate to the new question once the post succeeds and its id is known.
            Button(
                onClick = {
                    viewModel.postQuestion(title.trim(), body.trim(), material) { id -> onPosted(id) }
                },
                enabled = titleValid && bodyValid && !state.isSubmitting,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Post question")
            }
        }
    }
}

/**
 * Loads one question by id and shows its thread, a spinner, or an error with a retry button, and
 * it owns the report dialog for the question and its answers.
 */
@Composable
fun QuestionDetailScreen(
    viewModel: LearnViewModel,
    questionId: Int,
    onNavigateBack: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Report dialog target: (kind, id) of the reported question or answer; null when closed.
    var report by remember { mutableStateOf<Pair<String, Int>?>(null) }
    // Keyed on questionId, so showing a different id reloads it, while recomposition alone does
    // not.
    LaunchedEffect(questionId) {
        viewModel.loadQuestion(questionId)
    }
    Scaffold(
        topBar = { AppTopBar(title = "Question", onBack = onNavigateBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { inner ->
        Box(Modifier.fillMaxSize().padding(inner)) {
            // Data is taken only from LoadedState; any other state falls through to the spinner or
            // the error branch.
            val question = (state.question as? LoadedState)?.data
            if (question != null) {
                QuestionThread(
                    question = question,
                    isSubmitting = state.isSubmitting,
                    onVoteQuestion = { vote -> viewModel.voteQuestion(questionId, vote) },
                    onReport = { kind, id -> report = kind to id },
                    onAcceptAnswer = { answerId -> viewModel.acceptAnswer(questionId, answerId) },
                    onVoteAnswer = { answerId, vote -> viewModel.voteAnswer(questionId, answerId, vote) },
                    onPostAnswer = { body, onDone -> viewModel.postAnswer(questionId, body, onDone) },
                )
            } else if (state.question is LoadingState) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(Spacing.sm),
                ) {
                    // The generic text is used when the state is not ErrorState or carries no
                    // message.
                    Text((state.question as? app.viewmodel.ErrorState)?.message ?: "Could not load question")
                    GhostButton("Retry", { viewModel.loadQuestion(questionId) })
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold while a target is set. Kind "QUESTION" gives the
    // label "question", and any other kind gives "answer". The raw kind goes to report.
    report?.let { (kind, id) ->
        ReportDialog(
            if (kind == "QUESTION") "question" else "answer",
            state.isSubmitting,
            { reason: String, details: String? ->
                viewModel.report(id, kind, reason, details)
                // The target is cleared right after the report is dispatched, so the dialog closes
                // without waiting for the request to finish.
                report = null
            },
            { report = null },
        )
    }
}

/**
 * Draws the question, an answer count, the answers and a reply box in one lazy list. Apart from
 * the reply draft it holds no state and hands every action to its callbacks.
 */
@Composable
internal fun QuestionThread(
    question: CommunityQuestion,
    isSubmitting: Boolean,
    onVoteQuestion: (Int) -> Unit,
    onReport: (String, Int) -> Unit,
    onAcceptAnswer: (Int) -> Unit,
    onVoteAnswer: (Int, Int) -> Unit,
    onPostAnswer: (String, () -> Unit) -> Unit,
) {
    // Keyed on question.id so the draft resets when another question is shown, and it survives
    // configuration changes.
    var reply by rememberSaveable(question.id) { mutableStateOf("") }
    // A null answer list is treated as empty, so the count reads "0 Answers".
    val answers = question.answers ?: emptyList()

    LazyColumn(
        modifier = Modifier.fillMaxSize().contentMaxWidth(),
        contentPadding = PaddingValues(Spacing.screen),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        // The fixed item keys are strings while answer keys are Int ids, so they cannot clash.
        item(key = "question") {
            AppCard {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // The third argument is false on the viewer's own question, telling the vote
                    // control whether this viewer may vote.
                    VoteControl(question.voteScore, question.myVote, !question.isMine, onVoteQuestion)
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                        Text(question.title, style = MaterialTheme.typography.titleLarge)
                        Text(question.body, style = MaterialTheme.typography.bodyLarge)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            AuthorLine(question.author, question.createdAt, modifier = Modifier.weight(1f))
                            // Reporting is offered only on other users' questions, and the kind
                            // string matches the check in QuestionDetailScreen.
                            if (!question.isMine) GhostButton("Report", { onReport("QUESTION", question.id) })
                        }
                    }
                }
            }
        }
        item(key = "count") {
            Text(
                "${answers.size} Answers",
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // canAccept follows question ownership, so only the asker sees accept controls, and they
        // appear on every answer.
        items(answers, key = { it.id }) { answer ->
            AnswerCard(
                answer = answer,
                canAccept = question.isMine,
                onVote = { vote -> onVoteAnswer(answer.id, vote) },
                onAccept = { onAcceptAnswer(answer.id) },
                onReport = { onReport("ANSWER", answer.id) },
            )
        }
        item(key = "compose") {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                OutlinedTextField(
                    value = reply,
                    onValueChange = { reply = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Write an answer") },
                    minLines = 3,
                )
                Button(
                    onClick = { onPostAnswer(reply.trim()) { reply = "" } },
                    enabled = reply.isNotBlank() && !isSubmitting,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("Post answer")
                }
            }
        }
    }
}

/**
 * Draws one answer with its vote control, body, author line and, depending on ownership and
 * acceptance, report, accepted and accept controls.
 */
@Composable
internal fun AnswerCard(
    answer: CommunityAnswer,
    canAccept: Boolean,
    onVote: (Int) -> Unit,
    onAccept: () -> Unit,
    onReport: () -> Unit,
) {
    AppCard(
        // The accepted answer gets the success surface and no border.
        containerColor = if (answer.isAccepted) {
            MaterialTheme.extendedColors.successContainer
        } else {
            MaterialTheme.colorScheme.surface
        },
        hasBorder = !answer.isAccepted,
        contentPadding = PaddingValues(Spacing.sm),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
            VoteControl(answer.voteScore, answer.myVote, !answer.isMine, onVote)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // The status chip appears only on the accepted answer.
                if (answer.isAccepted) StatusChip(
                    "Accepted answer",
                    tone = ChipTone.Success,
                    icon = Icons.Outlined.CheckCircle,
                )
                Text(
                    answer.body,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AuthorLine(answer.author, answer.createdAt, modifier = Modifier.weight(1f))
                    if (!answer.isMine) GhostButton("Report", onReport)
                }
                // Shown only to the question's asker. The label flips with isAccepted, but both
                // labels use the same onAccept callback.
                if (canAccept) GhostButton(
                    if (answer.isAccepted) "Unaccept" else "Accept answer",
                    onAccept,
                    icon = Icons.Outlined.CheckCircle,
                )
            }
        }
    }
}

/**
 * Each pair holds the sort key that is sent to loadQuestions and compared with list.sort, followed
 * by the chip label; list order sets the chip order.
 */
internal val SORTS = listOf(
    "recent" to "Recent",
    "top" to "Top",
    "unanswered" to "Unanswered",
)
