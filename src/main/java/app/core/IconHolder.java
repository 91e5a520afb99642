/*
 * Holds only a public mutable starIcon slot, separate from the one AppUtils.getStarIcon caches
 * into.
 */
package app.core;

public abstract class IconHolder {
  public static androidx.compose.ui.graphics.vector.ImageVector starIcon;
}
