/*
 * Stores every argument of one ContentScreen.content call so the call can be repeated later:
 * invoke takes a composer, adjusts the two change-flag ints and forwards everything, in the same
 * order, through the private content helper to ContentScreen.content.
 */
package ui.lambdas

import app.callbacks.Callbacks
import app.callbacks2.ChangeFlags
import app.callbacks2.Composer2
import app.core.Done
import app.functions.Callback1
import app.functions.Callback2
import app.settings.ContentState
import app.settings.Options
import app.settings.Settings
import app.ui.modifiers.BorderStyle
import app.ui.modifiers.InsetSpec
import app.ui.modifiers.Modifier2
import app.ui.screens.ContentScreen
import kotlin.jvm.internal.n_2

/**
 * The fields are read only by invoke, where changed and changedTwo go through ChangeFlags.update
 * on each call while defaultFlags is passed on as stored.
 */
class ContentLambda(
    val modifier: Modifier2,
    val style: ContentStyle,
    val state: ContentState,
    val enabled: Boolean,
    val shape: Callbacks,
    val flag: Boolean,
    val border: BorderStyle,
    val typography: Options,
    val insets: InsetSpec,
    val shapes: Settings,
    val onClick: Callback1,
    val changed: Int,
    val changedTwo: Int,
    val defaultFlags: Int,
) : n_2(2), Callback2 {
    /**
     * The composer argument must be a Composer2 or the cast throws, and changedBits is never read;
     * changed has its lowest bit forced on before update, so a stored 6 is sent as 7 and a stored
     * 7 stays 7.
     */
    override fun invoke(composer: Any?, changedBits: Any?): Any? {
        // Re-invokes the content with the captured arguments and updated change flags.
        content(
            modifier,
            style,
            state,
            enabled,
            shape,
            flag,
            border,
            typography,
            insets,
            shapes,
            onClick,
            composer as Composer2,
            ChangeFlags.update(changed or 1),
            ChangeFlags.update(changedTwo),
            defaultFlags,
        )
        // Returns Done.INSTANCE once ContentScreen.content returns.
        return Done.INSTANCE
    }

    private fun content(
        modifier: Modifier2,
        style: ContentStyle,
        state: ContentState,
        enabled: Boolean,
        shape: Callbacks,
        flag: Boolean,
        border: BorderStyle,
        typography: Options,
        insets: InsetSpec,
        shapes: Settings,
        onClick: Callback1,
        composer: Composer2,
        changed: Int,
        changedTwo: Int,
        defaultFlags: Int,
    ) {
        ContentScreen.content(
            modifier,
            style,
            state,
            enabled,
            shape,
            flag,
            border,
            typography,
            insets,
            shapes,
            onClick,
            composer,
            changed,
            changedTwo,
            defaultFlags,
        )
    }
}
