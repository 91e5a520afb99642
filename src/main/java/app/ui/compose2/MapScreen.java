/*
 * Composes a vertically scrolling lazy list and lazily builds a map vector icon. MapContent
 * records which arguments changed and skips entirely when every one reads unchanged. Otherwise it
 * remembers an item provider, semantics, a coroutine scope, a measure policy and a bounds state,
 * each rebuilt only when the inputs it checks report a change. These feed LazyLayoutHost.layout
 * together with a modifier chain of state, semantics, beyond-bounds, animation and scrolling
 * pieces. getMapIcon builds its path once and keeps it in a static field.
 */
package app.ui.compose2;

import vectors.IconDefaults;
import vectors.TimeSource;
import vectors.VectorIconBuilder;
import app.ui.content.ListBoundsState;
import app.ui.content.ListContentLambda;
import app.ui.content.ListMeasurePolicy;
import app.ui.content.ListSemantics;
import app.ui.content.ListState;
import app.ui.content.ListTheme;
import app.callbacks.Callbacks;
import app.callbacks.Orientation;
import app.callbacks2.Composer;
import app.callbacks2.Composer2;
import app.callbacks2.Composer3;
import app.callbacks2.ComposeRuntime;
import app.callbacks2.ComposerEmptyValue;
import app.callbacks2.CoroutineHolder;
import app.callbacks2.DerivedState;
import app.callbacks2.RecomposeScope;
import app.callbacks2.UpdatedState;
import app.callbacks2.ValueState;
import app.reflect.ItemProvider;
import ui.lambdas.PropertyAccessor;
import ui.lambdas.StateLambda;
import derived.DerivedLambda;
import layout.Options;
import layout.PaddingValues;
import layout.Settings;
import functions.Function1;
import functions.Function2;
import modifiers.Modifier2;
import coroutines.CoroutineScope;
import scroll.Scrollables;
import locals.CompositionLocals;
import units.Insets;
import graphics.ColorScheme;
import graphics.ColorValues;
import graphics.SolidBrush;
import paths.PathBuilder;
import shapes.PathHelpers;
import java.util.ArrayList;

public abstract class MapScreen {

    public static TimeSource cachedIcon;

    /**
     * changed packs ten three-bit slots starting at bit 1: modifier, state, theme, padding, two
     * literal constants, callbacks, readOnly, options and settings. changed1 holds content's slot,
     * and bit 0 of changed is consulted in the defaults block.
     */
    public static final void MapContent(
            final Modifier2 modifier,
            final ListState state,
            final ListTheme theme,
            final PaddingValues padding,
            final Callbacks callbacks,
            final boolean readOnly,
            final Options options,
            final Settings settings,
            final Function1 content,
            Composer2 composer2,
            final int changed,
            final int changed1) {
        Composer3 composer = (Composer3) composer2;
        composer.startRestartGroup(-649686062);
        int flags;
        // Each slot whose bits are zero asks the composer; the higher value means changed, the
        // lower unchanged. For example, state stores 32 or 16.
        if ((changed & 6) == 0)
            flags = (composer.changed(modifier) ? 4 : 2) | changed;
        else
            flags = changed;
        if ((changed & 0x30) == 0)
            flags |= composer.changed(state) ? 32 : 16;
        // Bit 0x200 selects an instance comparison for theme instead of an equality comparison.
        if ((changed & 0x180) == 0)
            flags |= ((changed & 0x200) == 0 ? composer.changed(theme) : composer.changedInstance(theme)) ? 256 : 128;
        if ((changed & 0xc00) == 0)
            flags |= composer.changed(padding) ? 2048 : 1024;
        // These two slots compare the literals false and true rather than a parameter. Later
        // checks read them again at shifted positions.
        if ((changed & 0x6000) == 0)
            flags |= composer.changed(false)
                    ? 16384
                    : 8192;
        if ((changed & 0x30000) == 0)
            flags |= composer.changed(true)
                    ? 131072
                    : 65536;
        if ((changed & 0x180000) == 0)
            flags |= composer.changed(callbacks)
                    ? 1048576
                    : 524288;
        if ((changed & 0xc00000) == 0)
            flags |= composer.changed(readOnly)
                    ? 8388608
                    : 4194304;
        if ((changed & 0x6000000) == 0)
            flags |= composer.changed(options)
                    ? 67108864
                    : 33554432;
        if ((changed & 0x30000000) == 0)
            flags |= composer.changed(settings)
                    ? 536870912
                    : 268435456;
        int contentFlags;
        if ((changed1 & 6) == 0)
            contentFlags = changed1 | (composer.changedInstance(content)
                    ? 4
                    : 2);
        else
            contentFlags = changed1;
        // The mask keeps bit 0 and the low answer bit of all ten slots. The result 0x12492492
        // means every slot reads unchanged (2, 16, 128 and so on up to 268435456) with bit 0
        // clear. When content also reads 2 and the composer is skipping, the whole body is
        // skipped.
        if ((flags & 0x12492493) == 306783378 && (contentFlags & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // Inside the defaults group, bit 0 of changed combined with valid defaults skips to
            // the group end. No default expressions run in either case.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // Shifting by 3 moves state's slot into bits 1 to 3, so stateBits can be tested with
            // the masks used for a first parameter.
            int shifted = flags >> 3;
            int stateBits = shifted & 0xe;
            // providerFlags also places content's slot in bits 4 to 6, but only the state bits are
            // tested below.
            int providerFlags = stateBits | contentFlags << 3 & 0x70;
            UpdatedState latestContent = ComposeRuntime.rememberUpdatedState(content, composer);
            // The state slot is re-queried with changed(state) only when it is 0 or has value 8
            // set, since only then is (bits ^ 6) > 4. A slot reading 4 counts as changed without a
            // query. Example: stateBits 2 gives 2 ^ 6 = 4, which is not above 4, and 2 & 6 is not
            // 4, so nothing changed and no query is made.
            int providerChanged = (providerFlags & 0xe ^ 6) > 4 && composer.changed(state) || (providerFlags & 6) == 4 ? 1 : 0;
            Object rememberedProvider = composer.rememberedValue();
            ComposerEmptyValue empty = Composer.empty;
            if (providerChanged != 0 || rememberedProvider == empty) {
                // Item provider derived from the latest content lambda and the list state
                Class<ValueState> stateClass = ValueState.class;
                ComposerEmptyValue policy = ComposerEmptyValue.equalityPolicy;
                DerivedState contentState = ComposeRuntime.derivedStateOf(policy, new StateLambda(1, latestContent));
                // providerState derives from contentState and state under the equality policy. The
                // PropertyAccessor reads its value property and serves as the item provider.
                DerivedState providerState = ComposeRuntime.derivedStateOf(policy, new DerivedLambda(1, contentState, state));
                rememberedProvider = new PropertyAccessor(0, 1, stateClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(rememberedProvider);
            }
            ItemProvider itemProvider = (ItemProvider) rememberedProvider;
            int shifted9 = flags >> 9;
            // flags >> 9 brings the false-constant slot (bits 13 to 15) into bits 4 to 6.
            // ListSemantics is therefore rebuilt when either state or that slot reports a change.
            int semanticsFlags = stateBits | shifted9 & 0x70;
            int semanticsChanged = ((semanticsFlags & 0xe ^ 6) > 4 && composer.changed(state) || (semanticsFlags & 6) == 4 ? 1 : 0)
                    | ((semanticsFlags & 0x70 ^ 0x30) > 32 && composer.changed(false) || (semanticsFlags & 0x30) == 32 ? 1 : 0);
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new ListSemantics(state);
                composer.updateRememberedValue(rememberedSemantics);
            }
            ListSemantics semantics = (ListSemantics) rememberedSemantics;
            Object rememberedScope = composer.rememberedValue();
            // The coroutine scope is created only while the slot is empty, on first composition,
            // and reused from its CoroutineHolder after that.
            if (rememberedScope == empty) {
                CoroutineScope newScope = ComposeRuntime.createCoroutineScope(composer);
                CoroutineHolder holder = new CoroutineHolder(newScope);
                composer.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            CoroutineScope scope = ((CoroutineHolder) rememberedScope).scope;
            ColorScheme colorScheme = (ColorScheme) composer.consume(CompositionLocals.localColorScheme);
            // policyFlags keeps the slots from state through the true constant in place (bits 4 to
            // 18). It moves settings from bits 28–30 to 19–21 and options from 25–27 to 22–24, so
            // callbacks and readOnly are not part of the policy check.
            int policyFlags = flags & 0x7fff0 | shifted9 & 0x380000 | shifted & 0x1c00000;
            boolean stateChanged = (policyFlags & 0x70 ^ 0x30) > 32 && composer.changed(state) || (policyFlags & 0x30) == 32;
            // Each term uses the same re-query rule as for state. The policy is rebuilt when
            // state, theme, padding, either constant slot, settings, options or the consumed color
            // scheme changes. itemProvider and scope are passed to the policy but not compared.
            boolean inputsChanged = ((policyFlags & 0x380 ^ 0x180) > 256 && composer.changed(theme) || (policyFlags & 0x180) == 256) | stateChanged
                    | ((policyFlags & 0x1c00 ^ 0xc00) > 2048 && composer.changed(padding) || (policyFlags & 0xc00) == 2048)
                    | ((0xe000 & policyFlags ^ 0x6000) > 16384 && composer.changed(false) || (policyFlags & 0x6000) == 16384)
                    | ((0x70000 & policyFlags ^ 0x30000) > 131072 && composer.changed(true) || (policyFlags & 0x30000) == 131072)
                    | ((policyFlags & 0x380000 ^ 0x180000) > 1048576 && composer.changed(settings) || (policyFlags & 0x180000) == 1048576);
            boolean anyChanged = ((policyFlags & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(options) || (policyFlags & 0xc00000) == 8388608) | inputsChanged
                    | composer.changed(colorScheme);
            Object rememberedPolicy = composer.rememberedValue();
            Object measurePolicy;
            if (!anyChanged && rememberedPolicy != empty) {
                measurePolicy = rememberedPolicy;
            } else {
                measurePolicy = new ListMeasurePolicy(state, padding, itemProvider, theme, options, settings, scope, colorScheme);
                composer.updateRememberedValue(measurePolicy);
            }
            Function2 policy = (Function2) measurePolicy;
            // The state's remeasurement modifier is applied before its await-layout modifier, both
            // after the caller's modifier.
            Modifier2 stateModifier = modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier);
            Orientation orientation = Orientation.Vertical;
            Modifier2 semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(stateModifier, itemProvider, semantics, orientation, readOnly);
            // Same test as for the item provider: ListBoundsState is rebuilt only when state's
            // slot reads changed, or is found changed on re-query.
            int boundsChanged = ((stateBits ^ 6) <= 4 || !composer.changed(state)) && (shifted & 6) != 4 ? 0 : 1;
            Object rememberedBounds = composer.rememberedValue();
            if (boundsChanged != 0 || rememberedBounds == empty) {
                rememberedBounds = new ListBoundsState(state);
                composer.updateRememberedValue(rememberedBounds);
            }
            // From the inside out, the modifier is: the semantics chain, beyond-bounds handling
            // with the consumed insets, the item animator's modifier, then the scrolling container
            // built with state, callbacks and the interaction source. The prefetch state and
            // measure policy are passed to LazyLayoutHost.layout next to it.
            LazyLayoutHost.layout(itemProvider,
                    Scrollables.scrollingContainer(BeyondBoundsModifier.apply(semanticsModifier, (ListBoundsState) rememberedBounds, state.beyondBoundsInfo,
                            (Insets) composer.consume(CompositionLocals.localInsets), orientation, readOnly, composer,
                            shifted & 0x380000 | (shifted & 0x1c00 | 0x200)).then(state.itemAnimator.modifier),
                            state, orientation, readOnly, callbacks, state.interactionSource, null, composer, 64),
                    state.prefetchState,
                    policy, composer, 0);
        }
        RecomposeScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            // The restart lambda captures every argument together with the original changed and
            // changed1 masks.
            recomposeScope.block = new ListContentLambda(modifier, state, theme, padding, callbacks, readOnly, options, settings, content, changed, changed1);
        }
    }

    /**
     * Returns the cached icon when set. Otherwise it builds one black-filled path with an outer
     * closed outline and a second subpath between x 9 and 15, then caches the result.
     */
    public static final TimeSource getMapIcon() {
        TimeSource cached = cachedIcon;
        if (cached != null) {
            return cached;
        }
        VectorIconBuilder config = new VectorIconBuilder("Rounded.Map", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int fillType = IconDefaults.fillType;
        SolidBrush brush = new SolidBrush(ColorValues.black);
        PathBuilder path = PathHelpers.startWithLine(14.65f, 4.98f, -5.0f, -1.75f);
        path.curveToRelative(-0.42f, -0.15f, -0.88f, -0.15f, -1.3f, -0.01f);
        path.lineTo(4.36f, 4.56f);
        path.curveTo(3.55f, 4.84f, 3.0f, 5.6f, 3.0f, 6.46f);
        path.verticalLineToRelative(11.85f);
        path.curveToRelative(0.0f, 1.41f, 1.41f, 2.37f, 2.72f, 1.86f);
        path.lineToRelative(2.93f, -1.14f);
        path.curveToRelative(0.22f, -0.09f, 0.47f, -0.09f, 0.69f, -0.01f);
        path.lineToRelative(5.0f, 1.75f);
        path.curveToRelative(0.42f, 0.15f, 0.88f, 0.15f, 1.3f, 0.01f);
        path.lineToRelative(3.99f, -1.34f);
        path.curveToRelative(0.81f, -0.27f, 1.36f, -1.04f, 1.36f, -1.9f);
        path.verticalLineTo(5.69f);
        path.curveToRelative(0.0f, -1.41f, -1.41f, -2.37f, -2.72f, -1.86f);
        path.lineToRelative(-2.93f, 1.14f);
        path.curveToRelative(-0.22f, 0.08f, -0.46f, 0.09f, -0.69f, 0.01f);
        PathHelpers.moveAndLine(path, 15.0f, 18.89f, -6.0f, -2.11f);
        path.verticalLineTo(5.11f);
        path.lineToRelative(6.0f, 2.11f);
        path.verticalLineToRelative(11.67f);
        path.close();
        VectorIconBuilder.addPath(config, (ArrayList) path.nodes, 0, brush);
        cachedIcon = config.build();
        return cachedIcon;
    }

}
