// Stand-in for Google Play services' advertising id client, which is not served as a jar: it
// gives one random advertising id for the device, made at first use.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final Info DEVICE_INFO = new Info(UUID.randomUUID().toString());

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return DEVICE_INFO;
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
