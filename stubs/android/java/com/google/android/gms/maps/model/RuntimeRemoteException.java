/*
 * Stand-in for Google Maps' RuntimeRemoteException (the Play services app is not on a Robolectric device): a
 * RemoteException from the map service, rethrown unchecked.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
