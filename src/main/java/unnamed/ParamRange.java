/*
 * Runtime-visible annotation describing a parameter's allowed values: explicit lists, int and
 * double bounds, a longitude/latitude flag and a required flag. Int bounds default to the full int
 * range; double bounds default to 0.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ParamRange {
    double[] doubleValues() default {};

    int[] intValues() default {};

    boolean isLonLat() default false;

    boolean isMustFill() default false;

    double maxDoubleValue() default 0.0d;

    int maxValue() default Integer.MAX_VALUE;

    double minDoubleValue() default 0.0d;

    int minValue() default Integer.MIN_VALUE;
}
