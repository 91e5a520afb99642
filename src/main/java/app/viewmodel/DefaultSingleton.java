/*
 * Single shared instance of a SingletonBase subclass, created eagerly when the class initializes.
 */
package app.viewmodel;

import core.SingletonBase;

public final class DefaultSingleton extends SingletonBase {
  public static final DefaultSingleton INSTANCE;

  static {
    INSTANCE = new DefaultSingleton();
  }
}
