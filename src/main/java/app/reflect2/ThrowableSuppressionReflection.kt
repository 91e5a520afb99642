/*
 * Finds Throwable's public addSuppressed and getSuppressed methods by reflection once, when the
 * object first initializes, and leaves each null if the runtime's Throwable lacks it.
 */
package app.reflect2

import java.lang.reflect.Method

internal object ThrowableSuppressionReflection {
    val addSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }

    /**
     * Matched by name alone, taking the first public method with that name.
     */
    val getSuppressedMethod: Method? =
        Throwable::class.java.methods.firstOrNull { method ->
            method.name == "getSuppressed"
        }
}
