/*
 * Runs as an OkHttp interceptor. It checks flags on the call held by the chain, gets a codec
 * through call.R, and builds a new x_2 around the call, call.R and that codec. It attaches the x_2
 * to the call and continues down a copy of the chain that carries it. Failures while getting the
 * codec are reported to call.R.c before they propagate.
 */
package app.net.intercept

import app.ui.lazy.z_2
import app.tasks.x_2
import app.net.intercept.i_2
import app.net.intercept.m_2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as z_2
        val call = realChain.g as i_2
        synchronized(call) {
            check(call.X) { "released" }
            check(!call.W)
            check(!call.V)
        }
        val exchangeFinder = call.R!!
        val client = call.K
        val codec = try {
            exchangeFinder.a(
                realChain.c, realChain.d, realChain.e, client.P,
                (realChain.i as Request).method != "GET"
            ).j(client, realChain)
        } catch (e: m_2) {
            // An m_2 is rethrown unchanged after its L is reported, while any other IOException is
            // reported and then wrapped in m_2, so codec failures leave this method as m_2.
            exchangeFinder.c(e.L)
            throw e
        } catch (e: IOException) {
            exchangeFinder.c(e)
            throw m_2(e)
        }
        val exchange = x_2()
        exchange.b = call
        exchange.c = exchangeFinder
        exchange.d = codec
        exchange.e = codec.h()
        call.U = exchange
        call.Z = exchange
        synchronized(call) {
            call.V = true
            call.W = true
        }
        if (call.Y) throw IOException("Canceled")
        // Continue on a copy of the chain that carries the new exchange.
        return z_2.a(realChain, 0, exchange, null, 61).f(realChain.i as Request)
    }
}
