package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Task under the name the client files give it; Task holds the
 * behaviour, and every task the stand-ins make is of this class.
 */
public class l_2<T> extends Task<T> {
}
