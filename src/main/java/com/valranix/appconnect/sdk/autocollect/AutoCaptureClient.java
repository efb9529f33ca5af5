package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

import java.net.URL;

/**
 * Told by {@link com.valranix.appconnect.sdk.AppConnectInternal} of the app's interactions and
 * requests, so it can collect them.
 */
public interface AutoCaptureClient {

    void collectOnCheckedChangeEvents(ViewProxy buttonView, boolean isChecked);

    void collectOnCheckedChangeEvents(ViewProxy group, int checkedId);

    void collectButtonClickEvent(ViewProxy view);

    void decorateCreateView(ViewProxy view);

    void decorateFragmentOnViewCreated(Fragment fragment, View view);

    void decorateReceiveCommand(ReactViewManager manager, ReactViewGroup view, String commandId, ReadableArray params);

    void decorateDispatchTouchEvents(Activity activity, MotionEvent event);

    void decorateFindViewById(ViewProxy view, int id);

    void decorateFindViewWithTag(ViewProxy view, Object tag);

    void decorateGetTag(ViewProxy view);

    void instrumentOkHttpEnqueue(okhttp3.Call call, ListenableOkHttpCallback callback);

    /**
     * @return the resolver measuring the call, or null when it is not measured
     */
    ApmEventResolver instrumentOkHttpExecute(okhttp3.Call call);

    /**
     * @return the listener measuring the connection, or null when it is not measured
     */
    InstrumentedApmListener instrumentUrlConnections(URL url);
}
