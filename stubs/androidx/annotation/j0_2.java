package androidx.annotation;

/**
 * Stand-in for the NonNull annotation under the name the Play Games client files give it.
 */
public @interface j0_2 {
}
