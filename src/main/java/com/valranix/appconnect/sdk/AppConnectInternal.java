package com.valranix.appconnect.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.OkHttpApmEventResolverAdapter;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedHttpURLConnection;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedHttpsURLConnection;
import com.valranix.appconnect.sdk.autocollect.AutoCaptureClient;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.dynatrace.android.callback.OkCallback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * AppConnect SDK internal methods.
 */
public final class AppConnectInternal
{
    /**
     * The registered auto capture clients notified of automation events.
     */
    private static final CopyOnWriteArrayList<AutoCaptureClient> autoCaptureClients = new CopyOnWriteArrayList<>();

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param buttonView the button whose checked state changed.
     * @param isChecked  the status of the checked.
     */
    public static void collectOnCheckedChangeEvents(final CompoundButton buttonView, final boolean isChecked)
    {
        // A null button is ignored rather than thrown on, unlike the decorate methods, which
        // require non-null arguments.
        if (buttonView == null)
        {
            return;
        }
        // CopyOnWriteArrayList iterates a snapshot: a client registered during this loop is not
        // called for this event, and no ConcurrentModificationException is thrown.
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            // Each client gets its own ViewProxy around the same button.
            client.collectOnCheckedChangeEvents(new ViewProxy(buttonView), isChecked);
        }
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param group     the radio group whose checked item changed.
     * @param checkedId the id of the checked item.
     */
    public static void collectOnCheckedChangeEvents(final RadioGroup group, final int checkedId)
    {
        if (group == null)
        {
            return;
        }
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.collectOnCheckedChangeEvents(new ViewProxy(group), checkedId);
        }
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param view the clicked view.
     */
    public static void collectButtonClickEvent(final View view)
    {
        if (view == null)
        {
            return;
        }
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.collectButtonClickEvent(new ViewProxy(view));
        }
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     * Creates the view and lets the auto capture clients decorate it.
     *
     * @param viewManager  the instance receiving call from RN framework.
     * @param reactContext context to create the view with
     * @param initialProps the initial styles used in construction
     * @param stateWrapper the stateWrapper to use for updates
     *
     * @return newly created instance
     */
    public static View decorateCreateView(final ViewManager viewManager,
                                          final ThemedReactContext reactContext,
                                          final ReactStylesDiffMap initialProps,
                                          final StateWrapper stateWrapper,
                                          final JSResponderHandler jsResponderHandler)
    {
        // A null manager throws NullPointerException before any view is created.
        Objects.requireNonNull(viewManager);
        final View view = viewManager.createView(reactContext, initialProps, stateWrapper, jsResponderHandler);
        // Clients decorate the new view before it is returned to the framework.
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateCreateView(new ViewProxy<>(view));
        }
        return view;
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     * Lets the auto capture clients decorate the fragment's view, then forwards the call.
     *
     * @param fragment the fragment whose view was created.
     * @param view     the view to modify.
     */
    public static void decorateFragmentOnViewCreated(final Fragment fragment,
                                                     final View view,
                                                     final Bundle savedInstanceState)
    {
        Objects.requireNonNull(fragment);
        Objects.requireNonNull(view);
        // Clients run before fragment.onViewCreated, so they see the view before the fragment's
        // own setup runs.
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateFragmentOnViewCreated(fragment, view);
        }
        fragment.onViewCreated(view, savedInstanceState);
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     * Lets the auto capture clients observe a received command, then forwards it.
     *
     * @param reactViewManager ReactViewManager instance
     * @param view             the view where command is received
     * @param commandId        the command id
     * @param params           the params if any
     */
    public static void decorateReceiveCommand(final ReactViewManager reactViewManager,
                                              final ReactViewGroup view,
                                              @Nullable final String commandId,
                                              @Nullable final ReadableArray params)
    {
        Objects.requireNonNull(reactViewManager);
        // Clients observe the command before the manager handles it; view, commandId and params
        // are passed through unchecked.
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateReceiveCommand(reactViewManager, view, commandId, params);
        }
        reactViewManager.receiveCommand(view, commandId, params);
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param activity the activity receiving the touch event.
     * @param ev       the touch event info.
     */
    public static void dispatchTouchEvent(final Activity activity, final MotionEvent ev)
    {
        // A null activity or event is ignored and no client is called.
        if (activity == null || ev == null)
        {
            return;
        }
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateDispatchTouchEvents(activity, ev);
        }
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param view the view to search in.
     * @param id   the id to search for.
     *
     * @return the found view, or null.
     */
    public static View findViewById(final View view, final int id)
    {
        Objects.requireNonNull(view);
        // One proxy is shared by all clients, and the search runs on proxy.getView() after every
        // client has seen it.
        final ViewProxy<View> proxy = new ViewProxy(view);
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateFindViewById(proxy, id);
        }
        return proxy.getView().findViewById(id);
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param view the view to search in.
     * @param tag  the tag to search for.
     *
     * @return the found view, or null.
     */
    public static View findViewWithTag(final View view, final Object tag)
    {
        Objects.requireNonNull(view);
        final ViewProxy<View> proxy = new ViewProxy(view);
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateFindViewWithTag(proxy, tag);
        }
        // Uses the view the proxy holds after all clients have run, not necessarily the original
        // argument.
        return proxy.getView().findViewWithTag(tag);
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param view the view whose tag is requested.
     *
     * @return the tag as seen through the auto capture clients.
     */
    public static Object getTag(final View view)
    {
        Objects.requireNonNull(view);
        final ViewProxy<View> proxy = new ViewProxy(view);
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.decorateGetTag(proxy);
        }
        // Returns the proxy's tag after all clients have run, not View.getTag on the original
        // view.
        return proxy.getTag();
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param call         The instance receiving call from followed app
     * @param okHttpMetric The callback to wrap
     */
    public static void okHttpEnqueue(final okhttp3.Call call, final okhttp3.Callback okHttpMetric)
    {
        Objects.requireNonNull(call);
        // Starts with an empty listener list; clients attach to it through instrumentOkHttpEnqueue
        // before the call is enqueued.
        final ListenableOkHttpCallback listenableCallback = new ListenableOkHttpCallback(okHttpMetric, new ArrayList<>());
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            client.instrumentOkHttpEnqueue(call, listenableCallback);
        }
        OkCallback.enqueue(call, listenableCallback);
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param c The instance receiving call from followed app
     */
    public static Response okHttpExecute(final okhttp3.Call c) throws IOException
    {
        Objects.requireNonNull(c);
        // Sized for one resolver per client; clients that return null are left out.
        final ArrayList<ApmEventResolver> apmEventResolvers = new ArrayList<>(autoCaptureClients.size());
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            final ApmEventResolver apmEventResolver = client.instrumentOkHttpExecute(c);
            if (apmEventResolver != null)
            {
                apmEventResolvers.add(apmEventResolver);
            }
        }
        // On IOException every resolver gets onRequestFinished with a null response and the
        // exception, which is then rethrown unchanged. Other exception types skip the finish
        // callbacks.
        try
        {
            for (final ApmEventResolver apmEventResolver : apmEventResolvers)
            {
                apmEventResolver.onRequestStarted();
            }
            final okhttp3.Response response = OkCallback.execute(c);
            for (final ApmEventResolver apmEventResolver : apmEventResolvers)
            {
                // Each resolver gets its own adapter around the same call and response.
                apmEventResolver.onRequestFinished(new OkHttpApmEventResolverAdapter(c, response), null);
            }
            return response;
        } catch (final IOException t)
        {
            for (final ApmEventResolver apmEventResolver : apmEventResolvers)
            {
                apmEventResolver.onRequestFinished(new OkHttpApmEventResolverAdapter(c, null), t);
            }
            throw t;
        }
    }

    /**
     * <h3>Internal SDK Operation</h3>
     * <br/>
     *
     * @param url The url to connect.
     */
    public static URLConnection openConnection(final URL url) throws IOException
    {
        Objects.requireNonNull(url);
        // Listeners are collected before the connection is opened, so they are fixed for this
        // connection.
        final List<InstrumentedApmListener> apmListeners = new ArrayList<>(autoCaptureClients.size());
        for (final AutoCaptureClient client : autoCaptureClients)
        {
            final InstrumentedApmListener listener = client.instrumentUrlConnections(url);
            if (listener != null)
            {
                apmListeners.add(listener);
            }
        }
        // The connection is passed through FirebasePerfUrlConnection.instrument and then
        // Callback.openConnection before any wrapping.
        final URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        com.dynatrace.android.callback.Callback.openConnection(urlConnection);
        // HttpsURLConnection extends HttpURLConnection, so this check must come first or HTTPS
        // connections would get the plain HTTP wrapper.
        if (urlConnection instanceof HttpsURLConnection)
        {
            final InstrumentedHttpsURLConnection wrappedConnection = new InstrumentedHttpsURLConnection(url, (HttpsURLConnection) urlConnection, apmListeners);
            com.dynatrace.android.callback.Callback.newInstance(wrappedConnection);
            return wrappedConnection;
        }
        if (urlConnection instanceof HttpURLConnection)
        {
            final InstrumentedHttpURLConnection wrappedConnection = new InstrumentedHttpURLConnection(url, (HttpURLConnection) urlConnection, apmListeners);
            com.dynatrace.android.callback.Callback.newInstance(wrappedConnection);
            return wrappedConnection;
        }
        // A connection that is not HTTP or HTTPS is returned unwrapped and without APM listeners.
        return urlConnection;
    }

    /**
     * <h3>Internal SDK Operation</h3> Registers every new auto capture client in an application
     * scoped thread safe list to be notified of automation events.
     *
     * @param autoCaptureClient the client to register.
     */
    public static void registerAutoCaptureClient(final AutoCaptureClient autoCaptureClient)
    {
        // Duplicates are kept, so a client added twice is called twice per event.
        autoCaptureClients.add(autoCaptureClient);
    }
}
