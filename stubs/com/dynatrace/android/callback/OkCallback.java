// Stand-in for the Dynatrace agent's com.dynatrace.android.callback.OkCallback (the agent is not served
// by a public registry): the agent's hook around OkHttp calls, which here just runs the call.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkCallback {

    private OkCallback() {
    }

    public static void enqueue(final Call call, final Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(final Call call) throws IOException {
        return call.execute();
    }
}
