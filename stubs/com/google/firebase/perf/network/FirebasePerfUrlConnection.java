// Stands in for firebase-perf's FirebasePerfUrlConnection (no registry serves firebase-perf): the
// connection is handed back as it is, with no network metrics.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) {
        return connection;
    }
}
