/*
 * Defines a Binder interface that carries one call, an int result code plus an optional Bundle,
 * across processes. Stub is the receiving end. Its onTransact checks the interface token, then
 * decodes the arguments and calls onReceiveResult. Proxy is the calling end: it writes the token,
 * the code and a present-or-absent flag followed by the Bundle, and it sends them as a one-way
 * transaction. asInterface picks between the local object and a Proxy.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Built when the interface is loaded by replacing every '$' with '.'. The Proxy's
     * writeInterfaceToken and the Stub's enforceInterface both use this descriptor, so the two
     * ends must agree on it.
     */
    public static final String INTERFACE_DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IResultReceiver {
        public Stub() {
            // Registering itself under the descriptor lets queryLocalInterface return this stub in
            // the same process, so asInterface skips the Proxy there.
            this.attachInterface(this, IResultReceiver.INTERFACE_DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(IResultReceiver.INTERFACE_DESCRIPTOR);
            // A same-process binder yields the real object, so calls run directly without
            // parceling; any other binder gets wrapped in a Proxy.
            if (iin != null && iin instanceof IResultReceiver) {
                return (IResultReceiver) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = IResultReceiver.INTERFACE_DESCRIPTOR;
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Reads and checks the token the Proxy wrote first; only after this are the result
                // code and Bundle read, in the order they were written.
                data.enforceInterface(descriptor);
            }
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_onReceiveResult: {
                    // Reads the int flag and then the Bundle only when the flag is nonzero,
                    // mirroring the Proxy's layout; a flag of 0 delivers null.
                    onReceiveResult(data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(INTERFACE_DESCRIPTOR);
                    data.writeInt(resultCode);
                    // Same nullable layout that onTransact reads back
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply means the call returns without waiting for the
                    // receiver.
                    remote.transact(TRANSACTION_onReceiveResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled Parcel is returned even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }
        }

        /**
         * Equal to FIRST_CALL_TRANSACTION, which falls inside the range where onTransact enforces
         * the interface token.
         */
        static final int TRANSACTION_onReceiveResult = IBinder.FIRST_CALL_TRANSACTION;
    }

    class ParcelUtils {
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // A leading 0 gives null without consuming more data; any other value makes the
            // creator read the object that follows.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }
    }
}
