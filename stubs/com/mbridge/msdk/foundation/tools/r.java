// Stand-in for the bundled ad SDK's device info, which is not rebuilt: read from Build.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class r {
    public r(Context context) {
    }

    public JSONObject a() throws JSONException {
        return new JSONObject()
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("os_version", Build.VERSION.RELEASE);
    }
}
