package app.reflect;

/**
 * Extends ReflectProperty with reading a value for a receiver, plus reset.
 */
public interface ReflectPropertyGetter extends ReflectProperty, zd.c_2 {

    void reset();


    /**
     * Returns the value of this property for the given receiver.
     */
    Object get(Object receiver);
}
