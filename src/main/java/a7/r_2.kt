/*
 * One class serves about a dozen unrelated value handlers: emit switches on K, and L and M hold
 * the inputs each case casts to the type it expects. A K that does not match the objects passed in
 * fails at a cast on the first emitted value. Some cases forward values to a downstream held in L
 * or M. Others update shared holders such as Ref objects or view-model fields, which the creating
 * code keeps reading after collection. Cases 1 and 2 send tokens into b to rebuild a socket
 * connection, and any other K passes a number to a.
 */
package a7

import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager

import app.tasks.k0_2
import app.tasks.x_2

import java.net.URISyntaxException

import app.viewmodel.AuctionConnectListener
import app.viewmodel.AuctionEventListener
import app.viewmodel.AuctionSocketManager
import app.viewmodel.AuctionUiState
import app.viewmodel.ListingEventListener
import app.viewmodel.ListingSocketManager

import kotlin.jvm.internal.Ref

import t1.t_2

import u1.gb_2

import v1.h0_2

import vd.w_2

import x9.ya_2

import yd.p0_2
import yd.r0_2

import zc.y

class r_2(
    @JvmField val K: Int,
    @JvmField val L: Any?,
    @JvmField val M: Any?,
) : yd.i_2<Any?> {

    /**
     * Fixes K at 11, so each value first runs the action and then goes unchanged to the
     * downstream.
     */
    constructor(downstream: yd.i_2<Any?>, action: suspend (Any?) -> Unit) : this(11, downstream, action)

    // Sends START once, as soon as the count becomes positive
    suspend fun a(count: Int) {
        if (count > 0) {
            // The BooleanRef in L is shared and is never reset here. Example: counts 0, 2, 5 emit
            // START only on 2.
            val countState = L as Ref.BooleanRef
            if (!countState.element) {
                countState.element = true
                (M as yd.i_2<Any?>).emit(r0_2.START)
            }
        }
    }

    // Reconnects the socket with the new token and the stored API key
    suspend fun b(token: String?) {
        // K 1 drives an AuctionSocketManager; any other K, in practice 2 from emit, drives a
        // ListingSocketManager with its own URL, listeners and error handling.
        when (K) {
            1 -> {
                val vm = L as AuctionSocketManager
                // A null token, or one equal to the token already held, keeps the current
                // connection, so repeated emissions of the same token do not reconnect.
                if (token == null || token == vm.authToken) return

                // The token is stored before connecting, so after a failed connect the same token
                // is still skipped next time.
                vm.authToken = token

                // The key is read again on every reconnect; a null key is sent as an empty apiKey
                // entry.
                val latestKey = p0_2.i((M as SessionManager).getApiKey()) as String?

                try {
                    // The calls on the old socket run before the new one is built; when there is
                    // no socket, both are skipped.
                    vm.socket?.D()
                    vm.socket?.r()

                    val opts = mc.a_2()
                    opts.n = true
                    opts.m = y.e(
                        yc.i_2("token", token),
                        yc.i_2("apiKey", latestKey ?: "")
                    )

                    val socket = mc.b_2.a(util.ApiConfig.SOCKET_URL, opts)
                    // Handlers are attached before the new socket is stored at the end, so if
                    // anything throws first, vm.socket still holds the previous socket.
                    socket.t("connect", AuctionConnectListener(vm, socket))
                    socket.t("disconnect", AuctionEventListener(vm, 0))
                    socket.t("auction_update", AuctionEventListener(vm, 1))
                    vc.a_2.a(mc.m_2(socket, 0))
                    vm.socket = socket
                } catch (e: Exception) {
                    // Any exception marks the state as disconnected. The loop retries g with the
                    // value just read until it returns true, so a concurrent update is not
                    // overwritten.
                    val state = vm.uiState
                    while (true) {
                        val current = state.value
                        if (state.g(current, (current as AuctionUiState).copy(isConnected = false))) break
                    }
                }
            }

            else -> {
                // Unlike case 1, only null is skipped: an unchanged token still reconnects, and
                // the token is not saved on the manager.
                if (token == null) return
                val vm = L as ListingSocketManager

                val latestKey = p0_2.i((M as SessionManager).getApiKey()) as String?

                try {
                    vm.socket?.D()
                    vm.socket?.r()

                    val opts = mc.a_2()
                    opts.n = true
                    opts.m = y.e(
                        yc.i_2("token", token),
                        yc.i_2("apiKey", latestKey ?: "")
                    )

                    val socket = mc.b_2.a(vm.serverUrl, opts)
                    // Here the socket is stored before its handlers are attached, and the later
                    // handlers go through vm.socket rather than the local reference.
                    vm.socket = socket
                    socket.t("connect", ListingEventListener(vm, 0))
                    vm.socket?.t("disconnect", ListingEventListener(vm, 1))
                    vm.socket?.t("new_listing", ListingEventListener(vm, 2))
                    vm.socket?.let { vc.a_2.a(mc.m_2(it, 0)) }
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (K) {
            0 -> {
                val state = value as c_2
                val tracker = L as k
                val spec = M as e7.p_2
                tracker.d(spec, state)
            }

            1 -> b(value as String?)

            2 -> b(value as String?)

            3 -> {
                val raw = (value as q2.b_2).a
                val cell = L as u0.c_2
                val isEan = ya_2.b((cell.d() as q2.b_2).a)
                // The cell is updated directly unless both the current and the new value pass
                // ya_2.b and f gives different results for them; then k0_2 is launched on the
                // scope in M instead.
                if (isEan && ya_2.b(raw) && q2.b_2.f((cell.d() as q2.b_2).a) != q2.b_2.f(raw)) {
                    w_2.t(
                        M as vd.u_2,
                        null,
                        null,
                        k0_2(cell, raw, null, 2),
                        3
                    )
                } else {
                    cell.f(q2.b_2(raw))
                }
            }

            4 -> {
                val event = value as z0.j_2
                val viewModel = L as t1.a_2
                when {
                    event is z0.n_2 -> {
                        // The configuration is built from Q only once and cached in R, so later
                        // n_2 events reuse it.
                        val config = viewModel.R ?: t_2.a(viewModel.Q).also {
                            viewModel.R = it
                        }
                        val screen = config.a(viewModel)
                        screen.b(
                            event, viewModel.M, viewModel.U, viewModel.V,
                            viewModel.O.value.a,
                            viewModel.P.value.d,
                            viewModel.W
                        )
                        // Storing the screen in S lets later o_2 and m_2 events call d on it;
                        // before any n_2 arrives, those events do nothing.
                        viewModel.S.value = screen
                    }
                    event is z0.o_2 -> {
                        viewModel.S.value?.d()
                    }
                    event is z0.m_2 -> {
                        viewModel.S.value?.d()
                    }
                    else -> {
                        // Every other event type goes to L.f together with the scope held in M.
                        viewModel.L.f(event, M as vd.u_2)
                    }
                }
            }

            5 -> {
                val event = value as z0.j_2
                val viewModel = L as t1.p_2
                when {
                    event is z0.p_2 -> {
                        if (viewModel.g0) {
                            viewModel.O0(event)
                        } else {
                            viewModel.h0.a(event)
                        }
                    }
                    else -> {
                        // The x_2 handler is created on the first event that is not p_2. f_2.n
                        // runs at that moment, and the handler is cached in d0, so neither happens
                        // again while d0 is set.
                        val status = viewModel.d0 ?: x_2(
                            viewModel.Z, viewModel.c0
                        ).also {
                            j3.f_2.n(viewModel)
                            viewModel.d0 = it
                        }
                        status.f(event, M as vd.u_2)
                    }
                }
            }

            6 -> {
                val event = value as z0.j_2
                val counter = L as Ref.IntRef
                when {
                    // n_2 adds one and both o_2 and m_2 subtract one. Example: n_2, n_2, o_2
                    // leaves 1.
                    event is z0.n_2 -> counter.element++
                    event is z0.o_2 -> counter.element--
                    event is z0.m_2 -> counter.element--
                }
                val periodicExecutionDispatcher = M as gb_2
                // a0 is written and f_2.o is called only when positivity flips, e.g. 0 to 1 or 1
                // to 0, not 1 to 2.
                if (periodicExecutionDispatcher.a0 != counter.element > 0) {
                    periodicExecutionDispatcher.a0 = counter.element > 0
                    j3.f_2.o(periodicExecutionDispatcher)
                }
            }

            // Shifts press positions and keeps releases/cancels paired with the shifted press
            7 -> {
                val mapper = M as h0_2
                val events = mapper.b
                val downstream = L as yd.i_2<Any?>
                var out = value as z0.j_2
                if (out is z0.n_2) {
                    val shifted = z0.n_2(q2.b_2.g(out.a, mapper.a))
                    // Keys the shifted press by the original, so a later release or cancel that
                    // refers to the original can find it.
                    events.put(out, shifted)
                    out = shifted
                } else if (out is z0.m_2) {
                    // Unmatched releases or cancels pass on unchanged; removing the entry stops
                    // the map from growing.
                    val press = events.remove(out.a) as z0.n_2?
                    if (press != null) {
                        out = z0.m_2(press)
                    }
                } else if (out is z0.o_2) {
                    val press = events.remove(out.a) as z0.n_2?
                    if (press != null) {
                        out = z0.o_2(press)
                    }
                }
                downstream.emit(out)
            }

            // Skips the first value
            8 -> {
                val counter = L as Ref.IntRef
                // The shared IntRef counts dropped values. Example: A, B, C forwards B and C.
                if (counter.element < 1) {
                    counter.element++
                } else {
                    val downstream = M as yd.i_2<Any?>
                    downstream.emit(value)
                }
            }

            // Emits while the predicate holds, then aborts the flow
            9 -> {
                val pred = L as k5.l_2
                val result = pred.invoke(value) as Boolean
                if (result) {
                    val downstream = M as yd.i_2<Any?>
                    downstream.emit(value)
                } else {
                    // Throws zd.a_2 carrying this collector; the first value that fails the
                    // predicate is not forwarded.
                    throw zd.a_2(this)
                }
            }

            // Stores the first matching value and aborts the flow
            10 -> {
                val pred = L as suspend (Any?) -> Any?
                val condition = pred.invoke(value) as Boolean
                if (condition) {
                    val state = M as Ref.ObjectRef<Any?>
                    // Non-matching values are dropped without forwarding; the match is stored
                    // before the throw so the caller can read it from the ObjectRef.
                    state.element = value
                    throw zd.a_2(this)
                }
            }

            // Runs the action, then passes the value on
            11 -> {
                val downstream = L as yd.i_2<Any?>
                val action = M as suspend (Any?) -> Any?
                action.invoke(value)
                // Runs only after the action completes, so if the action throws, the value is not
                // forwarded.
                downstream.emit(value)
            }

            else -> {
                // Any K outside 0 to 11 treats the value as a count for a.
                a((value as Number).toInt())
            }
        }
    }
}
