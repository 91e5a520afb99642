/*
 * Holds the marketplace screen's fixed composable pieces as single shared lambda values: labelled
 * icons, a sized decorative icon, a tinted icon and the "Make an offer" text. Callers pass these
 * stored lambdas as slot content, so the same instance is reused on every recomposition instead of
 * being created again. Only the alert icon is drawn by hand: path commands build it on first use,
 * and a private field keeps it for later runs to read back.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import f3.c_2
import app.ui.compose2.da_2
import app.ui.compose2.l6_2
import app.ui.compose2.l7_2
import app.ui.compose2.v6_2
import app.ui.compose2.v_2
import app.ui.compose2.w7_2
import y1.fc_2
import y1.u1

object `ComposableSingletons$MarketplaceScreenKt` {

    // Built on first use, then reused.
    private var notificationAddIcon: ImageVector? = null

    /**
     * The path is built only while the cached field is still null, so every later composition
     * hands the same ImageVector to Icon without replaying the commands.
     */
    internal val lambda_1: @Composable () -> Unit = {
        var icon = notificationAddIcon
        if (icon == null) {
            // The 24 by 24 viewport equals the default size, so each path coordinate maps one to
            // one onto a dp.
            val builder = ImageVector.Builder(
                name = "Rounded.NotificationAdd",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            // The first subpath is the small rounded cap under the bell, spanning x 10 to 14 and
            // reaching down to y 22.
            val path = PathBuilder()
            path.moveTo(10.0f, 20.0f)
            path.horizontalLineToRelative(4.0f)
            path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            // This mirrors the previous second control point (13.1, 22) about the end point (12,
            // 22), giving (10.9, 22), so the cap's left half matches its right half.
            path.reflectiveCurveTo(10.0f, 21.1f, 10.0f, 20.0f)
            path.close()
            // The second subpath traces the bell. From (14, 9) the right side curves to (18,
            // 14.66) and then runs straight down to y 17, which leaves the upper right corner open
            // for the plus sign.
            path.moveTo(14.0f, 9.0f)
            path.curveToRelative(0.0f, 2.61f, 1.67f, 4.83f, 4.0f, 5.66f)
            path.lineTo(18.0f, 17.0f)
            path.horizontalLineToRelative(1.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            path.verticalLineToRelative(0.0f)
            path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            path.horizontalLineTo(5.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            path.verticalLineToRelative(0.0f)
            path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            path.horizontalLineToRelative(1.0f)
            path.verticalLineToRelative(-7.0f)
            path.curveToRelative(0.0f, -2.79f, 1.91f, -5.14f, 4.5f, -5.8f)
            path.verticalLineTo(3.5f)
            // This curve and the reflected one after it form the knob on top, which runs from
            // (10.5, 3.5) over (12, 2) to (13.5, 3.5).
            path.curveTo(10.5f, 2.67f, 11.17f, 2.0f, 12.0f, 2.0f)
            path.reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
            path.verticalLineToRelative(0.7f)
            // The outline curves out to (15.45, 5.1) and then back in to the start point (14, 9).
            // This inward notch keeps the bell clear of the plus sign.
            path.curveToRelative(0.71f, 0.18f, 1.36f, 0.49f, 1.95f, 0.9f)
            path.curveTo(14.54f, 6.14f, 14.0f, 7.51f, 14.0f, 9.0f)
            path.close()
            // The third subpath is a plus centred at (20, 9). Its arms are 2 units wide and span x
            // 16 to 24 and y 5 to 13, with rounded ends.
            path.moveTo(23.0f, 8.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineTo(6.0f)
            path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.horizontalLineToRelative(0.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.verticalLineToRelative(0.0f)
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.horizontalLineToRelative(0.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.verticalLineToRelative(0.0f)
            path.curveTo(24.0f, 8.45f, 23.55f, 8.0f, 23.0f, 8.0f)
            path.close()
            // The black fill sets only the shape, because Icon draws the vector with its own tint.
            builder.addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color.Black)
            )
            icon = builder.build()
            notificationAddIcon = icon
        }
        Icon(icon, "Alert me about this search")
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(v6_2.b(), "Auctions")
    }

    internal val lambda_3: @Composable () -> Unit = {
        Icon(c_2.b(), "Saved searches")
    }

    internal val lambda_4: @Composable () -> Unit = {
        Icon(l6_2.a(), "Favourites")
    }

    internal val lambda_5: @Composable () -> Unit = {
        Icon(da_2.d(), "Share listing")
    }

    internal val lambda_6: @Composable () -> Unit = {
        Icon(v_2.b(), "Close")
    }

    internal val lambda_7: @Composable () -> Unit = {
        Box {
            // The null description marks this icon as decorative, and Sizes.avatarMd overrides the
            // default icon size.
            Icon(
                l7_2.a(),
                null,
                Modifier.size(Sizes.avatarMd),
                u1.a.current.s
            )
        }
    }

    /**
     * The tint comes from the current value read through `current` each time this runs. It is not
     * fixed when the lambda is created.
     */
    internal val lambda_8: @Composable () -> Unit = {
        Icon(w7_2.a(), null, tint = u1.a.current.a)
    }

    /**
     * The text style is read through `current` in the same way, so the text follows the value in
     * effect at composition time.
     */
    internal val lambda_9: @Composable () -> Unit = {
        Text("Make an offer", style = fc_2.a.current.g)
    }
}
