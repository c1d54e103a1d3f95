/*
 * Runtime-retained annotation carrying a base type name, defaulting to "String".
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeName {
    String baseType() default "String";
}
