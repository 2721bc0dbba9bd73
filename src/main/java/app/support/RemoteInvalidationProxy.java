/*
 * Sends table-invalidation notices across a Binder. notifyTables writes the callback's interface
 * token and the table names into a pooled Parcel, then transacts code 1 on the held binder as a
 * one-way call with no reply parcel.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Represents a wrapper for the {@link InvalidationCallback} <code>Binder</code>s
 */
public final class RemoteInvalidationProxy implements InvalidationCallback {
    /**
     * Must be set before notifyTables is called; asBinder returns the same object.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void notifyTables(String[] invalidatedTables) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(InvalidationCallback.DESCRIPTOR);
            obtain.writeStringArray(invalidatedTables);
            this.remote.transact(1, obtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            obtain.recycle();
        }
    }
}
