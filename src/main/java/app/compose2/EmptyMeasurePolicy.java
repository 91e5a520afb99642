/*
 * Stateless measure policy, shared through INSTANCE, that ignores the measurables list and reports
 * a layout as wide and tall as the constraints' maximum width and height.
 */
package app.compose2;

import java.util.List;

public final class EmptyMeasurePolicy implements layout.MeasurePolicy {
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final layout.MeasureResult measure(layout.MeasureScope measureScope, List list, long constraints) {
        return measureScope.layout(units.ConstraintUtils.maxWidth(constraints), units.ConstraintUtils.maxHeight(constraints), collections.MapDefaults.EMPTY, Alignment.TOP_START);
    }
}
