package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the adapter class for the annotated type or field.
 */
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Adapter {
  /**
   * @return the class to use as an adapter for the annotated type or field
   */
  Class<?> value();

  /**
   * @return whether the adapter is null-safe; {@code true} by default
   */
  boolean nullSafe() default true;
}
