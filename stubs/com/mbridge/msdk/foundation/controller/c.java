// Stand-in for the bundled ad SDK's controller, which is not rebuilt: it keeps the app Context
// that the SDK was started with.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class c {
    private static final c INSTANCE = new c();
    private Context context;

    public static c n() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context d() {
        return context;
    }
}
