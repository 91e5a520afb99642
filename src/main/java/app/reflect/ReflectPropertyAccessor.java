/*
 * Combines ReflectProperty with zd.e_2 and declares no members of its own.
 */
package app.reflect;

public interface ReflectPropertyAccessor extends ReflectProperty, zd.e_2 {

}
