package app.support;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface using the <code>androidx.room.IMultiInstanceInvalidationCallback</code> descriptor
 */
public interface InvalidationCallback extends IInterface {
    /**
     * Interface descriptor written as the parcel's interface token
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    /**
     * Receives the names of invalidated tables; the implementation may be remote and so may throw
     * RemoteException.
     */
    void notifyTables(String[] invalidatedTables) throws RemoteException;
}
