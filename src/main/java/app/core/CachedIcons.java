package app.core;

public abstract class CachedIcons {
   /**
    * Null until assigned; nothing in this class builds the icon.
    */
   public static b3.f_2 _Cached;
}
