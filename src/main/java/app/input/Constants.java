/*
 * Exposes RenderContext.DEFAULT as a shared default constant.
 */
package app.input;

public abstract class Constants {
    public static final RenderContext DEFAULT_TYPE = RenderContext.DEFAULT;
}
