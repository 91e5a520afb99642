/*
 * Two composable drawing functions and two sizes fixed at class load. Each function opens a
 * restart group, skips its body when its change flags show unchanged inputs and the composer is
 * skipping, otherwise lays out its content, and then attaches an update block built from its
 * arguments to the group's scope. DrawElevatedBox lays out a box driven by the elevation provider;
 * DrawPaddedBox passes its modifier with both sizes to d_2.o and centres a surface in the result.
 */
package app.compose2;

public abstract class ElevationTokens {
    public static final float minElevation;
    public static final float sizeFactor;

    static {
        minElevation = 25;
        // sizeFactor = 25 × 2 / 2.4142137, about 20.71.
        sizeFactor = minElevation * 2.0f / 2.4142137f;
    }

    public static final void DrawElevatedBox(interaction.LongProvider elevation, modifiers.QualityState contentDescription, long contentColor, runtime.Composer composer, int changedElev) {
        final runtime.Composer2 composer2 = (runtime.Composer2) composer;
        composer2.startRestartGroup(1776202187);
        // Change flags: 4 or 2 for elevation changed or not, 32 or 16 for contentDescription, plus
        // 0x80 and the caller's bits.
        int dirty = (composer2.changed(elevation) ? 4 : 2) | changedElev | (composer2.changed(contentDescription) ? 32 : 16) | 0x80;
        // With changedElev 0 and both inputs unchanged, dirty is 2 | 16 | 0x80 = 0x92 = 146, so
        // the body is skipped when the composer allows it.
        if ((dirty & 0x93) == 146 && composer2.skipping()) {
            composer2.skipToGroupEnd();
        } else {
            composer2.startDefaults();
            int defaultsDirty;
            // When the caller sets bit 1 and defaults are still valid, the given contentColor is
            // kept; otherwise it is replaced by the fixed default.
            if ((changedElev & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                defaultsDirty = dirty & ~0x380;
            } else {
                defaultsDirty = dirty & ~0x380;
                contentColor = 9205357640488583168L;
            }
            composer2.endDefaults();

            int elevationDirty = defaultsDirty & 0xe;
            final boolean elevationChanged = elevationDirty == 4;
            Object rememberedValue = composer2.rememberedValue();
            // The lambda over elevation is rebuilt only when elevation changed or nothing is
            // remembered yet, so recompositions with the same provider reuse it.
            if (elevationChanged || rememberedValue == runtime.ComposerDefaults.EMPTY) {
                rememberedValue = new lambdas.ConfigLambda(9, elevation);
                composer2.updateRememberedValue(rememberedValue);
            }

            final modifiers.QualityState semanticsModifier = semantics.QualityStateKt.remember(
                    contentDescription, false, (functions.Callback1) rememberedValue
            );

            layouts.BoxLayout.layout(
                    elevation,
                    modifiers.Placements.DEFAULT,
                    composables.ComposableLambdas.composableLambda(
                            -1653527038,
                            new ElevatedBoxContent(
                                    0,
                                    contentColor,
                                    semanticsModifier
                            ),
                            composer2
                    ),
                    composer2,
                    elevationDirty | 0x1b0
            );
        }

        final runtime.RecomposeScopeImpl endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ElevatedBoxUpdate(
                    elevation, contentDescription, contentColor, changedElev
            );
        }
    }

    public static final void DrawPaddedBox(modifiers.QualityState modifier, runtime.Composer composer, int changed, int i) {
        final runtime.Composer2 composer2 = (runtime.Composer2) composer;
        composer2.startRestartGroup(694251107);

        // Bit 0 of i means the modifier was omitted and counts as changed (0x6); otherwise caller
        // flags holding 0x6 bits are kept, else the composer decides: 4 changed, 2 unchanged.
        int changedF = (i & 1) != 0 ? changed | 0x6 : (changed & 0x6) == 0 ? changed | (composer2.changed(modifier) ? 0x4 : 0x2) : changed;

        if ((changedF & 0x3) == 0x2 && composer2.skipping()) {
            composer2.skipToGroupEnd();
        } else {
            // An omitted modifier is replaced by Modifier.Default only after the skip check.
            if ((i & 1) != 0) {
                modifier = modifiers.Modifier.Default;
            }

            compose.SurfaceLayout.layout(
                    modifiers.Box.box(androidx.compose.foundation.layout.d_2.o(modifier, sizeFactor, minElevation), ContentAlignment.CENTER),
                    composer2
            );
        }

        final runtime.RecomposeScopeImpl endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PaddedBoxUpdate(
                    modifier, changed, i
            );
        }
    }
}
