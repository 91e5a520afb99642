/*
 * Forwards, filters or reshapes values sent to a collector, with the integer mode picking one
 * branch of emit and the two constructor arguments holding that branch's mutable state, callbacks
 * or downstream collector. The interaction branches track press, release and cancel events: they
 * count active presses, lazily create and cache helper objects on the owner, or shift press
 * positions and remember each pairing so later releases match. Modes 10 and 11 send each incoming
 * string through updateApiKey, which tears down the owner's previous socket, reads a stored key
 * from the session, and opens a new connection with listeners attached.
 */
package app.socket

import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import io.socket.client.IO
import app.core.uf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URISyntaxException
import kotlin.jvm.internal.Ref
import y1.fb

// Flow collector whose behaviour is selected by [mode]; [owner] and [dependency] hold the per-mode state.
class SuspendBlock(
    val mode: Int,
    val owner: Any?,
    val dependency: Any?,
) : FlowCollector<Any?> {
    /**
     * Selects mode 12, which emit handles in its else branch: the mapper becomes the owner and the
     * downstream collector the dependency.
     */
    constructor(collector: FlowCollector<*>, mapper: z1.g0_2) : this(12, mapper, collector)

    /**
     * Selects mode 3, so the action runs on each value before that value is passed downstream.
     */
    constructor(collector: FlowCollector<*>, action: suspend (Any?) -> Any?) : this(3, action, collector)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val ref = this.owner as Ref.IntRef
                // Drops the first value and forwards the rest: with the count starting at 0,
                // values a, b, c give a dropped (count becomes 1), then b and c forwarded.
                if (ref.element >= 1) {
                    (this.dependency as FlowCollector<Any?>).emit(value)
                    return
                }
                ref.element++
            }

            1 -> {
                // A value failing the predicate throws instead of being skipped, so collection
                // stops at the first rejected value.
                if ((this.owner as suspend (Any?) -> Boolean).invoke(value)) {
                    (this.dependency as FlowCollector<Any?>).emit(value)
                } else {
                    throw ne.a_2(this)
                }
            }

            2 -> {
                val predicate = this.owner as suspend (Any?) -> Boolean
                // Records the first matching value in the shared reference before throwing, so the
                // caller can read it after collection stops; values that don't match are ignored.
                if (predicate(value)) {
                    (this.dependency as Ref.ObjectRef<Any?>).element = value
                    throw ne.a_2(this)
                }
            }

            3 -> {
                val collector = this.dependency as FlowCollector<Any?>
                (this.owner as suspend (Any?) -> Any?).invoke(value)
                // Forwarding happens only after the action returns, so any side effect of the
                // action comes before downstream sees the value.
                collector.emit(value)
            }

            4 -> emitOnce((value as Number).toInt())

            5 -> {
                val event = value as n7.c_2
                (this.owner as n7.g_2).c(this.dependency as r7.p_2, event)
            }

            6 -> {
                val target = (value as u2.a_2).a
                val animatable = this.owner as y0.c_2
                // A launched coroutine handles the change only when both values pass uf.b and
                // their u2.a_2.g results differ; in every other case the new value is set directly
                // through f.
                if (uf.b((animatable.d() as u2.a_2).a) && uf.b(target) &&
                    u2.a_2.g((animatable.d() as u2.a_2).a) != u2.a_2.g(target)
                ) {
                    (this.dependency as CoroutineScope).launch(
                        block = h3.i0_2(animatable, target, null, 2) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    animatable.f(u2.a_2(target))
                }
            }

            7 -> {
                val interaction = value as d1.j_2
                val instance = this.owner as x1.a_2
                if (interaction is d1.n_2) {
                    var container = instance.S
                    // Creates the container on the first press and caches it in S, so later
                    // presses reuse it.
                    if (container == null) {
                        container = x1.t_2.a(instance.R)
                        instance.S = container
                    }
                    val ripple = container.a(instance)
                    ripple.b(
                        interaction,
                        instance.N,
                        instance.V,
                        instance.W,
                        (instance.P.value as v2.t_2).a,
                        (instance.Q.value as x1.f_2).d,
                        instance.X,
                    )
                    // Keeps the current ripple in T so that a later release or cancel can call d
                    // on that same object.
                    instance.T.value = ripple
                } else if (interaction is d1.o_2) {
                    (instance.T.value as x1.n_2?)?.d()
                } else if (interaction is d1.m_2) {
                    (instance.T.value as x1.n_2?)?.d()
                } else {
                    // Every interaction other than press, release or cancel goes to M along with
                    // the collector's scope.
                    val scope = this.dependency as CoroutineScope
                    instance.M.f(interaction, scope)
                }
            }

            8 -> {
                val interaction = value as d1.j_2
                val node = this.owner as x1.p_2
                if (interaction is d1.p_2) {
                    if (node.h0) {
                        node.O0(interaction)
                    } else {
                        node.i0.a(interaction)
                    }
                } else {
                    val scope = this.dependency as CoroutineScope
                    var stateLayer = node.e0
                    // Creates the state layer on the first non-d1.p_2 interaction, calls n3.f_2.n
                    // on the node and caches the layer in e0 for reuse.
                    if (stateLayer == null) {
                        stateLayer = e5.k(node.a0, node.d0)
                        n3.f_2.n(node)
                        node.e0 = stateLayer
                    }
                    stateLayer.f(interaction, scope)
                }
            }

            9 -> {
                val interaction = value as d1.j_2
                val pressCount = this.owner as Ref.IntRef
                if (interaction is d1.n_2) {
                    // A press adds one and a release or cancel subtracts one, so overlapping
                    // presses stay pressed until every one has ended.
                    pressCount.element++
                } else if (interaction is d1.o_2) {
                    pressCount.element--
                } else if (interaction is d1.m_2) {
                    pressCount.element--
                }
                val pressed = pressCount.element > 0
                val node = this.dependency as fb
                // Notifies the node only when the pressed flag changes: press, press, release
                // gives counts 1, 2, 1, so n3.f_2.o runs just once.
                if (node.b0 != pressed) {
                    node.b0 = pressed
                    n3.f_2.o(node)
                }
            }

            10 -> updateApiKey(value as String?)

            11 -> updateApiKey(value as String?)

            else -> {
                val mapper = this.owner as z1.g0_2
                val mappedPresses = mapper.b
                val collector = this.dependency as FlowCollector<Any?>
                var interaction = value as d1.j_2
                if (interaction is d1.n_2) {
                    // Moves the press position by mapper.a and maps the original press to the
                    // shifted one, so the matching release or cancel can refer to the shifted
                    // press.
                    val shifted = d1.n_2(u2.a_2.h(interaction.a, mapper.a))
                    mappedPresses.put(interaction, shifted)
                    interaction = shifted
                } else if (interaction is d1.m_2) {
                    // Looks up the shifted press by the original press and removes it; when no
                    // entry exists, the release is forwarded unchanged.
                    val press = mappedPresses.remove(interaction.a) as d1.n_2?
                    if (press != null) {
                        interaction = d1.m_2(press)
                    }
                } else if (interaction is d1.o_2) {
                    val press = mappedPresses.remove(interaction.a) as d1.n_2?
                    if (press != null) {
                        interaction = d1.o_2(press)
                    }
                }
                // Every interaction goes downstream, whether or not it was rewritten.
                collector.emit(interaction)
            }
        }
    }

    // Emits START once, the first time a positive count arrives.
    suspend fun emitOnce(starter: Int) {
        // Zero or negative counts are ignored, and the flag keeps later positive counts from
        // emitting START again.
        if (starter <= 0) {
            return
        }
        val ref = this.owner as Ref.BooleanRef
        if (ref.element) {
            return
        }
        ref.element = true
        (this.dependency as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    suspend fun updateApiKey(apiKey: String?) {
        when (mode) {
            10 ->
                (this.owner as AuctionViewModel).let { viewModel ->
                    if (apiKey == null) {
                        // A null value clears the connection and resets the UI state only while an
                        // auction id is set; otherwise nothing happens.
                        if (viewModel.auctionId.isNotEmpty()) {
                            viewModel.socket?.disconnect()
                            viewModel.socket?.off()
                            viewModel.socket = null
                            viewModel.auctionId = ""
                            viewModel.status = null
                            viewModel.uiState.value = AuctionUiState()
                        }
                        return
                    }
                    // Repeating the current id returns early, so the existing socket is kept
                    // instead of reconnecting.
                    if (apiKey == viewModel.auctionId) return
                    viewModel.auctionId = apiKey
                    // Suspends until the session's key flow gives its first value, and a null key
                    // is sent as an empty string.
                    val token = (this.dependency as SessionManager).getApiKey().first()
                    try {
                        // Disconnects the old socket and removes its listeners before building a
                        // new one, so handlers from the old socket stop firing.
                        viewModel.socket?.disconnect()
                        viewModel.socket?.off()
                        val options =
                            IO.Options().apply {
                                reconnection = true
                                auth =
                                    mapOf(
                                        "token" to apiKey,
                                        "apiKey" to (token ?: ""),
                                    )
                            }
                        val socket = IO.socket(ApiConfig.apiBaseUrl, options)
                        socket.on(
                            "connect",
                            AuctionConnectListener(viewModel, socket),
                        )
                        socket.on(
                            "disconnect",
                            AuctionSocketListener(viewModel, 0),
                        )
                        socket.on(
                            "auction_update",
                            AuctionSocketListener(viewModel, 1),
                        )
                        socket.connect()
                        // The socket is stored only after it connects; if an exception is thrown,
                        // the old socket stays in the field and only isConnected is set to false.
                        viewModel.socket = socket
                    } catch (exception: Exception) {
                        // auctionId was already updated before the failure, so sending the same id
                        // again takes the early return and does not retry.
                        viewModel.uiState.update { it.copy(isConnected = false) }
                    }
                    Unit
                }
            else ->
                (this.owner as MapViewModel).let { owner ->
                    if (apiKey == null) {
                        // Null clears the socket every time and marks the state as disconnected,
                        // with no check of any stored id.
                        owner.socket?.disconnect()
                        owner.socket?.off()
                        owner.socket = null
                        owner.mutableState.update { it.copy(isConnected = false) }
                        return
                    }
                    // Unlike mode 10, each non-null value rebuilds the connection, even when the
                    // value repeats.
                    val token = (this.dependency as SessionManager).getApiKey().first()
                    try {
                        owner.socket?.disconnect()
                        owner.socket?.off()
                        val options = IO.Options().apply {
                            reconnection = true
                            auth = mapOf("token" to apiKey, "apiKey" to (token ?: ""))
                        }
                        owner.socket = IO.socket(owner.backendUrl, options)
                        owner.socket?.on("connect", MapListingCallback(owner, 0))
                        owner.socket?.on("disconnect", MapListingCallback(owner, 1))
                        owner.socket?.on("new_listing", MapListingCallback(owner, 2))
                        owner.socket?.connect()
                    } catch (exception: URISyntaxException) {
                        exception.printStackTrace()
                    }
                    Unit
                }
        }
    }
}
