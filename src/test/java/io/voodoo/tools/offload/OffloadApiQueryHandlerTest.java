/*
 * Robolectric unit tests for OffloadApiQueryHandler. Each test feeds it parameters parsed from
 * JSON, in the form the offload config uses, and checks the exact string it returns. They cover
 * each value source with its URL encoding, missing values that drop a pair or cancel the call,
 * {{n}} placeholders in the URL, and the JSON override file that comes before computed pairs and
 * is then deleted. They also cover the first-session rule for a missing override file and the
 * Unity player prefs helpers. Each test first writes what it needs into the app's preferences and
 * external files.
 */
package io.voodoo.tools.offload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.voodoo.tools.offload.config.ParametersItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffloadApiQueryHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final OffloadApiQueryHandler handler = new OffloadApiQueryHandler();

    /** Parameters as the offload config gives them; single quotes stand for double. */
    private static List<ParametersItem> parameters(String json) {
        // The TypeToken keeps the List element type for Gson, and replace turns the single quotes
        // into JSON double quotes.
        return new Gson().fromJson(json.replace('\'', '"'), new TypeToken<List<ParametersItem>>() {
        }.getType());
    }

    private void writeExternalFile(String name, String content) throws Exception {
        // Files go to the external files dir, which is where the File source and the override path
        // are read from.
        Files.writeString(new File(context.getExternalFilesDir(null), name).toPath(), content.replace('\'', '"'));
    }

    @Test
    public void makeQueryTakesEachSourceUrlEncoded() throws Exception {
        // commit() writes synchronously, so the handler sees the value at once.
        context.getSharedPreferences("game", Context.MODE_PRIVATE).edit().putString("level", "3/4").commit();
        // The handler's own preferences file holds the values for the UnityPlayerPrefs source.
        handler.getSharedPreferences(context).edit().putString("coins", "1 000").commit();
        writeExternalFile("values.json", "{'token':'a&b'}");

        // Traced: Default takes defaultValue, so a b becomes a+b. Prefs reads key level from file
        // game, so 3/4 becomes 3%2F4. File reads the JSON key named by paramKey, so a&b becomes
        // a%26b. A key missing from the file, or a missing file, falls back to defaultValue.
        // UnityBuildtimeImplementation uses defaultValue, so é becomes %C3%A9 in UTF-8.
        // NativeImplementation device_model ignores defaultValue and uses Build.MODEL.
        String query = handler.makeQuery(parameters("["
                + "{'paramKey':'mode','obtainValueFromStr':'Default','defaultValue':'a b'},"
                + "{'paramKey':'level','obtainValueFromStr':'Prefs','prefsFileName':'game','prefsKey':'level'},"
                + "{'paramKey':'token','obtainValueFromStr':'File','filePath':'values.json'},"
                + "{'paramKey':'absent','obtainValueFromStr':'File','filePath':'values.json','defaultValue':'d1'},"
                + "{'paramKey':'nofile','obtainValueFromStr':'File','filePath':'missing.json','defaultValue':'d2'},"
                + "{'paramKey':'build','obtainValueFromStr':'UnityBuildtimeImplementation','defaultValue':'é'},"
                + "{'paramKey':'coins','obtainValueFromStr':'UnityPlayerPrefs','prefsKey':'coins'},"
                + "{'paramKey':'device_model','obtainValueFromStr':'NativeImplementation','defaultValue':'unused'}]"), context);

        // Pairs stay in config order, joined by &, and coins 1 000 encodes to 1+000.
        assertEquals("mode=a+b&level=3%2F4&token=a%26b&absent=d1&nofile=d2&build=%C3%A9&coins=1+000&device_model="
                + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8), query);
    }

    @Test
    public void missingValueLeavesNoPairOrCancelsWhenAsked() throws Exception {
        // A File source with no filePath, and NativeImplementation for developer_device_id, both
        // produce no pair even though each has a defaultValue.
        String query = handler.makeQuery(parameters("[{'paramKey':'nopath','obtainValueFromStr':'File','defaultValue':'d'},"
                + "{'paramKey':'developer_device_id','obtainValueFromStr':'NativeImplementation','defaultValue':'d'}]"), context);
        // No '=' anywhere means neither pair was emitted.
        assertFalse(query, query.contains("="));

        // No ids preferences hold a user_id in this test, so cancelIfValueNotFound makes makeQuery
        // throw.
        assertThrows(CancelApiOffloadingException.class, () -> handler.makeQuery(parameters(
                "[{'paramKey':'user_id','obtainValueFromStr':'Prefs','prefsFileName':'ids','prefsKey':'user_id','cancelIfValueNotFound':true}]"), context));
    }

    @Test
    public void makeUrlFillsPlaceholdersInOrder() throws Exception {
        List<ParametersItem> items = parameters("[{'paramKey':'a','obtainValueFromStr':'Default','defaultValue':'p q'},"
                + "{'paramKey':'b','obtainValueFromStr':'Default','defaultValue':'r'}]");

        // {{0}} takes the first parameter's encoded value and {{1}} the second, so p q becomes
        // p+q.
        assertEquals("http://localhost/p+q?x=r", handler.makeUrl("http://localhost/{{0}}?x={{1}}", items, context));
        // {{2}} has no third parameter, so the whole URL comes back null rather than partly
        // filled.
        assertNull(handler.makeUrl("http://localhost/{{0}}/{{1}}/{{2}}", items, context));
    }

    @Test
    public void jsonOverrideFileComesFirstAndIsDeleted() throws Exception {
        writeExternalFile("override.json", "{'b':'file value','a':'x/y'}");
        File override = new File(context.getExternalFilesDir(null), "override.json");
        // A fixed timestamp lets the expected date string be formatted separately.
        long lastModified = 1_700_000_000_000L;
        // The result's date comes from the file's last-modified time.
        override.setLastModified(lastModified);

        // The flags are passed as cancelApiOff and needDeletion; with needDeletion true, the file
        // is removed after it is read.
        OffloadJsonQueryResult result = handler.getQueryFromJsonOverride(true, true, "override.json", parameters("["
                + "{'paramKey':'a','obtainValueFromStr':'Default','defaultValue':'computed'},"
                + "{'paramKey':'c','obtainValueFromStr':'Default','defaultValue':'c d/e'}]"), context);

        // File pairs come first in file order, b then a. The computed a is skipped because the
        // file already has it, and the computed c is appended.
        assertEquals("b=file+value&a=x%2Fy&c=c+d%2Fe", result.getQuery());
        assertTrue(result.isFromJsonOverride());
        // The date is formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastModified)), result.getJsonFileDate());
        assertFalse(override.exists());
    }

    @Test
    public void missingOverrideFileCancelsOnlyAfterTheFirstSession() throws Exception {
        List<ParametersItem> items = parameters("[{'paramKey':'a','obtainValueFromStr':'Default','defaultValue':'b c'}]");

        // The first-session flag is unset, which counts as the first session, so a missing file
        // just falls back to the computed query.
        OffloadJsonQueryResult firstSession = handler.getQueryFromJsonOverride(true, true, "override.json", items, context);
        assertEquals("a=b+c", firstSession.getQuery());
        assertFalse(firstSession.isFromJsonOverride());
        assertNull(firstSession.getJsonFileDate());

        // This is the same write the lifecycle handler makes when the app first goes to the
        // background.
        context.getSharedPreferences("first-session", Context.MODE_PRIVATE).edit().putBoolean("isFirstSession", false).commit();
        // Outside the first session, a missing override file cancels the call.
        assertThrows(CancelApiOffloadingException.class, () -> handler.getQueryFromJsonOverride(true, true, "override.json", items, context));
    }

    @Test
    public void deleteUnityPlayerPrefsRemovesTheKey() {
        // Unity prefs keep both strings and ints in the handler's preferences file.
        handler.getSharedPreferences(context).edit().putString("name", "ada").putInt("score", 7).commit();
        assertEquals("ada", handler.getUnityPlayerPrefsString("name", "none", context));
        assertEquals(7, handler.getUnityPlayerPrefsInt("score", 0, context));

        // Deleting by key works for either type, and afterwards the getters return their defaults.
        handler.deleteUnityPlayerPrefs("name", context);
        handler.deleteUnityPlayerPrefs("score", context);

        assertEquals("none", handler.getUnityPlayerPrefsString("name", "none", context));
        assertEquals(0, handler.getUnityPlayerPrefsInt("score", 0, context));
    }
}
