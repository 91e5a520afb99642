/*
 * Abstract visibility setter: subclasses implement setVisible, while onVisibilityChanged defaults
 * to doing nothing.
 */
package app.ui.compose2;

import vectors.TimeSource;

public abstract class VisibilityToggle {

    public static TimeSource cachedIcon;

    public abstract void setVisible(boolean visible);

    public void onVisibilityChanged(boolean visible) {

    }

}
