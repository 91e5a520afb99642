/*
 * Draws the negotiation screen body for one offer: a centered loading or error placeholder until
 * offer details exist, then a summary panel, a saved-data note, a tab row and the selected tab's
 * content, with a completion overlay on top. The caller owns every mutable state passed in, so
 * writes made here to the tab index, chat draft, dialog flags and overlay flag are visible to it.
 * Chat callbacks go through companion helpers that update the shared draft and call the view
 * model, which posts text, photos and voice and emits typing events over its socket.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.layout.PaddingValues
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
import app.viewmodel.OfferDetailViewModel

/**
 * Holds only references passed in by the caller. Nothing is composed until invoke runs, and state
 * is read from the holders at that moment.
 */
internal class OfferHubScreenBody(
    private val modifier: Modifier,
    private val details: OfferDetailsResponse?,
    private val viewModel: OfferDetailViewModel,
    private val offerId: Int,
    private val counterpartyName: String?,
    private val handshakeOverlayDismissed: MutableState<Boolean>,
    private val onNavigateBack: () -> Unit,
    private val uiState: State<OfferState>,
    private val isSeller: Boolean,
    private val selectedTab: MutableIntState,
    private val currentUserId: Int,
    private val chatInput: MutableState<String>,
    private val onOpenPickup: (ApiOffer) -> Unit,
    private val showCounterDialog: MutableState<Boolean>,
    private val showDeclineConfirm: MutableState<Boolean>,
) {
    /**
     * As an operator function, an instance is called like a composable, for example body(padding),
     * usually with the scaffold's inner padding.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(modifier.fillMaxSize().padding(padding)) {
            // The placeholders appear only while details is null. With isLoading true and details
            // already present, control falls through to the content branch, so a refresh keeps the
            // old negotiation on screen instead of blanking it.
            if (uiState.value.isLoading && details == null) {
                LoadingState(
                    modifier = Modifier.align(Alignment.Center),
                    message = "Loading negotiation…",
                )
            } else if (uiState.value.errorMessage != null && details == null) {
                ErrorState(
                    message = uiState.value.errorMessage ?: "Couldn't load this negotiation.",
                    onRetry = remember(viewModel, offerId) { { viewModel.loadOfferDetails(offerId) } },
                    modifier = Modifier.align(Alignment.Center),
                )
            } else if (details != null) {
                val offer = details.offer
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    OfferSummaryPanel(offer, isSeller)
                    // Offline content notice for the negotiation data shown here.
                    SavedDataNote(
                        keys = arrayOf(CacheKeys.offer(offer.id), CacheKeys.chat(offer.id)),
                        modifier = Modifier.padding(horizontal = Spacing.screen, vertical = Spacing.xs),
                    )

                    // The shared selectedTab index drives both the highlighted tab and the when
                    // below: 0 shows chat, 1 shows compare, and any other value shows history.
                    TabRow(
                        selectedTabIndex = selectedTab.intValue,
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.primary,
                        divider = {},
                        tabs = { OfferTabRow(selectedTab) },
                    )

                    // weight(1f) gives the tab content whatever height the summary, note and tab
                    // row leave, so long chat lists scroll inside this box.
                    Box(modifier = Modifier.weight(1f)) {
                        when (selectedTab.intValue) {
                            // The pending chats in state are filtered by offer id, so only this
                            // offer's unsent items appear. The chat callbacks are remembered on
                            // viewModel, offer and chatInput, so they are rebuilt when a different
                            // offer is shown. Chat is disabled once the offer is COMPLETED.
                            0 ->
                                ChatTab(
                                    messages = uiState.value.messages,
                                    pendingChats =
                                        uiState.value.pendingChats.filter { it.offerId == offer.id },
                                    currentUserId = currentUserId,
                                    chatInput = chatInput.value,
                                    onAttachPhoto =
                                        remember(viewModel, offer, chatInput) {
                                            { jpeg -> onJpegAttached(viewModel, offer, chatInput, jpeg) }
                                        },
                                    onChatInputChange = remember(viewModel, offer, chatInput) {
                                        { value -> onChatTextChanged(viewModel, offer, chatInput, value) }
                                    },
                                    onSend = remember(viewModel, offer, chatInput) {
                                        { onSendClicked(viewModel, offer, chatInput) }
                                    },
                                    isSending = uiState.value.isSending,
                                    chatEnabled = offer.status != OfferStatus.COMPLETED,
                                    quickReplies = if (isSeller) SELLER_QUICK_REPLIES else BUYER_QUICK_REPLIES,
                                    actions = {
                                        OfferActionsContent(
                                            offer = offer,
                                            isSeller = isSeller,
                                            counterpartyName = counterpartyName,
                                            viewModel = viewModel,
                                            onOpenPickup = onOpenPickup,
                                            showCounterDialog = showCounterDialog,
                                            showDeclineConfirm = showDeclineConfirm,
                                        )
                                    },
                                    // Typing indicator state
                                    showTypingIndicator = uiState.value.showTyping,
                                    typingLabel = uiState.value.typingLabel,
                                    onSelectLocalItem = remember(viewModel) {
                                        { clientMsgId -> viewModel.selectLocalItem(clientMsgId) }
                                    },
                                    onRetryMessage = remember(viewModel) {
                                        { viewModel.retryMessage() }
                                    },
                                    onSendVoice = remember(viewModel, offer) {
                                        { audio, durationMs ->
                                            val voiceOfferId = offer.id
                                            // Voice notes go through executeIfOnline, like photos.
                                            // Text messages instead launch directly in
                                            // viewModelScope from onSendClicked.
                                            viewModel.executeIfOnline {
                                                viewModel.postChatVoice(voiceOfferId, audio, durationMs)
                                            }
                                        }
                                    },
                                )

                            // Picking a comparable offer calls loadOfferDetails with that offer's
                            // id. The details this screen renders then belong to the selected
                            // offer rather than the original offerId.
                            1 ->
                                CompareTab(
                                    uiState.value.comparableOffers,
                                    offer.id,
                                    remember(viewModel) { { selectedOfferId: Int -> viewModel.loadOfferDetails(selectedOfferId) } },
                                )

                            else ->
                                HistoryTab(
                                    offerHistory = details.history,
                                    currentOffer = offer,
                                )
                        }
                    }
                }

                // The overlay is drawn after the Column inside the same Box, so it stacks above
                // the tabs. Its button sets the dismissed flag before navigating back, which keeps
                // the overlay from reappearing if this body recomposes before the screen leaves.
                if (offer.status == OfferStatus.COMPLETED && !handshakeOverlayDismissed.value) {
                    HandshakeSuccessOverlay(
                        counterpartyName ?: "the other party",
                        remember(handshakeOverlayDismissed, onNavigateBack) {
                            { handshakeOverlayDismissed.value = true; onNavigateBack() }
                        },
                    )
                }
            } // else: nothing to show yet.
        }
    }

    /**
     * The helpers take all their state as parameters, so the remembered lambdas pass them in
     * explicitly rather than reaching into the class instance.
     */
    private companion object {
        /**
         * A blank draft does nothing at all. For example, "   " is neither posted nor cleared, and
         * no typing stop is sent. Otherwise the typing stop goes out first, then the post is
         * launched.
         */
        fun onSendClicked(viewModel: OfferDetailViewModel, offer: ApiOffer, chatInput: MutableState<String>) {
            if (chatInput.value.isNotBlank()) {
                viewModel.sendTypingStop(offer.id)
                val offerId = offer.id
                // The text is copied before the draft is cleared, so the coroutine posts what the
                // user typed and not the empty string set below.
                val message = chatInput.value
                if (message.isNotBlank()) {
                    viewModel.viewModelScope.launch(CrashReporter.coroutineHandler) {
                        viewModel.postChatMessage(offerId, message)
                    }
                }
                // The draft is cleared right away, without waiting for postChatMessage to finish
                // or succeed.
                chatInput.value = ""
            }
        }

        /**
         * The draft is stored before any socket work, so the text field follows the input even
         * when offline.
         */
        fun onChatTextChanged(viewModel: OfferDetailViewModel, offer: ApiOffer, chatInput: MutableState<String>, value: String) {
            chatInput.value = value
            val offerId = offer.id
            if (value.isNotBlank()) {
                // Tell the other party over the socket that we are typing.
                val socket = viewModel.socket
                // typing_start carries only the offerId and is emitted on every non-blank change
                // while the socket is connected. When disconnected, nothing is sent.
                if (socket != null && socket.isConnected) {
                    val payload = JSONObject()
                    payload.put("offerId", offerId)
                    viewModel.socket?.emit("typing_start", payload)
                }
            } else {
                // Clearing the field, or leaving only whitespace, sends a typing stop, so the
                // other party's indicator ends without a message being sent.
                viewModel.sendTypingStop(offerId)
            }
        }

        /** Sends the chat photo with the trimmed draft as its caption, then clears the draft. */
        fun onJpegAttached(
            viewModel: OfferDetailViewModel,
            offer: ApiOffer,
            chatInput: MutableState<String>,
            jpeg: ByteArray,
        ) {
            val offerId = offer.id
            // The caption is trimmed, so "  hi " becomes "hi". An all-whitespace draft becomes
            // null, and the photo is then sent without a caption.
            val caption = chatInput.value.trim().ifEmpty { null }
            viewModel.executeIfOnline {
                viewModel.postChatPhoto(offerId, jpeg, caption)
            }
            // The draft is cleared whatever executeIfOnline does with the post, so the caption
            // text is removed from the field either way.
            chatInput.value = ""
        }
    }
}
