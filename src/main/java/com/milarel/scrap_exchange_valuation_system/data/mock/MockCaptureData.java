/*
 * Supplies a fixed list of four capture angles through the shared INSTANCE, with each angle tied
 * to one CaptureStep. The list is built once when the class loads, and getCAPTURE_ANGLES returns
 * that same list on every call.
 */
package com.milarel.scrap_exchange_valuation_system.data.mock;

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle;
import com.milarel.scrap_exchange_valuation_system.data.model.CaptureStep;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mock capture angles, one per capture step.
 */
public final class MockCaptureData {

    public static final int $stable = 8;

    public static final MockCaptureData INSTANCE = new MockCaptureData();

    private MockCaptureData() {
    }

    /**
     * The order runs front, side, close-up, scale, which matches the order of the CaptureStep
     * constants. The string ids do not always match the step names: CLOSE_UP pairs with CLOSE and
     * SCALE with SCALE_REFERENCE. Match angles to steps through the step argument, not the id.
     */
    public static final List<CaptureAngle> CAPTURE_ANGLES = CollectionsKt.listOf(new CaptureAngle[]{new CaptureAngle("FRONT", "Front View", "Place object in center of the frame", false, null, CaptureStep.FRONT), new CaptureAngle("SIDE", "Side View", "Rotate slightly to show the side profile", false, null, CaptureStep.SIDE), new CaptureAngle("CLOSE_UP", "Close-Up", "Move closer to capture surface texture", false, null, CaptureStep.CLOSE), new CaptureAngle("SCALE", "Size Reference", "Place a coin in the small box, next to the object", false, null, CaptureStep.SCALE_REFERENCE)});

    public final List<CaptureAngle> getCAPTURE_ANGLES() {
        return CAPTURE_ANGLES;
    }
}
