package com.google.android.gms.games.internal;

import android.os.RemoteException;

/**
 * Stand-in for the Play Games service interface (the calls the client files make on it directly).
 */
public interface w0_2 {
    int Q4(byte[] payload, String roomId, String[] participantIds) throws RemoteException;

    void K9(a_2 callbacks, String value) throws RemoteException;
}
