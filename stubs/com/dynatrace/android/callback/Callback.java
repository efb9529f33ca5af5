// Stands in for the Dynatrace agent's com.dynatrace.android.callback.Callback (no registry serves the
// agent). The agent's instrumentation hooks run the call they wrap and record nothing.
package com.dynatrace.android.callback;

import android.app.Application;
import android.view.MenuItem;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public final class Callback {
    private Callback() {}

    public static void onCreate(Application application) {}

    public static void onClick_enter(View view) {}

    public static void onClick_exit() {}

    public static void onClick_ENTER(View view) {}

    public static void onClick_EXIT() {}

    public static void onItemClick_enter(View view, int position) {}

    public static void onItemClick_exit() {}

    public static void onItemSelected_enter(View view, int position) {}

    public static void onItemSelected_exit() {}

    public static void onOptionsItemSelected_enter(MenuItem item) {}

    public static void onOptionsItemSelected_exit() {}

    public static void onPageSelected_enter(int position) {}

    public static void onPageSelected_exit() {}

    public static void openConnection(URLConnection connection) {}

    public static void newInstance(URLConnection connection) {}

    public static int getResponseCode(URLConnection connection) throws IOException {
        return ((HttpURLConnection) connection).getResponseCode();
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static OutputStream getOutputStream(URLConnection connection) throws IOException {
        return connection.getOutputStream();
    }
}
