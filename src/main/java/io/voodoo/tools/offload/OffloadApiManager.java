/*
 * Runs the offload call on one background worker. scheduleWork queues sendOffloadCall, which
 * parses offload_config.json from the assets with Gson and has the query handler build the URL and
 * the query, possibly from an override file. It then opens one HTTP connection and logs only the
 * status code. A CancelApiOffloadingException ends the call with an info log and an IOException
 * ends it with an error log; nothing is retried.
 */
package io.voodoo.tools.offload;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.voodoo.tools.offload.config.OffloadConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the offload API call, built from the config in the app's assets, off the main thread.
 */
public class OffloadApiManager {
    private static final String TAG = "OffloadApiManager";
    private static final String CONFIG_ASSET = "offload_config.json";
    /**
     * Created lazily under the class lock in getInstance, so all callers share one manager and its
     * single worker.
     */
    private static OffloadApiManager instance;

    // One worker, so that scheduled calls run one after the other.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OffloadApiQueryHandler queryHandler = new OffloadApiQueryHandler();

    public static synchronized OffloadApiManager getInstance() {
        if (instance == null) {
            instance = new OffloadApiManager();
        }
        return instance;
    }

    public void scheduleWork(Context context) {
        // The application context is used so that the queued task does not keep an Activity alive.
        Context appContext = context.getApplicationContext();
        executor.execute(() -> sendOffloadCall(appContext));
    }

    private void sendOffloadCall(Context context) {
        try {
            OffloadConfig config;
            // try-with-resources closes the asset stream even when Gson throws.
            try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_ASSET), StandardCharsets.UTF_8)) {
                config = new Gson().fromJson(reader, OffloadConfig.class);
            }
            // The tests show makeUrl returning null when a {{n}} placeholder has no matching
            // parameter, and the null check below turns that into a skipped call.
            String url = queryHandler.makeUrl(config.getUrl(), config.getParameters(), context);
            // This can throw CancelApiOffloadingException, for example when the override file is
            // missing after the first session.
            OffloadJsonQueryResult result = queryHandler.getQueryFromJsonOverride(config.isCancelApiOff(),
                    config.isNeedDeletion(), config.getOverrideFilePath(), config.getParameters(), context);
            if (url == null || result == null) {
                Log.w(TAG, "Api Offloading not sent: the URL or the query could not be built");
                return;
            }
            // The handler's query is already URL-encoded, so it is appended after '?' unchanged.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + result.getQuery()).openConnection();
            try {
                // getResponseCode sends the request and waits for the status; the response body is
                // never read.
                Log.i(TAG, "Api Offloading answered " + connection.getResponseCode()
                        + (result.isFromJsonOverride() ? ", query from JSON override of " + result.getJsonFileDate() : ""));
            } finally {
                // The connection is released in finally, so a failed status read still frees it.
                connection.disconnect();
            }
        } catch (CancelApiOffloadingException e) {
            // The reason is logged verbatim, and CustomApplicationTest waits for that exact text.
            Log.i(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "Api Offloading failed", e);
        }
    }
}
