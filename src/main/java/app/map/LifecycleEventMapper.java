/*
 * Maps each lifecycle event's ordinal to a fixed case number, from 1 for ON_CREATE to 6 for
 * ON_DESTROY, so code can switch on these numbers whatever order the enum declares. Slots for any
 * other constants stay 0.
 */
package app.map;

/**
 * Case numbers of the lifecycle events, indexed by their ordinal.
 */
public abstract class LifecycleEventMapper {
  public static final int[] $SwitchMap$androidx$lifecycle$p_2;

  static {
    int[] cases = new int[androidx.lifecycle.p_2.values().length];
    try {
      // Each assignment is guarded, so a constant missing at run time leaves its slot at 0 instead
      // of failing class initialization.
      cases[androidx.lifecycle.p_2.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      cases[androidx.lifecycle.p_2.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      cases[androidx.lifecycle.p_2.ON_RESUME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      cases[androidx.lifecycle.p_2.ON_PAUSE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      cases[androidx.lifecycle.p_2.ON_STOP.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      cases[androidx.lifecycle.p_2.ON_DESTROY.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$androidx$lifecycle$p_2 = cases;
  }
}
