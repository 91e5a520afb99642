package app.reflect;

/**
 * Adds function modifier queries to ReflectCallable; each reports whether the modifier was
 * declared in source.
 */
public interface ReflectFunction extends ReflectCallable, md.c_2 {

    /**
     * `true` if this callable was marked `inline` in its source code, `false` otherwise.
     */
    boolean isInline();

    /**
     * `true` if this callable was marked `external` in its source code, `false` otherwise.
     */
    boolean isExternal();

    /**
     * `true` if this callable was marked `operator` in its source code, `false` otherwise.
     */
    boolean isOperator();

    /**
     * `true` if this callable was marked `infix` in its source code, `false` otherwise.
     */
    boolean isInfix();

    /**
     * `true` if this callable was marked `suspend` in its source code, `false` otherwise.
     */
    boolean isSuspend();
}
