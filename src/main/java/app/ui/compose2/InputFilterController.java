/*
 * Abstract contract for an editor that toggles editability and focusability and transforms an
 * input-filter array.
 */
package app.ui.compose2;

import android.text.InputFilter;
import vectors.TimeSource;

public abstract class InputFilterController {

    public static TimeSource cachedIcon;

    public abstract void setEditable(boolean editable);

    public abstract void setFocusable(boolean focusable);

    public abstract InputFilter[] applyFilters(InputFilter[] filters);
}
