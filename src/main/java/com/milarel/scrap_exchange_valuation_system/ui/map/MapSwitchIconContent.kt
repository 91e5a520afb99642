/*
 * Draws the icon for the map-style toggle button. When MapScreen$lambda$19 reads true, it uses a
 * vector built from a path named "Rounded.Public", created on the first call and stored in
 * w9.g_2.a_3. Otherwise it uses the icon from cg.a(). The same flag picks the description string
 * passed to e5_2.b, so the icon and the text always change together.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.R
import app.render.x0_2
import u1.e5_2
import x2.f_2
import x2.g0_2
import x9.cg
import x9.ea_2
import y1.a1_2
import y1.m_2

/** Icon for the map style toggle, showing the provider it switches to. */
internal class MapSwitchIconContent(
    private val useGoogleMapDelegate: a1_2,
) : (m_2?, Int) -> Unit {
    override fun invoke(composer: m_2?, changed: Int) {
        // The early return is tried only when the masked change bits equal 2; if G then returns
        // true, X is called and nothing is drawn.
        if ((changed and 3) == 2) {
            val composerImpl = composer as y1.q_2
            if (composerImpl.G()) {
                composerImpl.X()
                return
            }
        }
        var icon: f_2?
        if (`MapScreen$lambda$19`(useGoogleMapDelegate)) {
            // Icon vector is built once and cached
            icon = w9.g_2.a_3
            if (icon == null) {
                // The builder gets the name and four 24.0 size values, and the outlines below are
                // added to it as one filled shape.
                val iconBuilder = x2.e_2("Rounded.Public", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = g0_2.a
                val fill = x0_2(r2.u_2.b)
                val path: a7.q_2 = i6.c_2.e(12.0f, 2.0f)
                path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.k(4.48f, 10.0f, 10.0f, 10.0f)
                path.k(10.0f, -4.48f, 10.0f, -10.0f)
                path.j(17.52f, 2.0f, 12.0f, 2.0f)
                path.b()
                path.i(11.0f, 19.93f)
                path.d(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f)
                path.d(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
                path.g(9.0f, 15.0f)
                path.n(1.0f)
                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.n(1.93f)
                path.b()
                path.i(17.9f, 17.39f)
                path.d(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f)
                path.f(-1.0f)
                path.n(-3.0f)
                path.d(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.g(8.0f, 12.0f)
                path.n(-2.0f)
                path.f(2.0f)
                path.d(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.g(11.0f, 7.0f)
                path.f(2.0f)
                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.n(-0.41f)
                path.d(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f)
                path.d(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
                path.b()
                // Adds the finished path with the fill built above, then stores the built vector
                // so later calls skip this whole block.
                x2.e_2.a(iconBuilder, path.a, 0, fill)
                icon = iconBuilder.b()
                w9.g_2.a_3 = icon
            }
        } else {
            icon = cg.a()
        }
        e5_2.b(
            icon,
            ea_2.b(
                composer,
                if (`MapScreen$lambda$19`(useGoogleMapDelegate)) R.string.map_switch_to_osm
                else R.string.map_switch_to_google
            ), null, 0L, composer, 0, 12
        )
    }
}
