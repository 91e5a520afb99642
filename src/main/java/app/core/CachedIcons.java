/*
 * Holds one public static ImageVector slot, _Cached, which stays null until assigned elsewhere.
 */
package app.core;

public abstract class CachedIcons {
   public static androidx.compose.ui.graphics.vector.ImageVector _Cached;
}
