package androidx.annotation;

/**
 * Stand-in for the RequiresPermission annotation under the name the Play Games client files give
 * it.
 */
public @interface q0_2 {
    String value();
}
