/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (not served by Maven
 * Central): instrument() hands the connection back unchanged, so requests run as they are and no
 * network trace is recorded.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
