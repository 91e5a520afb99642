/*
 * Exposes VERSION as 0; class initialization only calls getClassLoader on this class and drops the
 * result.
 */
package app.core;

public abstract class LoaderConstants {
   public static final int VERSION = 0;

   static {
      LoaderConstants.class.getClassLoader();
   }
}
