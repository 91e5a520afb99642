/*
 * Builds one shared b0_2 at class load, from an a6.a_2 made with 18.
 */
package app.launcher;

import y1.b0_2;

public abstract class LauncherDefaults {
    public static final b0_2 defaultConfig;

    static {
        a6.a_2 provider = new a6.a_2(18);
        defaultConfig = new b0_2(provider);
    }
}
