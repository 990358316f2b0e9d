package io.voodoo.tools.idfa;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class IdfaHelper {
    private static final IdfaHelper INSTANCE = new IdfaHelper();

    public static IdfaHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The advertising id from Google Play services, or null when it can't be had. Blocks: call it
     * off the main thread.
     */
    public String getIdfa(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
            return null;
        }
    }
}
