/*
 * Shows an icon whose vector data is built on first use and kept in the static field b_2.a. That
 * icon and a value from the map_saved_locations string resource are passed to c5_2.b. The untyped
 * Function2 entry point unboxes the Number argument and delegates to the typed invoke, which
 * either skips or draws. The path is drawn on a 24-by-24 builder named "Rounded.AddLocationAlt"
 * through chained path calls, then added to the builder with one fill, and the finished result is
 * stored for reuse.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import b3.h0_2;

import app.callbacks2.Composer;
import app.callbacks2.ComposerImpl;

import com.milarel.scrap_exchange_valuation_system.R;

import java.util.ArrayList;

import app.core.le_2;

import md.Unit;

import v2.t_2;
import v2.u0_2;

import y1.c5_2;

import app.startup.b_2;

import zd.Function2;

final class ComposableSingletons$MapScreenKt$1 implements Function2 {
    public static final ComposableSingletons$MapScreenKt$1 INSTANCE = new ComposableSingletons$MapScreenKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ComposableSingletons$MapScreenKt$1() {
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skipping is only considered when the low two bits of $changed equal 2. For $changed 6, 6
        // & 3 is 2, so a skipping composer jumps to the group end. For 0 or 1 the test fails and
        // the icon is always emitted.
        if (($changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // The icon is built on first use and cached afterwards
        b3.f_2 icon = b_2.a;
        // A non-null cached value bypasses the whole build, so the path calls below run only while
        // b_2.a is still null.
        if (icon == null) {
            b3.e_2 builder = new b3.e_2("Rounded.AddLocationAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int fillType = h0_2.a;
            u0_2 fill = new u0_2(t_2.b);
            vb.c_2 path = s8.a_2.l(19.0f, 0.0f);
            path.H(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            path.V(2.0f);
            path.L(2.0f);
            path.H(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
            path.T(-0.45f, 1.0f, -1.0f, 1.0f);
            path.L(-2.0f);
            path.V(2.0f);
            path.H(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
            path.T(-1.0f, -0.45f, -1.0f, -1.0f);
            path.U(5.0f);
            path.L(-2.0f);
            path.H(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
            path.T(0.45f, -1.0f, 1.0f, -1.0f);
            path.L(2.0f);
            path.U(1.0f);
            path.G(18.0f, 0.45f, 18.45f, 0.0f, 19.0f, 0.0f);
            // The path commands form three groups, each ending with F(). All of them collect in
            // the path's M list, which is handed to the builder in one call.
            path.F();
            path.O(12.0f, 12.0f);
            path.H(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
            path.T(-0.9f, -2.0f, -2.0f, -2.0f);
            path.T(-2.0f, 0.9f, -2.0f, 2.0f);
            path.S(10.9f, 12.0f, 12.0f, 12.0f);
            path.F();
            path.O(14.72f, 2.47f);
            path.G(14.28f, 2.83f, 14.0f, 3.38f, 14.0f, 4.0f);
            path.H(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            path.L(1.0f);
            path.V(1.0f);
            path.H(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
            path.H(0.32f, 0.0f, 0.62f, -0.08f, 0.89f, -0.21f);
            path.G(19.96f, 9.24f, 20.0f, 9.71f, 20.0f, 10.2f);
            path.H(0.0f, 3.18f, -2.45f, 6.92f, -7.34f, 11.23f);
            path.H(-0.38f, 0.33f, -0.95f, 0.33f, -1.33f, 0.0f);
            path.G(6.45f, 17.12f, 4.0f, 13.38f, 4.0f, 10.2f);
            path.G(4.0f, 5.22f, 7.8f, 2.0f, 12.0f, 2.0f);
            path.G(12.94f, 2.0f, 13.86f, 2.16f, 14.72f, 2.47f);
            path.F();
            b3.e_2.a(builder, (ArrayList) path.M, 0, fill);
            icon = builder.b();
            b_2.a = icon;
        }
        c5_2.b(icon, le_2.b($composer, R.string.map_saved_locations), null, 0L, $composer, 0, 12);
    }
}
