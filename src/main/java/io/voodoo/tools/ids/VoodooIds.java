package io.voodoo.tools.ids;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class VoodooIds {
    private static final String PREFS_NAME = "voodoo-ids";
    private static final String USER_ID_KEY = "user_id";
    private static final String SESSION_ID_KEY = "session_id";

    /**
     * The user id is made once and kept at later starts; the session id is new at each start.
     */
    public void generateAndStoreIds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(USER_ID_KEY)) {
            editor.putString(USER_ID_KEY, UUID.randomUUID().toString());
        }
        // commit() so that the offload work, which reads the ids off the main thread, finds them.
        editor.putString(SESSION_ID_KEY, UUID.randomUUID().toString()).commit();
    }
}
