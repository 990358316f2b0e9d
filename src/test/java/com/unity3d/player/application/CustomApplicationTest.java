/*
 * End-to-end Robolectric tests that start the app's CustomApplication from the manifest. They
 * check the offload flow through the queries the local offload server receives and through shared
 * preferences: ids stored at start, the exact query sent, the first session ended on going to the
 * background, and the override-file rule on returning to the foreground. One server is shared by
 * the whole class, and each test reads from its single query queue.
 */
package com.unity3d.player.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import io.voodoo.tools.idfa.IdfaHelper;
import io.voodoo.tools.ids.VoodooIds;

import offloadapi.OffloadApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Boots the app from its manifest, with the stand-in offload API server up.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {
    /**
     * Static, so one listener serves every test; the port is fixed, so a second server could not
     * bind at the same time.
     */
    private static OffloadApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OffloadApiServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startStoresIdsAndSendsOffloadQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test relies on the application's start having already stored the ids and queued the
        // first offload call.
        assertTrue(app instanceof CustomApplication);
        SharedPreferences ids = app.getSharedPreferences("voodoo-ids", Context.MODE_PRIVATE);
        String userId = ids.getString("user_id", null);
        String sessionId = ids.getString("session_id", null);

        // The expected query is built from the same sources the app reads: the stored ids, the
        // advertising id, the locale's country and the URL-encoded Build values. nextQuery waits
        // up to 10 seconds for the worker thread.
        assertEquals("user_id=" + userId + "&session_id=" + sessionId
                + "&advertising_id=" + IdfaHelper.getInstance().getIdfa(app)
                + "&locale=" + Locale.getDefault().getCountry()
                + "&device_manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8)
                + "&device_model=" + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8)
                + "&app=io.voodoo.paper3_prem", server.nextQuery(10));

        // A later start keeps the user id and makes a new session id.
        new VoodooIds().generateAndStoreIds(app);
        // generateAndStoreIds keeps an existing user_id and writes a new session_id every time.
        assertEquals(userId, ids.getString("user_id", null));
        assertNotEquals(sessionId, ids.getString("session_id", null));
    }

    @Test
    public void backgroundEndsFirstSessionAndForegroundSendsOffloadAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the query sent at app start off the queue, so later checks see only the queries
        // caused by foreground changes.
        assertTrue(server.nextQuery(10).startsWith("user_id="));
        // setup() creates, starts and resumes the activity, which makes the started count one.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();

        // Stopping the only activity brings the count to zero, which marks the app as backgrounded
        // and ends the first session.
        activity.pause().stop();
        assertFalse(app.getSharedPreferences("first-session", Context.MODE_PRIVATE).getBoolean("isFirstSession", true));

        // Back in the foreground with no override file, outside the first session: cancelled.
        activity.restart();
        // The cancel happens on the worker thread, so the test polls the log rather than the
        // server.
        awaitOffloadLog("Api Offloading cancelled since JSON override file was not found");
        // Goes back to the background so that the next restart counts as another return to the
        // foreground.
        activity.stop();

        File override = new File(app.getExternalFilesDir(null), "offload_override.json");
        // The test expects the configured override file to be read from the app's external files
        // dir.
        Files.writeString(override.toPath(), "{\"campaign\":\"spring sale\"}");
        activity.restart();
        // Had the cancelled call sent anything, it would come first.
        assertTrue(server.nextQuery(10).startsWith("campaign=spring+sale&user_id="));
        // The override file is expected to be deleted once it has been used.
        assertFalse(override.exists());
    }

    private static void awaitOffloadLog(String message) throws InterruptedException {
        // A 10-second deadline checked every 20 ms; the assert fails the test once the deadline
        // has passed.
        long deadline = System.currentTimeMillis() + 10_000;
        // ShadowLog records Log calls, and the match is on the exact message under the manager's
        // tag.
        while (ShadowLog.getLogsForTag("OffloadApiManager").stream().noneMatch(item -> message.equals(item.msg))) {
            assertTrue("not logged: " + message, System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
