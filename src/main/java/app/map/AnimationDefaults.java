/*
 * Builds one shared k3_2 spec from the DefaultValueFactory singleton at class load.
 */
package app.map;

import app.callbacks2.k3_2;

public abstract class AnimationDefaults {
  public static final k3_2 DEFAULT_ANIMATION_SPEC;

  static {
    DefaultValueFactory spring = DefaultValueFactory.INSTANCE;

    DEFAULT_ANIMATION_SPEC = new k3_2(spring);
  }
}
