/*
 * Builds the shared DEFAULT_PADDING once, from arguments 3 and 0.0F.
 */
package app.map;

import e1.m1_2;

public abstract class PaddingDefaults {
  public static final m1_2 DEFAULT_PADDING;

  static {
    DEFAULT_PADDING = androidx.compose.foundation.layout.a_2.a(3, 0.0F);
  }
}
