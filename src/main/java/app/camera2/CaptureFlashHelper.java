/*
 * Holds one flag, fixed at construction, that gates flash handling, and offers a static method
 * that copies a capture config with flash turned off. The flag comes from an ImageConfig lookup, a
 * plain boolean, or a registry lookup chosen by an int, and isEnabled and isSupported both report
 * it. The two scan methods walk a list of CaptureRequest objects only when the flag and the
 * caller's argument are both true, and they stop at the first request that uses flash.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

import cameracore.CaptureConfig;
import cameracore.CaptureConfigBuilder;
import cameracore.DeferrableSurface;
import cameracore.DefaultSettings;
import cameracore.ImageConfig;
import cameracore.MutableOptions;

import services.NavigationCallback;
import services.ServiceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import quirks.CaptureQuirk;
import quirks.DeviceQuirkRegistry;
import quirks.FlashQuirk;
import quirks.NavHostController;

import filters.QuirkFilter;

public final class CaptureFlashHelper implements QuirkFilter {
    /**
     * Set once by whichever constructor runs; when it is false both scan methods return false
     * without looking at any request.
     */
    public final boolean flashSupported;

    /**
     * The flag is true when the given ImageConfig has an entry for NavHostController.class.
     */
    public CaptureFlashHelper(ImageConfig imageconfig) {
        flashSupported = imageconfig.has(NavHostController.class);
    }

    // Copies the config and forces FLASH_MODE to off.
    public static CaptureConfig withFlashOff(CaptureConfig captureconfig) {
        // The builder receives the template type, then each surface, then the implementation
        // options, and last the flash override.
        CaptureConfigBuilder captureconfigbuilder = new CaptureConfigBuilder();
        captureconfigbuilder.templateType = captureconfig.templateType;

        DeferrableSurface deferrablesurface;
        // The update clause adds the surface the body just read, so surfaces are appended in
        // source order; an empty list adds none.
        for (Iterator iterator = Collections.unmodifiableList(captureconfig.surfaces).iterator();
             iterator.hasNext();
             captureconfigbuilder.surfaces.add(deferrablesurface)) {
            deferrablesurface = (DeferrableSurface) iterator.next();
        }

        captureconfigbuilder.addConfig(captureconfig.implementationOptions);
        MutableOptions mutableoptions = MutableOptions.create();
        mutableoptions.insertOption(options.Option.create(CaptureRequest.FLASH_MODE), Integer.valueOf(0));
        captureconfigbuilder.addConfig(new options.Option(27, DefaultSettings.fromOptions(mutableoptions)));
        return captureconfigbuilder.build();
    }

    @Override
    public boolean isEnabled(candidates.Candidate aeFlashQuirk) {
        return flashSupported;
    }

    @Override
    public boolean isSupported() {
        return flashSupported;
    }

    public boolean hasFlashOnRequest(ArrayList requestlist, boolean enabled) {
        boolean noMatch;
        // The enabled argument is reused: it is true only when the flag and the argument are both
        // true, and afterwards it holds the scan result.
        if (isSupported() && enabled) {
            enabled = true;
        } else {
            enabled = false;
        }
        noMatch = false;
        if (enabled) {
            Iterator iterator = requestlist.iterator();
            do {
                // Reset to false on each pass, so running past the last request, or getting an
                // empty list, returns false.
                enabled = noMatch;
                if (!iterator.hasNext()) {
                    break;
                }
                CaptureRequest capturerequest = (CaptureRequest) iterator.next();
                Integer integer = (Integer) capturerequest.get(CaptureRequest.FLASH_MODE);
                // A request with no FLASH_MODE gives null and is skipped; 2 is FLASH_MODE_TORCH in
                // the Android API.
                if (integer != null && integer.intValue() == 2) {
                    return true;
                }
            } while (true);
        }
        return enabled;
    }

    public boolean hasAeFlashRequest(ArrayList requestlist, boolean enabled) {
        boolean noMatch;
        if (isSupported() && enabled) {
            enabled = true;
        } else {
            enabled = false;
        }
        noMatch = false;
        if (enabled) {
            Iterator iterator = requestlist.iterator();
            int i;
            do {
                enabled = noMatch;
                if (!iterator.hasNext()) {
                    break;
                }
                // AE modes 2 and 3 are CONTROL_AE_MODE_ON_AUTO_FLASH and
                // CONTROL_AE_MODE_ON_ALWAYS_FLASH in the Android API.
                i = ((CaptureRequest) iterator.next()).get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (i == 2 || i == 3) {
                    return true;
                }
            } while (true);
        }
        return enabled;
    }

    public CaptureFlashHelper(boolean flag) {
        flashSupported = flag;
    }

    public CaptureFlashHelper(int i) {
        // 1 checks CaptureQuirk and 2 checks FlashQuirk in DeviceQuirkRegistry; any other value,
        // such as 0, checks NavigationCallback in ServiceRegistry. A non-null lookup sets the flag
        // true.
        switch (i) {
            case 1:
                flashSupported = DeviceQuirkRegistry.instance.get(CaptureQuirk.class) != null;
                return;
            case 2:
                flashSupported = DeviceQuirkRegistry.instance.get(FlashQuirk.class) != null;
                return;
            default:
                flashSupported = ServiceRegistry.instance.get(NavigationCallback.class) != null;
                return;
        }
    }
}
