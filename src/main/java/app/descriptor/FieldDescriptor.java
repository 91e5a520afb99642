/*
 * Describes a field by its name and a map from annotation type to annotation instance. Equality,
 * hashing and annotation lookup all depend only on these two values. Instances come from the
 * constructor, from named with an empty map, or through the FieldDescriptorBuilder that builder
 * returns.
 */
package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import app.encoder.FieldDescriptorBuilder;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<? extends Annotation>, Annotation> properties;

  public FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Returns a descriptor builder.
   */
  public static FieldDescriptorBuilder builder(String name) {
    return new FieldDescriptorBuilder(name);
  }

  /**
   * Returns a simple descriptor with no metadata.
   */
  public static FieldDescriptor named(String name) {
    return new FieldDescriptor(name, Collections.<Class<? extends Annotation>, Annotation>emptyMap());
  }

  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getAnnotation(Class<T> annotationType) {
    // The cast is unchecked, so a value that does not match its key type fails only where the
    // caller uses the result. A missing key returns null.
    return (T) properties.get(annotationType);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor that = (FieldDescriptor) o;
    return this.name.equals(that.name)
        && this.properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FieldDescriptor{" +
        "name=" + this.name +
        ", properties=" + this.properties.values() +
        '}';
  }
}
