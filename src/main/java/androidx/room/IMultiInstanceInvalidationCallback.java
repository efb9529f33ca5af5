/*
 * Defines the Binder contract for sending table-invalidation notices to a callback object, which
 * may live in another process. Proxy packs an onInvalidated call into a Parcel holding the
 * interface token and the table names, and sends it one-way as transaction 1. Stub.onTransact
 * checks the token, rebuilds the array and calls its own onInvalidated. asInterface returns the
 * local object when the binder belongs to this process, and otherwise wraps the binder in a new
 * Proxy.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {

        /**
         * Client-side wrapper around a remote binder; each call builds a fresh Parcel and passes
         * it to remote.transact.
         */
        public static class Proxy implements IMultiInstanceInvalidationCallback {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token and array are written in the same order that Stub.onTransact reads
                    // them, so both sides must change together.
                    data.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                    data.writeStringArray(tables);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no
                    // reply Parcel is passed; a failure inside the receiver is not reported back.
                    this.remote.transact(1, data, null, 1);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface in the same process
         * returns it directly instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, IMultiInstanceInvalidationCallback.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only app-defined call codes carry a token; enforceInterface throws a
            // SecurityException when the Parcel was written for a different interface.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION asks only for the descriptor; other codes go to the switch,
            // and codes it does not handle fall through to Binder's default handling.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // One-way call, so nothing is written to reply.
                        onInvalidated(data.createStringArray());
                        return true;
                }
            } else {
                reply.writeString(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * A null binder yields null; a binder from this process yields the original object.
         */
        public static IMultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IMultiInstanceInvalidationCallback) {
                return (IMultiInstanceInvalidationCallback) localInterface;
            }
            return new Proxy(binder);
        }
    }

    /**
     * Evaluates to androidx.room.IMultiInstanceInvalidationCallback, used both as the Parcel token
     * and as the local-interface key.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
