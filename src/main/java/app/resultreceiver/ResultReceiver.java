/*
 * Carries a callback across processes as a Parcelable. Writing it sends a binder, creating a
 * MainThreadStub on first write. Reading it back wraps that binder through
 * IResultReceiver.Stub.asInterface, so the copy holds a remote receiver. Incoming calls reach
 * onReceiveResult, which does nothing by default and is meant for subclasses to override.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public final boolean isLocal;
    public IResultReceiver receiver;
    public final Handler handler;

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (receiver == null) {
                // Synchronized creation means concurrent writes share one stub, so every parcel
                // carries the same binder.
                receiver = new MainThreadStub();
            }
            out.writeStrongBinder(receiver.asBinder());
        }
    }

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        // A copy built from a parcel never runs callbacks itself: isLocal is false and handler is
        // null.
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    public class MainThreadStub extends IResultReceiver.Stub {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                // With a handler, the result is delivered on that handler's thread rather than the
                // binder thread that received it.
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                // Without a handler, the override runs directly on the binder thread that received
                // the transaction.
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
