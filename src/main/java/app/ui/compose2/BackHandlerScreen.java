/*
 * Registers a back handler from within composition and lazily builds an outlined error icon.
 * BackHandler picks a dispatcher owner, preferring the navigation owner over the back-pressed one.
 * It remembers a pair holding both dispatchers and a BackHandlerState tied to the chosen owner and
 * the composer's compound key. It then runs three effects: a side effect that hands onBack to the
 * handler, an enabled effect keyed on enabled and the handler, and a disposable effect keyed on
 * the owner pair and the handler. getErrorOutlineIcon builds its vector once and returns the
 * static copy after that.
 */
package app.ui.compose2;

import vectors.IconDefaults;
import vectors.TimeSource;
import vectors.VectorIconBuilder;
import graphics.ColorValues;
import graphics.SolidBrush;
import paths.PathBuilder;
import shapes.PathHelpers;
import app.callbacks2.Composer;
import app.callbacks2.Composer2;
import app.callbacks2.Composer3;
import app.callbacks2.ComposeRuntime;
import app.callbacks2.ComposerEmptyValue;
import app.callbacks2.DisposableEffectLambda;
import app.callbacks2.RecomposeScope;
import app.callbacks2.SideEffectLambda;
import app.callbacks2.ValueCallback;
import app.backpress.BackDispatcherKt;
import app.backpress.BackHandlerInfo;
import app.backpress.BackHandlerState;
import activity.OnBackPressedDispatcherOwner;
import owners.OwnerPair;
import navigation.NavigationDispatcherOwner;
import navigationlocal.LocalNavigationDispatcherOwner;
import effects.EnabledEffect;
import functions.Function0;
import functions.Function1;
import com.milarel.scrap_exchange_valuation_system.ui.trust.BackEnabledLambda;
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustFormContent;
import java.util.ArrayList;

public abstract class BackHandlerScreen {

    public static TimeSource cachedIcon;

    /**
     * hdrMeta carries the caller's change bits, with a slot for enabled in bits 1 to 3 and one for
     * onBack in bits 4 to 6. Bit 0 of formFlags marks enabled as not supplied, and the body then
     * forces it to true.
     */
    public static final void BackHandler(
            boolean enabled,
            final Function0 onBack,
            final int hdrMeta,
            final Composer2 composer,
            final int formFlags) {
        Composer3 composer3 = (Composer3) composer;
        composer3.startRestartGroup(-361453782);

        int defaultEnabled = formFlags & 1;
        int formFlags2;

        // A defaulted enabled gets slot value 6, so no comparison is made for it. An unresolved
        // slot (0) asks the composer, which stores 4 for changed or 2 for unchanged. Any other
        // slot value is kept as the caller passed it.
        if (defaultEnabled != 0) {
            formFlags2 = hdrMeta | 6;
        } else if ((hdrMeta & 6) == 0) {
            formFlags2 = (composer3.changed(enabled) ? 4 : 2) | hdrMeta;
        } else {
            formFlags2 = hdrMeta;
        }

        // onBack is compared by instance: 32 means a different lambda, 16 means the same one.
        if ((hdrMeta & 48) == 0) {
            formFlags2 |= composer3.changedInstance(onBack) ? 32 : 16;
        }

        // (formFlags2 & 0x13) equals 18 only when bits 1 and 4 are set and bit 0 is clear, for
        // example enabled reading 2 and onBack reading 16. That is the only case in which
        // shouldExecute is told the inputs allow skipping.
        if (composer3.shouldExecute(formFlags2 & 1, (formFlags2 & 0x13) != 18)) {
            if (defaultEnabled != 0) {
                enabled = true;
            }

            NavigationDispatcherOwner navigationOwner = LocalNavigationDispatcherOwner.current(composer3);
            OnBackPressedDispatcherOwner backPressedOwner = BackDispatcherKt.resolveOnBackPressedDispatcherOwner(composer3);
            Object dispatcherOwner;
            // The navigation owner wins whenever it is present; the back-pressed owner is used
            // only when it is absent.
            if (navigationOwner == null) {
                dispatcherOwner = backPressedOwner;
            } else {
                dispatcherOwner = navigationOwner;
            }

            if (dispatcherOwner == null) {
                throw new IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
            }

            // The pair is built only while the slot is empty, so it keeps the dispatchers seen on
            // first composition. Either side may be null.
            Object rememberedOwners = composer3.rememberedValue();
            ComposerEmptyValue empty = Composer.empty;
            if (rememberedOwners == empty) {
                rememberedOwners = new OwnerPair(navigationOwner != null ? navigationOwner.dispatcher() : null,
                        backPressedOwner != null ? backPressedOwner.dispatcher() : null);
                composer3.updateRememberedValue(rememberedOwners);
            }
            OwnerPair owners = (OwnerPair) rememberedOwners;

            long compoundKey = composer3.compoundKeyHash;
            // A new BackHandlerState is created when the remembered pair or compoundKeyHash
            // compares as changed, or on first composition. Otherwise the same handler instance
            // survives recompositions.
            boolean handlerInputsChanged = composer3.changed(owners) | composer3.changed(compoundKey);
            Object rememberedHandler = composer3.rememberedValue();
            if (handlerInputsChanged || rememberedHandler == empty) {
                BackHandlerState created = new BackHandlerState(new BackHandlerInfo(dispatcherOwner, compoundKey));
                rememberedHandler = created;
                created.callback = new ValueCallback(22);
                composer3.updateRememberedValue(rememberedHandler);
            }
            BackHandlerState handler = (BackHandlerState) rememberedHandler;

            composer3.startReplaceableGroup(-585289004);
            // Keeps the handler's action in sync with the latest onBack lambda
            boolean actionChanged = composer3.changedInstance(handler) | (formFlags2 & 0x70) == 32;
            Object rememberedAction = composer3.rememberedValue();
            // (formFlags2 & 0x70) == 32 means onBack arrived as a different instance. A new
            // handler instance has the same effect: the SideEffectLambda pairing handler with
            // onBack is rebuilt. Otherwise the remembered lambda is reused.
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = new SideEffectLambda(2, handler, onBack);
                composer3.updateRememberedValue(rememberedAction);
            }
            ComposeRuntime.sideEffect((Function0) rememberedAction, composer3);

            Boolean enabledKey = enabled;
            boolean handlerChanged = composer3.changedInstance(handler);
            int enabledBits = formFlags2 & 0xe;
            // enabledBits == 4 means enabled was reported changed. In that case, or when the
            // handler instance changed, the BackEnabledLambda capturing the current value is
            // rebuilt.
            boolean enabledChanged = handlerChanged | enabledBits == 4;
            Object rememberedEnabled = composer3.rememberedValue();
            if (enabledChanged || rememberedEnabled == empty) {
                rememberedEnabled = new BackEnabledLambda(1, handler, enabled);
                composer3.updateRememberedValue(rememberedEnabled);
            }
            // enabled and the handler are passed as the effect's keys, together with the
            // remembered lambda and the raw enabled slot bits.
            EnabledEffect.launch(enabledKey, handler, null, (Function1) rememberedEnabled, composer3, enabledBits);

            // The registration lambda is rebuilt whenever the owner pair or the handler instance
            // differs. Those same two objects are the disposable effect's keys.
            boolean registrationChanged = composer3.changedInstance(owners) | composer3.changedInstance(handler);
            Object rememberedRegistration = composer3.rememberedValue();
            if (registrationChanged || rememberedRegistration == empty) {
                rememberedRegistration = new DisposableEffectLambda(4, owners, handler);
                composer3.updateRememberedValue(rememberedRegistration);
            }
            ComposeRuntime.disposableEffect(owners, handler, (Function1) rememberedRegistration, composer3);
            composer3.endReplaceableGroup(false);
        } else {
            // When skipping, nothing in the branch above runs and every remembered value stays as
            // it was.
            composer3.skipToGroupEnd();
        }

        // endRestartGroup returns null when no restart scope exists. Otherwise the stored
        // TrustFormContent holds the same four arguments, with enabled already set to true if it
        // was defaulted and the body ran.
        RecomposeScope scopeUpdateScope = composer3.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new TrustFormContent(enabled, onBack, hdrMeta, formFlags);
        }
    }

    /**
     * Returns the cached icon when one exists. The first call builds it and stores it in
     * cachedIcon, so later calls share that instance.
     */
    public static final TimeSource getErrorOutlineIcon() {
        TimeSource cached = cachedIcon;
        if (cached != null) {
            return cached;
        }

        VectorIconBuilder config = new VectorIconBuilder("Rounded.ErrorOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);

        int fillType = IconDefaults.fillType;
        SolidBrush brush = new SolidBrush(ColorValues.black);

        // First subpath: a vertical bar with rounded ends, spanning x 11 to 13 and y 7 to 13.
        PathBuilder path = PathHelpers.startAt(12.0f, 7.0f);
        path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
        path.verticalLineToRelative(4.0f);
        path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
        path.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
        path.lineTo(11.0f, 8.0f);
        path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
        path.close();
        // The next two subpaths are an outer loop of radius about 10 and an inner loop of radius
        // 8, both centred on (12, 12) and traced in opposite directions.
        path.moveTo(11.99f, 2.0f);
        path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f);
        path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
        path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f);
        path.close();
        path.moveTo(12.0f, 20.0f);
        path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
        path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f);
        path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f);
        path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f);
        path.close();
        // Last subpath: a 2 by 2 square from (11, 15) to (13, 17).
        path.moveTo(13.0f, 17.0f);
        path.horizontalLineToRelative(-2.0f);
        path.verticalLineToRelative(-2.0f);
        path.horizontalLineToRelative(2.0f);
        path.verticalLineToRelative(2.0f);
        path.close();
        // All four subpaths are added as one path node list filled with the solid black brush.
        VectorIconBuilder.addPath(config, (ArrayList) path.nodes, 0, brush);

        cachedIcon = config.build();

        return cachedIcon;
    }

}
