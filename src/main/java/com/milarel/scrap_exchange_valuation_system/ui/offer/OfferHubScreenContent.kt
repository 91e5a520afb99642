/*
 * Renders the offer negotiation hub as scaffold content, showing a centered loading or error state
 * until an offer details snapshot exists, and the full hub after that. All mutable UI state
 * (selected tab, chat draft, dialog flags, overlay-dismissed flag) is hoisted by the host and
 * passed in, so this class reads it during composition and writes it from callbacks. Data flows
 * from the view model's ui state and the details snapshot into the summary panel, the tabs and the
 * completion overlay. User actions flow back as view model calls, socket emits and coroutines
 * launched in the view model's scope. The chat callbacks keep typing notices, sending and the
 * draft in step with one another.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import com.milarel.scrap_exchange_valuation_system.data.local.db.CacheKeys
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.data.model.OfferDetailsResponse
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.SavedDataNote
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.LoadingState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.viewmodel.ChatSendJob
import app.viewmodel.uploadChatPhoto
import app.viewmodel.OfferUiState
import app.viewmodel.OfferViewModel
import app.viewmodel.SendChatMessageAction
import app.viewmodel.SendChatVoice

/**
 * The content of the offer hub screen.
 *
 * Structure:
 * - Loading and error states while no offer snapshot is available.
 * - **Original listing summary panel** at the top, followed by a saved-data note
 *   for the offer and chat cache keys.
 * - A tab row with three tabs: 0 → Chat, 1 → Compare, anything else → History.
 * - A handshake-success overlay on top of everything once the offer is COMPLETED.
 */
internal class OfferHubScreenContent(
    private val modifier: Modifier,
    private val details: OfferDetailsResponse?,
    private val viewModel: OfferViewModel,
    private val offerId: Int,
    /** The counterparty's display name. Used by the handshake-success
     *  overlay's copy — see [HandshakeSuccessOverlay] — and by the chat action footer. */
    private val counterpartyName: String?,
    /** True once the handshake-success overlay has been dismissed. */
    private val handshakeOverlayDismissed: MutableState<Boolean>,
    /** Navigate back out of this screen entirely (used for the completed-deal
     *  overlay's dismiss path). */
    private val onNavigateBack: () -> Unit,
    private val uiState: State<OfferUiState>,
    private val isSeller: Boolean,
    private val selectedTab: MutableIntState,
    private val currentUserId: Int,
    /** The typed-but-unsent chat draft, hoisted by the host. */
    private val chatInput: MutableState<String>,
    /** Opens the pickup flow for an offer id; handed to the chat action footer. */
    private val onOpenPickup: (Int) -> Unit,
    /** Counter-offer dialog state, flipped from the chat tab's action footer. */
    private val showCounterDialog: MutableState<Boolean>,
    /** Decline confirmation state — same ownership as [showCounterDialog]. */
    private val showDeclineConfirm: MutableState<Boolean>,
) {
    /**
     * Scaffold content: a full-size box padded by the scaffold's [padding].
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reads details once into a local so every branch below works from the same value.
        val snapshot = details
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Reading uiState.value during composition subscribes this content to the state, so
            // any new OfferUiState recomposes it.
            val state = uiState.value
            // Branch order matters: loading and error only take over when there is no snapshot, so
            // a refresh with an earlier snapshot keeps the hub on screen. With no snapshot,
            // loading wins over an error, and if neither flag is set the box stays empty.
            when {
                state.isLoadingDetails && snapshot == null -> LoadingState(
                    modifier = Modifier.align(Alignment.Center),
                    message = "Loading negotiation\u2026",
                )

                // The retry lambda is remembered per viewModel and offerId, so its identity stays
                // stable across recompositions and only changes when the offer being viewed
                // changes.
                state.detailsError != null && snapshot == null -> ErrorState(
                    message = state.detailsError ?: "Couldn't load this negotiation.",
                    modifier = Modifier.align(Alignment.Center),
                    onRetry = remember(viewModel, offerId) { { viewModel.refreshNegotiationWithBackoff(offerId) } },
                )

                snapshot != null -> {
                    // Every panel, tab and the overlay below read their status and id from this
                    // one ApiOffer.
                    val offer: ApiOffer = snapshot.offer

                    Column(modifier = Modifier.fillMaxSize()) {
                        // Listing summary — ALWAYS visible at the top of the hub.
                        OfferSummaryPanel(offer, isSeller)
                        // Both the offer and chat cache keys for this offer id are passed, so the
                        // note reflects saved data for either.
                        SavedDataNote(
                            CacheKeys.offer(offer.id),
                            CacheKeys.chat(offer.id),
                            modifier = Modifier
                                .padding(horizontal = Spacing.screen, vertical = Spacing.xs),
                        )

                        // The empty divider lambda replaces the tab row's default divider.
                        TabRow(
                            selectedTabIndex = selectedTab.intValue,
                            containerColor = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.primary,
                            divider = {},
                        ) {
                            // HubTabs receives the mutable state itself, so a tab click writes
                            // selectedTab.intValue, which recomposes both the row and the content
                            // below.
                            HubTabs(selectedTab = selectedTab)
                        }

                        // The selected tab takes the remaining height below the tab row.
                        Box(modifier = Modifier.weight(1f)) {
                            // Only 0 and 1 are matched, so any other index, including negative
                            // ones, falls through to the history tab.
                            when (selectedTab.intValue) {
                                // Pending messages are filtered by offerId, so only entries for
                                // this offer appear. Every keystroke writes the hoisted draft,
                                // sends a typing_start event for non-blank text and calls
                                // stopTyping once the text becomes blank.
                                0 -> ChatTab(
                                    messages = state.chatMessages,
                                    pending = state.pendingMessages.filter { it.offerId == offer.id },
                                    currentUserId = currentUserId,
                                    chatInput = chatInput.value,
                                    onChatInputChange = { value ->
                                        chatInput.value = value
                                        val isBlank = value.isBlank()
                                        val id = offer.id
                                        if (!isBlank) {
                                            // Announce typing only while the socket is connected.
                                            val socket = viewModel.socket
                                            // When the socket is null or disconnected, the typing
                                            // notice is simply skipped and the draft is still
                                            // updated.
                                            if (socket != null && socket.connected()) {
                                                val payload = JSONObject()
                                                payload.put("offerId", id)
                                                // The payload is a JSON object holding the offer id
                                                // under the key offerId, for example {"offerId":
                                                // 42}.
                                                viewModel.socket?.emit("typing_start", payload)
                                            }
                                        } else {
                                            viewModel.stopTyping(id)
                                        }
                                    },
                                    onSend = {
                                        if (!chatInput.value.isBlank()) {
                                            // Typing is stopped before the send, so the other
                                            // side's typing indicator clears as the message goes
                                            // out.
                                            viewModel.stopTyping(offer.id)
                                            val id = offer.id
                                            // The id and text are captured into locals before the
                                            // draft is cleared below, so the launched coroutine
                                            // still holds the message after chatInput is reset.
                                            val message = chatInput.value
                                            if (!message.isBlank()) {
                                                // Launching in viewModelScope ties the send to the
                                                // view model rather than to this composition. The
                                                // CrashReporter handler receives any uncaught
                                                // exception from the block.
                                                viewModel.viewModelScope.launch(
                                                    CrashReporter.coroutineHandler,
                                                    block = { SendChatMessageAction(
                                                        viewModel,
                                                        id,
                                                        message,
                                                    ) },
                                                )
                                            }
                                            // The draft is cleared as soon as the coroutine is
                                            // launched, without waiting for the send to finish.
                                            chatInput.value = ""
                                        }
                                    },
                                    isSending = state.isSendingMessage,
                                    isActionEligible = offer.status != OfferStatus.COMPLETED,
                                    actionFooter = {
                                        renderChatActionFooter(
                                            offer,
                                            isSeller,
                                            counterpartyName,
                                            viewModel,
                                            onOpenPickup,
                                            showCounterDialog,
                                            showDeclineConfirm,
                                        )
                                    },
                                    quickReplies = if (isSeller) SELLER_QUICK_REPLIES else BUYER_QUICK_REPLIES,
                                    isUploading = state.isSendingAttachment,
                                    uploadError = state.chatNotice,
                                    onRetryPending = viewModel::retryPendingMessage,
                                    onDismissUploadError = viewModel::dismissUploadError,
                                    onAttachEvidence = { jpeg ->
                                        val id = offer.id
                                        // The typed draft, if any, goes along as the photo's caption.
                                        val caption = chatInput.value.trim().ifEmpty { null }
                                        viewModel.executeIfOnline {
                                            // The caption is the trimmed draft, or null when that
                                            // is empty: a draft of "  rusty pipe " becomes "rusty
                                            // pipe", and "   " becomes null. The upload is wrapped
                                            // in ChatSendJob and run only through executeIfOnline.
                                            // The draft is cleared after that call whether or not
                                            // the block ran.
                                            ChatSendJob(
                                                { viewModel.uploadChatPhoto(id, jpeg, caption) },
                                                viewModel,
                                            )()
                                        }
                                        chatInput.value = ""
                                    },
                                    onSendVoice = { bytes, durationMs ->
                                        viewModel.executeIfOnline {
                                            // A voice note is built with the offer id as pickupId,
                                            // wrapped in ChatSendJob and run through
                                            // executeIfOnline like a photo. Unlike a photo, it
                                            // leaves the chat draft untouched.
                                            ChatSendJob(
                                                SendChatVoice(
                                                    viewModel = viewModel,
                                                    pickupId = offer.id,
                                                    audio = bytes,
                                                    durationSeconds = durationMs,
                                                )::invoke,
                                                viewModel,
                                            )()
                                        }
                                    },
                                    isOtherUserTyping = state.isOtherUserTyping,
                                )
                                // The retry lambda takes the id as a parameter instead of
                                // capturing the offer, so it is remembered per viewModel only.
                                // reloadToken is the offer id.
                                1 -> CompareTab(
                                    compare = state.listingOffers,
                                    reloadToken = offer.id,
                                    onRetry = remember(viewModel) { { id: Int -> viewModel.refreshNegotiationWithBackoff(id) } },
                                )
                                else -> HistoryTab(
                                    history = snapshot.history,
                                    offer = offer,
                                )
                            }
                        }
                    }

                    // Completed-deal handshake overlay — pops on top of the hub
                    // whenever the offer status is COMPLETED and the overlay hasn't
                    // been dismissed yet.
                    if (offer.status == OfferStatus.COMPLETED && !handshakeOverlayDismissed.value) {
                        // The overlay is drawn after the Column inside the same Box, so it stacks
                        // above the whole hub. When the counterparty name is null, the text falls
                        // back to "the other party".
                        HandshakeSuccessOverlay(
                            otherPartyName = counterpartyName ?: "the other party",
                            onDismiss = remember(onNavigateBack, handshakeOverlayDismissed) {
                                {
                                    // The flag is set before navigating, so if this content
                                    // recomposes before the screen leaves, the overlay does not
                                    // show again. Because the flag is hoisted, the host keeps that
                                    // state.
                                    handshakeOverlayDismissed.value = true
                                    // Dismissing leaves the screen right away.
                                    onNavigateBack()
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
