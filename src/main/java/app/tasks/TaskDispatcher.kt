/*
 * TaskDispatcher holds one target object and a fixed integer variant, and invoke runs the suspend
 * body chosen by that variant against the target. Each branch first casts the target to the type
 * it expects, then does its work: registering push tokens, collecting view-model flows into
 * collectors, loading market trends with a cache fallback, or launching anchored animations. Most
 * branches return Unit. Variant 2 returns the result of ConstraintTrackingWorker.b, and variant 10
 * returns a map.
 */
package app.tasks

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.milarel.scrap_exchange_valuation_system.data.local.db.AppCache
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.network.NetworkModule
import com.milarel.scrap_exchange_valuation_system.push.PushMessagingService
import java.lang.reflect.Type
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import app.push2.PushRegistrar
import app.viewmodel.ActivityViewModel
import app.viewmodel.AuthViewModel
import viewmodels.MarketTrendsTypeToken
import app.viewmodel.MarketViewModel
import app.viewmodel.PickupViewModel

/**
 * One suspend body per [variant], each run against [target].
 */
class TaskDispatcher(
    private val target: Any?,
    completion: Continuation<Unit>?,
    private val variant: Int,
) : suspend (vd.u_2) -> Any? {

    /**
     * The variant never changes after construction, so each instance always runs the same branch.
     * A target of the wrong type throws ClassCastException at the cast, before that branch does
     * any work.
     */
    override suspend fun invoke(scope: vd.u_2): Any? = when (variant) {
        0 -> {
            val node = target as n0_2
            val handler = node.a0
            // When a0 is non-null, it is invoked as a suspend function that receives the node
            // itself. Otherwise, b0 becomes the receiver for calling invoke on the node.
            if (handler != null) {
                @Suppress("UNCHECKED_CAST")
                (handler as suspend (n0_2) -> Any?).invoke(node)
            } else {
                val eventHandler: PointerInputEventHandler = node.b0
                with(eventHandler) { node.invoke() }
            }
            Unit
        }
        1 -> {
            PushRegistrar.syncToken(target as ApiService)
            Unit
        }
        2 -> ConstraintTrackingWorker.b(target as ConstraintTrackingWorker)
        3 -> {
            vd.w_2.g(androidx.room.e_2(target as k1.i_2, null, 2))
            Unit
        }
        4 -> {
            // This branch builds a new ApiService from the service's application context and then
            // registers the token, whereas variant 1 is given its ApiService as the target.
            val applicationContext = (target as PushMessagingService).applicationContext
            val service = NetworkModule.provideApiService(applicationContext)
            PushRegistrar.registerToken(service)
            Unit
        }
        5 -> {
            val sync = target as j7.j_2
            val source = y1.x_2.F(androidx.lifecycle.w0_2(9, sync))
            val transform = a7.g_2(sync, null, 12)
            // Latest-only transform of the source, default buffer (-2) with suspending overflow.
            val flow: zd.f_2 = zd.j_2(yd.y(transform, null), source, EmptyCoroutineContext, -2, xd.a_2.SUSPEND)
            flow.collect(j7.g_2(sync))
            Unit
        }
        6 -> {
            val viewModel = target as ActivityViewModel
            // collect suspends until the flow completes or the coroutine is cancelled. Each
            // emission goes to a collector built with tag 3 and the view model; variants 7 and 9
            // use tags 4 and 5 the same way.
            viewModel.repository.getCounts().collect(k1.b_2(3, viewModel))
            Unit
        }
        7 -> {
            val viewModel = target as AuthViewModel
            viewModel.tokenStore.accessToken.collect(k1.b_2(4, viewModel))
            Unit
        }
        8 -> {
            val viewModel = target as MarketViewModel
            val trends = viewModel.trends
            val isLoading = viewModel.isLoading
            // The flag is raised before the cache lookup and network call and cleared in finally,
            // so it resets whether the request succeeds, returns an error status or throws.
            isLoading.value = true
            // Show cached trends first while the list is still empty.
            if (trends.value.isEmpty()) {
                val type: Type = MarketTrendsTypeToken().type
                // The cache is read only when the in-memory list is empty, so trends that are
                // already shown are never replaced by cached ones.
                val cached = AppCache.peek("market:trends", type)
                if (cached != null) {
                    trends.value = cached.value
                }
            }
            try {
                val response = viewModel.apiService.getMarketTrends()
                // An unsuccessful response leaves the trends unchanged and skips the cache write.
                // A successful response with a null body becomes an empty list, and that empty
                // list is also saved.
                if (response.isSuccessful) {
                    trends.value = response.body() ?: emptyList()
                    AppCache.save("market:trends", trends.value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                isLoading.value = false
            }
            Unit
        }
        9 -> {
            val viewModel = target as PickupViewModel
            viewModel.tokenStore.accessToken.collect(k1.b_2(5, viewModel))
            Unit
        }
        10 -> {
            val first = yd.p0_2.k((target as pa.b_2).c.w()) as o5.f_2?
            if (first != null) first.a() else emptyMap<Any?, Any?>()
        }
        11 -> {
            u0.w0_2.B(target as u0.w0_2)
            Unit
        }
        12 -> {
            val slider = target as u1.s1
            if (slider.b0) {
                slider.a0.h(1)
            }
            val state = slider.a0
            // The offset is chosen by c() on state.a: a value of 0 selects b, and any other value
            // selects c.
            val offset = state.j(if (state.a.c() == 0) state.b else state.c)
            val mutex = state.e
            vd.w_2.g(k3.y2_2(v0.t0_2.PreventUserInput, mutex, u1.m_2(state, offset, null, 1), null))
            Unit
        }
        13 -> {
            val state = target as u1.o_2
            val anchors = state.a
            // The animation starts unless the value passed through k already equals the anchor
            // chosen by c(): b when c() is 0, c when c() is 1. For any other c(), both tests pass,
            // so the animation always starts and targets c.
            if ((anchors.c() != 0 || u1.o_2.k((state.d.e.value as Number).toFloat()) != u1.o_2.k(state.b)) &&
                (anchors.c() != 1 || u1.o_2.k((state.d.e.value as Number).toFloat()) != u1.o_2.k(state.c))
            ) {
                val destination = if (anchors.c() == 0) state.j(state.b) else state.j(state.c)
                val mutex = state.e
                vd.w_2.g(k3.y2_2(v0.t0_2.PreventUserInput, mutex, u1.m_2(state, destination, null, 0), null))
            }
            Unit
        }
        14 -> {
            val indicator = target as u1.gb_2
            val ref = kotlin.jvm.internal.w_2()
            indicator.Y.a().collect(a7.r_2(6, ref, indicator))
            Unit
        }
        15 -> {
            val node = target as v0.s_2
            val first = kotlin.jvm.internal.w_2()
            val second = kotlin.jvm.internal.w_2()
            val third = kotlin.jvm.internal.w_2()
            node.Y.a().collect(i1.m_2(first, second, third, node, 2))
            Unit
        }
        16 -> {
            td.m_2.b(target as v0.z_2, null)
            Unit
        }
        17 -> {
            val node = target as v0.r0_2
            node.i0?.b()
            // The loop has no exit, so this branch ends only through cancellation or an exception
            // thrown inside it.
            while (true) {
                if (node.d0 != null) {
                    y1.x_2.t(coroutineContext).X(f0_2(v0.i_2.N, 2))
                    (node.d0 as v8.h_2?)?.e()
                }
                node.i0?.b()
            }
        }
        18 -> {
            (target as y3.c_2).b()
            Unit
        }
        else -> {
            (target as yd.q_2).collect(zd.s_2.K)
            Unit
        }
    }
}
