/*
 * Adds no members to ReflectElement; ReflectCallable.getReturnType returns this type.
 */
package app.reflect;

public interface ActionCallback extends ReflectElement {

}
