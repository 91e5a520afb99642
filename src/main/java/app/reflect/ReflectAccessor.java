/*
 * Joins ReflectPropertyGetter and ReflectProperty into one type, adding no members.
 */
package app.reflect;

public interface ReflectAccessor extends ReflectPropertyGetter, ReflectProperty {

}
