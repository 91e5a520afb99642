/*
 * Holds one mutable static TimeSource that any code can read or replace.
 */
package app.startup;

import timing.TimeSource;

public abstract class TimeSourceHolder {
  public static TimeSource timeSource;
}
