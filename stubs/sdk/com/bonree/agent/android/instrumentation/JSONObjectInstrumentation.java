// Stand-in for the Bonree APM agent: its JSONObject constructor hook; it parses as org.json does.
package com.bonree.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
