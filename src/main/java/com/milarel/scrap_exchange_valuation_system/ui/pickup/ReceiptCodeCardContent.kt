/*
 * Renders a deal's receipt code with a heading, and lets the user copy the code or open its
 * receipt page through a VIEW intent. The composable body in invoke emits a section title, then a
 * row with a receipt icon beside the bold code, then a full-width row of two equally weighted
 * outline buttons. Both vector icons are built on first use and stored in shared holders, so later
 * compositions reuse them. Each button's callback is remembered in a composer slot and rebuilt
 * only when its captured inputs change; the callbacks run the companion helpers, which write to
 * the clipboard or start the activity.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import com.milarel.scrap_exchange_valuation_system.ui.components.AppButtonsKt
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import app.common.ApiConfig
import app.core.ResultChecker
import app.core.VerifiedUserIcons
import font.TextDefaults
import graphics.ColorValues
import graphics.SolidBrush
import helpers.BooleanHashCombiner
import icons.IconFactory
import icons.OpenInBrowserIcons
import icons.ReceiptIcons
import layout.AppCardScope
import layout.Arrangement
import layout.ColumnFactory
import layout.RowScopeInstance
import material.Icon
import material.Text
import material.Typography
import material.TypographyLocals
import node.ComposeUiNodeSetters
import platform.Clipboard
import platform.ClipboardManager
import app.callbacks2.ComposeRuntime
import app.callbacks2.Composer
import app.callbacks2.Composer3
import runtime.ComposerCompanion
import text.ClipData
import ui.Alignment
import ui.ModifierCompanion
import ui.ModifierFactory
import vector.ArcTo
import vector.MoveTo
import vector.RelativeMoveTo
import vector.VectorIconBuilder
import java.util.ArrayList

/**
 * A callable of (AppCardScope, Composer, Int) that serves as a card's body. The code, clipboard
 * and context are fixed at construction, and the remembered button callbacks close over them.
 */
internal class ReceiptCodeCardContent(
    private val code: String,
    private val clipboard: Clipboard,
    private val context: Context
) : (AppCardScope, Composer, Int) -> Unit {

    override fun invoke(scope: AppCardScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16) {
            val skipComposer = composer as Composer3
            if (skipComposer.skipping) {
                skipComposer.skipToGroupEnd()
                return
            }
        }
        SectionTitle(
            "Deal receipt",
            "The weight, price, both sides' payment records and the pickup code are sealed in it." +
                " If anyone changes them, the check fails.",
            composer,
            54,
            0
        )

        val verticalAlignment = Alignment.CenterVertically
        val arrangement = Arrangement.spacedBy(Spacing.md)
        val measurePolicy = ColumnFactory.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54)
        // The key hash is read before the row node starts, so the node is tagged with the hash of
        // its position in the composition.
        val hash = ComposeRuntime.currentCompositeKeyHash(composer)

        val composerImpl = composer as Composer3

        val ambients = composerImpl.currentCompositionLocalMap
        val baseModifier = ModifierCompanion.INSTANCE
        val factory = ModifierFactory.materialize(composer, baseModifier)
        val node = ComposeUiNodeSetters.Constructor
        // When the composer is inserting, a fresh layout node is built with the shared
        // constructor; otherwise the node already at this position is reused. The setters below
        // must run after this and before any child is emitted.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(node)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.set(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy)
        ComposeRuntime.set(composer, ambients, ComposeUiNodeSetters.SetResolvedCompositionLocals)
        // The node's key hash is written on first insert, or when the remembered value no longer
        // matches the current hash; otherwise the write is skipped.
        if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
            BooleanHashCombiner.updateCompositeKeyHash(hash, composerImpl, hash, ComposeUiNodeSetters.SetCompositeKeyHash)
        }
        ComposeRuntime.set(composer, factory, ComposeUiNodeSetters.SetModifier)

        // Build the receipt icon once and cache it
        var icon = ReceiptIcons.receiptLong
        // The icon is built only when the holder is still null, and the result is stored back at
        // the end. The paths are drawn on a 24 by 24 viewport with a black solid fill.
        if (icon == null) {
            val builder = VectorIconBuilder("Rounded.ReceiptLong", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = ColorValues.black
            val topLineFill = SolidBrush(black)
            val topLine = BooleanHashCombiner.moveToHorizontalRelative(14.0f, 9.0f, -4.0f)
            topLine.curveTo(9.45f, 9.0f, 9.0f, 8.55f, 9.0f, 8.0f)
            topLine.verticalLineToRelative(0.0f)
            topLine.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            topLine.horizontalLineToRelative(4.0f)
            topLine.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            topLine.verticalLineToRelative(0.0f)
            topLine.curveTo(15.0f, 8.55f, 14.55f, 9.0f, 14.0f, 9.0f)
            topLine.close()
            VectorIconBuilder.addPath(builder, topLine.nodes as ArrayList<*>, 0, topLineFill)
            val middleLineFill = SolidBrush(black)
            val middleLine = BooleanHashCombiner.moveToHorizontalRelative(14.0f, 12.0f, -4.0f)
            middleLine.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            middleLine.verticalLineToRelative(0.0f)
            middleLine.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            middleLine.horizontalLineToRelative(4.0f)
            middleLine.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            middleLine.verticalLineToRelative(0.0f)
            middleLine.curveTo(15.0f, 11.55f, 14.55f, 12.0f, 14.0f, 12.0f)
            middleLine.close()
            VectorIconBuilder.addPath(builder, middleLine.nodes as ArrayList<*>, 0, middleLineFill)
            val bodyFill = SolidBrush(black)
            val body = BooleanHashCombiner.moveToLineTo(19.5f, 3.5f, 18.0f, 2.0f)
            body.lineToRelative(-1.5f, 1.5f)
            body.lineTo(15.0f, 2.0f)
            body.lineToRelative(-1.5f, 1.5f)
            body.lineTo(12.0f, 2.0f)
            body.lineToRelative(-1.5f, 1.5f)
            body.lineTo(9.0f, 2.0f)
            body.lineTo(7.5f, 3.5f)
            body.lineTo(6.0f, 2.0f)
            body.verticalLineToRelative(14.0f)
            body.horizontalLineTo(4.0f)
            body.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            body.verticalLineToRelative(2.0f)
            body.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            body.horizontalLineToRelative(12.0f)
            body.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
            body.verticalLineTo(2.0f)
            body.lineTo(19.5f, 3.5f)
            body.close()
            body.moveTo(15.0f, 20.0f)
            body.horizontalLineTo(6.0f)
            body.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
            body.verticalLineToRelative(-1.0f)
            body.horizontalLineToRelative(3.0f)
            body.horizontalLineToRelative(4.0f)
            body.horizontalLineToRelative(3.0f)
            body.verticalLineTo(20.0f)
            body.close()
            body.moveTo(19.0f, 19.0f)
            body.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            body.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
            body.verticalLineToRelative(-2.0f)
            body.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            body.horizontalLineToRelative(-2.0f)
            body.horizontalLineToRelative(-2.0f)
            body.horizontalLineTo(8.0f)
            body.verticalLineTo(5.0f)
            body.horizontalLineToRelative(11.0f)
            body.verticalLineTo(19.0f)
            body.close()
            VectorIconBuilder.addPath(builder, body.nodes as ArrayList<*>, 0, bodyFill)
            val topDotFill = SolidBrush(black)
            // Each dot is a circle of radius 1 drawn as two half arcs: it starts at (16, 8), arcs
            // +2 on x to (18, 8), then arcs -2 back. This gives a circle centred on (17, 8).
            val topDot = ArrayList<Any>(32)
            topDot.add(MoveTo(17.0f, 8.0f))
            topDot.add(RelativeMoveTo(-1.0f, 0.0f))
            topDot.add(ArcTo(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
            topDot.add(ArcTo(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
            VectorIconBuilder.addPath(builder, topDot, 0, topDotFill)
            val middleDotFill = SolidBrush(black)
            val middleDot = ArrayList<Any>(32)
            // The same two-arc circle, centred on (17, 11).
            middleDot.add(MoveTo(17.0f, 11.0f))
            middleDot.add(RelativeMoveTo(-1.0f, 0.0f))
            middleDot.add(ArcTo(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
            middleDot.add(ArcTo(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
            VectorIconBuilder.addPath(builder, middleDot, 0, middleDotFill)
            icon = builder.build()
            ReceiptIcons.receiptLong = icon
        }
        val color = PickupColors.getBrand(composer, 6)
        Icon(icon, null as String?, null, color, composer, 48, 4)
        // Reads the typography from the current composition locals, so the code text follows the
        // theme's titleMedium style.
        val style = (composerImpl.consume(TypographyLocals.LocalTypography) as Typography).titleMedium
        val letterSpacing = VerifiedUserIcons.packInt(3)
        Text(
            code,
            null,
            PickupColors.getTextPrimary(composer, 6),
            0L,
            null,
            TextDefaults.Bold,
            letterSpacing,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            composer,
            12582912,
            0,
            65338
        )


        // Closes the row node started above, so the icon and the code text are its children and
        // the button row becomes a sibling of it.
        composerImpl.end(true)


        val buttonArrangement = Arrangement.spacedBy(Spacing.sm)
        // The button row takes the full width, which the two weighted buttons then divide between
        // them.
        val factory2 = baseModifier.fillMaxWidth(1.0f)
        val measurePolicy2 = ColumnFactory.rowMeasurePolicy(buttonArrangement, Alignment.Top, composer, 6)
        val hash2 = ComposeRuntime.currentCompositeKeyHash(composer)
        val ambients2 = composerImpl.currentCompositionLocalMap
        val factory3 = ModifierFactory.materialize(composer, factory2)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(node)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.set(composer, measurePolicy2, ComposeUiNodeSetters.SetMeasurePolicy)
        ComposeRuntime.set(composer, ambients2, ComposeUiNodeSetters.SetResolvedCompositionLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != hash2) {
            BooleanHashCombiner.updateCompositeKeyHash(hash2, composerImpl, hash2, ComposeUiNodeSetters.SetCompositeKeyHash)
        }
        ComposeRuntime.set(composer, factory3, ComposeUiNodeSetters.SetModifier)
        val copyIcon = IconFactory.copyIcon()

        val rowScope = RowScopeInstance.INSTANCE
        // Both buttons get weight 1 with fill, so each takes half of the width left after the sm
        // gap. For example, a 300-unit row with an 8-unit gap gives each button 146.
        val modifier = rowScope.weight(baseModifier, 1.0f, true)
        // The remembered callback sits in its own replace group with a fixed key, so its slot is
        // matched by position on later compositions.
        composerImpl.startReplaceGroup(-732728485)
        // The non-short-circuit `or` makes both change checks run on every pass, so each
        // comparison is recorded even when the first one already reports a change.
        val changed2 = composerImpl.changedInstance(clipboard) or composerImpl.changed(code)
        var result = composerImpl.rememberedValue()
        val empty = ComposerCompanion.Empty
        // The lambda is rebuilt when the clipboard instance or the code changed, or when the slot
        // is still empty on first composition. Otherwise the same lambda is reused, so the button
        // gets a stable callback.
        if (changed2 ||
            result == empty
        ) {
            result = { copyToClipboard(clipboard, code) }
            composerImpl.updateRememberedValue(result)
        }
        @Suppress("UNCHECKED_CAST")
        val copyAction = result as () -> Unit

        composerImpl.end(false)
        AppButtonsKt.OutlineButton(
            "Copy",
            copyAction,
            modifier,
            false,
            false,
            copyIcon,
            false,
            false,
            composer,
            6,
            216
        )

        // Build the open-in-browser icon once and cache it
        var openIcon = OpenInBrowserIcons.openInBrowser
        // Built once and cached in the same way as the receipt icon: only while the holder is
        // null.
        if (openIcon == null) {
            val builder = VectorIconBuilder("Rounded.OpenInBrowser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = SolidBrush(ColorValues.black)
            val path = BooleanHashCombiner.moveToLineTo(19.0f, 4.0f, 5.0f, 4.0f)
            path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(12.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(3.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
            path.lineTo(5.0f, 18.0f)
            path.lineTo(5.0f, 8.0f)
            path.horizontalLineToRelative(14.0f)
            path.verticalLineToRelative(10.0f)
            path.horizontalLineToRelative(-3.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
            path.horizontalLineToRelative(3.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(21.0f, 6.0f)
            path.curveToRelative(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
            BooleanHashCombiner.closeMoveToLineRelative(path, 11.65f, 10.35f, -2.79f, 2.79f)
            path.curveToRelative(-0.32f, 0.32f, -0.1f, 0.86f, 0.35f, 0.86f)
            path.lineTo(11.0f, 14.0f)
            path.verticalLineToRelative(5.0f)
            path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
            path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
            path.verticalLineToRelative(-5.0f)
            path.horizontalLineToRelative(1.79f)
            path.curveToRelative(0.45f, 0.0f, 0.67f, -0.54f, 0.35f, -0.85f)
            path.lineToRelative(-2.79f, -2.79f)
            path.curveToRelative(-0.19f, -0.2f, -0.51f, -0.2f, -0.7f, -0.01f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes as ArrayList<*>, 0, fill)
            openIcon = builder.build()
            OpenInBrowserIcons.openInBrowser = openIcon
        }

        val weightModifier = rowScope.weight(baseModifier, 1.0f, true)
        composerImpl.startReplaceGroup(-732720433)
        // The same remember pattern as the copy button, but keyed on the context and the code,
        // since the callback needs both to start the activity.
        val changed3 = composerImpl.changedInstance(context) or composerImpl.changed(code)
        var result2 = composerImpl.rememberedValue()
        if (changed3 ||
            result2 == empty
        ) {
            result2 = { openReceipt(context, code) }
            composerImpl.updateRememberedValue(result2)
        }
        @Suppress("UNCHECKED_CAST")
        val openAction = result2 as () -> Unit
        composerImpl.end(false)
        AppButtonsKt.OutlineButton(
            "Check it",
            openAction,
            weightModifier,
            false,
            false,
            openIcon,
            false,
            false,
            composer,
            6,
            216
        )

        // Closes the button row node.
        composerImpl.end(true)
    }

    companion object {
        /**
         * Builds the URL from the configured site address. For example, code "AB12" becomes
         * siteUrl + "/receipts/AB12", which is sent as a VIEW intent so any app that handles the
         * link can open it.
         */
        private fun openReceipt(context: Context, code: String) {
            try {
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(ApiConfig.siteUrl + "/receipts/" + code)
                    )
                )
            } catch (e: Throwable) {
                ResultChecker.check(e)
            }
        }

        /**
         * Wraps the code in a ClipData and writes it through the clipboard. The passed Clipboard
         * must be a ClipboardManager for the cast to succeed.
         */
        private fun copyToClipboard(clipboard: Clipboard, code: String) {
            val clipData = ClipData(code)
            (clipboard as ClipboardManager).setClipData(clipData)
        }
    }
}
