/*
 * Defines the Binder contract for a shared service that clients call to register invalidation
 * callbacks, unregister them, and pass on changed table names. Proxy turns each call into a Parcel
 * sent under code 1 (register), 2 (unregister) or 3 (invalidate). Stub.onTransact reads the same
 * fields in the same order and dispatches them to the subclass implementation. registerCallback
 * and unregisterCallback block and relay exceptions reported by the service, while invalidate is
 * one-way. registerCallback hands an int back to the caller, and the other two calls each take an
 * int id.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationService {

        /**
         * Client-side wrapper for a remote service binder; every method writes the interface token
         * first, as onTransact expects.
         */
        public static class Proxy implements IMultiInstanceInvalidationService {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invalidate(int callbackId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                    // callbackId is written before the table array, matching the read order in
                    // onTransact case 3.
                    data.writeInt(callbackId);
                    data.writeStringArray(tables);
                    // Code 3 with FLAG_ONEWAY (1): the call returns at once, so an exception
                    // thrown by the service's invalidate never reaches this caller.
                    this.remote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public int registerCallback(IMultiInstanceInvalidationCallback callback, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                    // Writes the callback's binder, or a null binder for a null callback, so that
                    // the service can call it back later.
                    _data.writeStrongInterface(callback);
                    _data.writeString(packageName);
                    // Flags 0 make this a blocking call; readException rethrows any exception the
                    // service recorded before the int result is read.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    // Both Parcels are recycled in finally, even when transact or readException
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                    _data.writeStrongInterface(callback);
                    _data.writeInt(id);
                    // Same blocking pattern as registerCallback, but no value follows the
                    // exception header.
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registers this object under DESCRIPTOR so a caller in the same process gets it back from
         * asInterface without marshalling.
         */
        public Stub() {
            attachInterface(this, IMultiInstanceInvalidationService.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int result;
            // Call codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION must carry this
            // interface's token, or enforceInterface throws a SecurityException.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(IMultiInstanceInvalidationService.DESCRIPTOR);
            }
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        // Reads the binder first and then the package name, in the order the Proxy
                        // wrote them; asInterface turns a null binder into a null callback and a
                        // remote binder into a callback Proxy.
                        result = registerCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                        // writeNoException has to come before the result, because the Proxy calls
                        // readException before readInt.
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 2:
                        unregisterCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
                        reply.writeNoException();
                        return true;
                    case 3:
                        // The sender used a one-way transaction with no reply Parcel, so nothing
                        // is written back.
                        invalidate(data.readInt(), data.createStringArray());
                        return true;
                }
            } else {
                reply.writeString(IMultiInstanceInvalidationService.DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 3 get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Returns null for a null binder, the local object for a binder in this process, and
         * otherwise a Proxy.
         */
        public static IMultiInstanceInvalidationService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(IMultiInstanceInvalidationService.DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IMultiInstanceInvalidationService) {
                return (IMultiInstanceInvalidationService) localInterface;
            }
            return new Proxy(binder);
        }
    }

    /**
     * Evaluates to androidx.room.IMultiInstanceInvalidationService, used as the Parcel token and
     * as the local-interface key.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void invalidate(int callbackId, String[] tables) throws RemoteException;

    int registerCallback(IMultiInstanceInvalidationCallback callback, String packageName) throws RemoteException;

    void unregisterCallback(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException;
}
