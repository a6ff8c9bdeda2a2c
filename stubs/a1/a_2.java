package a1;

/**
 * Stand-in for a Play services marker annotation.
 */
public @interface a_2 {
}
