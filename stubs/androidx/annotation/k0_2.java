package androidx.annotation;

/**
 * Stand-in for the Nullable annotation under the name the Play Games client files give it.
 */
public @interface k0_2 {
}
