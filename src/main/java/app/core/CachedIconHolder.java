/*
 * Holds one static TimeSource slot that stays null until a caller assigns it.
 */
package app.core;

import app.vector.TimeSource;

public abstract class CachedIconHolder {
    public static TimeSource cachedIcon;
}
