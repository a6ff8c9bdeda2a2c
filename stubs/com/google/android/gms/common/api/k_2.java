package com.google.android.gms.common.api;

/**
 * Stand-in for the Play services GoogleApiClient under the name the client files give it.
 */
public abstract class k_2 {
}
