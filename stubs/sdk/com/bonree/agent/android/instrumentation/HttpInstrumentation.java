// Stand-in for the Bonree APM agent: its URLConnection hook; it hands the connection back unchanged.
package com.bonree.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
