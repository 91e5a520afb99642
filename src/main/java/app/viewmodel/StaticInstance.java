/*
 * Single shared instance of the class, created when the class is first initialized.
 */
package app.viewmodel;

public final class StaticInstance extends ka.da_2 {
    public static final StaticInstance instance = new StaticInstance();

}
