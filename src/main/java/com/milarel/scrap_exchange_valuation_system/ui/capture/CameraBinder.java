package com.milarel.scrap_exchange_valuation_system.ui.capture;

import androidx.camera.core.Camera;
import androidx.camera.core.UseCase;
import androidx.camera.core.ViewPort;

import java.util.List;

/** Binds the given camera use cases and returns the resulting handle. */
public interface CameraBinder {
    /**
     * All use cases are bound together in one call against the given owner.
     */
    Camera bind(List<? extends UseCase> useCases, ViewPort viewPort);
}
