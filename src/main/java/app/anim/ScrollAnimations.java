/*
 * Builds enter and exit transitions from fade, slide and change-size parts. Each factory wraps a
 * single part in a TransitionData, leaving the other slots null, and wraps that in an EnterSpec
 * or, for exits, a NavOptionsBuilder. The $default variants read a bit mask in which a set bit
 * swaps the passed spec or value for a built-in default. Every spring built here passes 400.0f to
 * Springs.spring.
 */
package app.anim;

import animation.ConfiguredSpec;
import animation.Converters;
import animation.FiniteSpec;
import animation.SpringConfig;
import animation.Springs;
import animation.ValueConverter;
import animation.VisibilityThresholds;

import common.IntSizes;
import common.LongPacker;

import functions.Callback1;

import ui.Alignment;
import ui.Alignments;
import ui.Modifier;

import unit.OffsetValue;
import unit.SizeValue;

public abstract class ScrollAnimations {

    public static final ValueConverter vectorConverter;
    public static final SpringConfig floatSpring;
    public static final SpringConfig sizeSpring;
    public static final SpringConfig offsetSpring;

    static {
        AnimationLambda toVector = AnimationLambda.TO_VECTOR;
        AnimationLambda fromVector = AnimationLambda.FROM_VECTOR;
        ValueConverter base = Converters.DEFAULT;
        vectorConverter = new ValueConverter(toVector, fromVector);
        floatSpring = Springs.spring(400.0f, null, 5);
        Object obj = VisibilityThresholds.INSTANCE;
        // The offset and size springs pass a 1-by-1 packed threshold, while floatSpring passes
        // none.
        offsetSpring = Springs.spring(400.0f, new OffsetValue(LongPacker.pack(1, 1)), 1);
        sizeSpring = Springs.spring(400.0f, new SizeValue(IntSizes.pack(1, 1)), 1);
    }

    /**
     * Bit 0 of i replaces spec with a size spring that has a 1-by-1 threshold; other bits are
     * ignored.
     */
    public static EnterSpec expandInTransition$default(ConfiguredSpec spec, int i) {
        FiniteSpec tween = spec;
        if ((i & 1) != 0) {
            Object obj = VisibilityThresholds.INSTANCE;
            tween = Springs.spring(400.0f, new SizeValue(IntSizes.pack(1, 1)), 1);
        }
        // alignment is compared with itself in the second test, so any value other than START
        // reaches CENTER_END, and END yields CENTER_END.
        Alignment alignment = Alignments.END;

        return enterTransition(alignment.equals(Alignments.START)
                ? Alignments.CENTER_START
                : alignment.equals(alignment)
                ? Alignments.CENTER_END
                : Alignments.CENTER, new AnimationLambda(1, 11),
                tween);
    }

    /**
     * The change-size part fills the third TransitionData slot; fade, slide and the last two slots
     * stay null.
     */
    public static final EnterSpec enterTransition(Modifier navigationScaffoldConnector, Callback1 navigatorScope, FiniteSpec tween) {
        return new EnterSpec(new TransitionData(null, null, new ChangeSizeSpec(navigationScaffoldConnector, navigatorScope, tween), null, null, 59));
    }

    /**
     * Bit 0 swaps spec for the default float spring, and bit 1 sets the FadeSpec value to 0
     * instead of 0.6. For example, mask 3 gives the spring and 0, while mask 0 keeps spec with
     * 0.6.
     */
    public static EnterSpec fadeIn$default(ConfiguredSpec spec, int objectValue) {
        FiniteSpec tween = (objectValue & 1) != 0 ? Springs.spring(400.0f, null, 5) : spec;
        float f = (objectValue & 2) != 0 ? 0.0f : 0.6f;
        FadeSpec fade = new FadeSpec(f, tween);
        return new EnterSpec(new TransitionData(fade, null, null, null, null, 62));
    }

    /**
     * The FadeSpec value is always 0 here; only bit 0 of the mask is read, and it selects the
     * default float spring.
     */
    public static NavOptionsBuilder fadeOut$default(ConfiguredSpec spec, int defaultCharValue) {
        FiniteSpec tween = (defaultCharValue & 1) != 0 ? Springs.spring(400.0f, null, 5) : spec;
        return new NavOptionsBuilder(new TransitionData(new FadeSpec(0.0f, tween), null, null, null, null, 62));
    }

    /**
     * Exit counterpart of enterTransition, with the same slot layout but wrapped in a
     * NavOptionsBuilder.
     */
    public static final NavOptionsBuilder exitTransition(Modifier navigationScaffoldConnector, Callback1 navigatorScope, FiniteSpec tween) {
        return new NavOptionsBuilder(new TransitionData(null, null, new ChangeSizeSpec(navigationScaffoldConnector, navigatorScope, tween), null, null, 59));
    }

    /**
     * Mirrors expandInTransition$default, differing only in the AnimationLambda passed and the
     * exit wrapper.
     */
    public static NavOptionsBuilder shrinkOutTransition$default(ConfiguredSpec spec, int i) {
        FiniteSpec tween = spec;
        if ((i & 1) != 0) {
            Object obj = VisibilityThresholds.INSTANCE;
            tween = Springs.spring(400.0f, new SizeValue(IntSizes.pack(1, 1)), 1);
        }
        Alignment alignment = Alignments.END;
        return exitTransition(alignment.equals(Alignments.START)
                ? Alignments.CENTER_START
                : alignment.equals(alignment)
                ? Alignments.CENTER_END
                : Alignments.CENTER, new AnimationLambda(1, 13), tween);
    }

    /**
     * callback1 is wrapped in a SlideOffsetLambda and paired with an offset spring in the second
     * TransitionData slot; slideOutVertically differs only in the lambda's second argument and its
     * exit wrapper.
     */
    public static EnterSpec slideInVertically(Callback1 callback1) {
        Object obj = VisibilityThresholds.INSTANCE;
        SpringConfig floatedSpring = Springs.spring(400.0f, new OffsetValue(LongPacker.pack(1, 1)), 1);
        return new EnterSpec(new TransitionData(null, new SlideSpec(new SlideOffsetLambda(callback1, 1), floatedSpring), null, null, null, 61));
    }

    public static NavOptionsBuilder slideOutVertically(Callback1 callback1) {
        Object obj = VisibilityThresholds.INSTANCE;
        SpringConfig offsetSpring = Springs.spring(400.0f, new OffsetValue(LongPacker.pack(1, 1)), 1);
        return new NavOptionsBuilder(new TransitionData(null, new SlideSpec(new SlideOffsetLambda(callback1, 3), offsetSpring), null, null, null, 61));
    }
}
