package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * Declares reflective queries on a callable and two ways to invoke it: by position or by a map
 * from parameters to values.
 */
public interface ReflectCallable extends ReflectElement {
    /**
     * Returns the type parameters of this callable.
     */
    List getTypeParameters();

    /**
     * Returns the return type of this callable.
     */
    ActionCallback getReturnType();

    /**
     * Returns the visibility of this callable.
     */
    ReflectVisibility getVisibility();

    /**
     * `true` if this callable was marked `final` in its source code, `false` otherwise.
     */
    boolean isFinal();

    /**
     * `true` if this callable was marked `open` in its source code, `false` otherwise.
     */
    boolean isOpen();

    /**
     * `true` if this callable was marked `abstract` in its source code, `false` otherwise.
     */
    boolean isAbstract();

    /**
     * Returns a raw List, so callers must cast each parameter themselves.
     */
    List getParameters();

    /**
     * Calls this callable with the given arguments and returns the result.
     */
    Object call(Object... args);

    /**
     * Calls this callable with the specified map that contains mapping between parameters to their values,
     * and returns the result.
     */
    Object callBy(Map args);

}
