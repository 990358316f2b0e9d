/*
 * Builds query strings and URLs for an offload request from a list of ParametersItem entries. Each
 * entry names where its value comes from: a default, a shared preferences file, a JSON file, the
 * player prefs file or device data. getQueryValue resolves one value and URL-encodes it, and
 * makeQuery, makeUrl and the JSON override path all go through it. It throws
 * CancelApiOffloadingException when the value is null and the item asks to cancel.
 * getQueryFromJsonOverride lets a JSON file in the external files directory supply query pairs,
 * and falls back to makeQuery when no such file exists.
 */
package io.voodoo.tools.offload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.buongiorno.wrapper.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.spaghetti.fast.utils.SdkHelper;

import io.voodoo.tools.idfa.IdfaHelper;
import io.voodoo.tools.offload.config.ParametersItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OffloadApiQueryHandler {

    /**
     * Defaults to true, so an install with nothing stored counts as being in its first session.
     */
    private boolean isFirstSession(Context context) {
        return context.getSharedPreferences("first-session", Context.MODE_PRIVATE).getBoolean("isFirstSession", true);
    }

    /**
     * Allows using a json file to override the request queries
     */
    public OffloadJsonQueryResult getQueryFromJsonOverride(boolean cancelApiOff, boolean needDeletion, String filePathForOverride, List<ParametersItem> parameters, Context context) throws CancelApiOffloadingException {
        File externalFilesDir = context.getExternalFilesDir(null);
        File queryOverrideFile = new File(externalFilesDir, filePathForOverride);
        StringBuilder text = new StringBuilder();
        String jsonFileDate = null;
        // There are three outcomes. A missing file with cancelApiOff set outside the first session
        // throws; any other missing file gives the plain query; an existing file gives the merged
        // query. A missing file therefore never cancels during the first session.
        if (!queryOverrideFile.exists() && cancelApiOff && !isFirstSession(context)) {
            throw new CancelApiOffloadingException("Api Offloading cancelled since JSON override file was not found");
        } else if (!queryOverrideFile.exists()) {
            return new OffloadJsonQueryResult(makeQuery(parameters, context), false, null);
        } else {
            try (BufferedReader br = new BufferedReader(new FileReader(queryOverrideFile))) {
                // Lines are joined without separators. Line breaks between JSON tokens are only
                // whitespace, so the parsed content stays the same.
                for (String line; (line = br.readLine()) != null; ) {
                    text.append(line);
                }
                br.close();
                // The modification time is read before the optional deletion, because a deleted
                // file no longer reports it.
                long lastModified = queryOverrideFile.lastModified();

                if (needDeletion) {
                    Utils.fileDelete(queryOverrideFile);
                }

                Date lastModDate = new Date(lastModified);

                // Formatted in the default time zone as year-month-day and 24-hour
                // hour:minute:second, with Locale.US digits.
                jsonFileDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(lastModDate);
                return new OffloadJsonQueryResult(generateQueryFromJsonContent(text.toString(), parameters, context), true, jsonFileDate);
            } catch (CancelApiOffloadingException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private String generateQueryFromJsonContent(String jsonContent, List<ParametersItem> parameters, Context context) throws CancelApiOffloadingException, UnsupportedEncodingException {
        // Keys from the file keep their order and take precedence. Each parameter the file lacks
        // is added after them with its computed value.
        Map<String, String> jsonOverrideMap = new Gson().fromJson(jsonContent, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
        StringBuilder query = new StringBuilder();
        for (ParametersItem parametersItem : parameters) {
            String paramKey = parametersItem.getParamKey();
            if (!jsonOverrideMap.containsKey(paramKey)) {
                // Computed values come encoded and are encoded below with the file's, so they are decoded here.
                jsonOverrideMap.put(paramKey, URLDecoder.decode(getQueryValue(parametersItem, context), StandardCharsets.UTF_8.toString()));
            }

        }
        // Keys and values are encoded exactly once here. For example, a file value "a b" becomes
        // "a+b".
        jsonOverrideMap.forEach((k, v) -> {
            if (query.length() > 0) {
                query.append("&");
            }
            String encodedKey = URLEncoder.encode(k);
            String encodedValue = URLEncoder.encode(v);
            query.append(encodedKey).append("=").append(encodedValue);
        });
        return query.toString();
    }

    public String makeUrl(String url, List<ParametersItem> parameters, Context context) throws CancelApiOffloadingException {
        String resultUrl = url;
        // Placeholders must be numbered 0, 1, 2… in order of appearance, because the nth match is
        // filled from parameters[n]. Example: "a={{0}}&b={{1}}" with values p and q gives "a=p&b=q".
        String regex = "\\{\\{\\d+\\}\\}"; // Matches placeholders like {{0}}
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(resultUrl);
        int count = 0;
        try {
            // The matcher scans the original string while replacements go into resultUrl. replace
            // swaps every copy of "{{count}}", and more matches than parameters makes get throw,
            // which gives null.
            while (matcher.find()) {
                ParametersItem parametersItem = parameters.get(count);
                String value = getQueryValue(parametersItem, context);
                // The value arrives already URL-encoded from getQueryValue.
                resultUrl = resultUrl.replace("{{" + count + "}}", value);
                count++;
            }
        } catch (CancelApiOffloadingException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
        return resultUrl;
    }

    /**
     * Simply get query as string
     */
    public String makeQuery(List<ParametersItem> parameters, Context context) throws CancelApiOffloadingException {
        StringBuilder query = new StringBuilder();
        for (ParametersItem parametersItem : parameters) {
            String value = getQueryValue(parametersItem, context);
            // Parameters whose value is null or empty are left out. Keys are appended unencoded
            // and values come encoded. For example, values "x" and "" for keys a and b give "a=x".
            if (value != null && !value.isEmpty()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                String paramKey = parametersItem.getParamKey();
                query.append(paramKey).append("=").append(value);
            }

        }
        return query.toString();
    }

    private String getQueryValue(ParametersItem parametersItem, Context context) throws CancelApiOffloadingException {
        String value = null;
        // "Default" and "UnityBuildtimeImplementation" both take the default value. An
        // unrecognised source leaves value null.
        switch (parametersItem.getObtainValueFromStr()) {
            case "Default":
                value = parametersItem.getDefaultValue();
                break;
            case "Prefs":
                value = getPrefsValue(parametersItem.getPrefsKey(), parametersItem.getPrefsFileName(), parametersItem.getDefaultValue(), context);
                break;
            case "File":
                value = getFileValue(parametersItem.getParamKey(), parametersItem.getFilePath(), parametersItem.getDefaultValue(), context);
                break;
            case "UnityBuildtimeImplementation":
                value = parametersItem.getDefaultValue();
                break;
            case "UnityPlayerPrefs":
                value = getUnityPlayerPrefsString(parametersItem.getPrefsKey(), parametersItem.getDefaultValue(), context);
                break;
            case "NativeImplementation":
                value = getNativeImplementationValue(parametersItem.getParamKey(), parametersItem.getDefaultValue(), context);
                break;
            default:
                break;
        }
        // Encoding happens here, so every caller gets an encoded value. If encodeValue fails it
        // returns null, which can also trigger cancellation below.
        if (value != null) value = encodeValue(value);
        // An empty string is not null, so it never cancels.
        if (value == null && parametersItem.getCancelIfValueNotFound()) {
            throw new CancelApiOffloadingException("Api Offloading cancelled since query value " + parametersItem.getParamKey() + " was not found");
        }
        return value;
    }

    public SharedPreferences getSharedPreferences(Context ctx) {
        // The file name is the package name plus ".v2.playerprefs". The three player prefs methods
        // below all read or change this one file.
        return ctx.getSharedPreferences(ctx.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    public String getUnityPlayerPrefsString(String key, String defValue, Context ctx) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        return prefs.getString(key, defValue);
    }

    public int getUnityPlayerPrefsInt(String key, int defValue, Context ctx) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        return prefs.getInt(key, defValue);
    }

    public void deleteUnityPlayerPrefs(String key, Context ctx) {
        SharedPreferences prefs = getSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, and its boolean result is ignored.
        editor.remove(key).commit();
    }

    private String getPrefsValue(String key, String fileName, String defValue, Context context) {
        // With no file name the result is null rather than the default, so an item with
        // cancelIfValueNotFound set is cancelled.
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    private String getNativeImplementationValue(String key, String defValue, Context context) {
        // advertising_id, locale, device_manufacturer and device_model ignore defValue, and locale
        // takes the country from SdkHelper.getDefault(). developer_device_id gives null, and any
        // other key gives defValue.
        switch (key) {
            case "advertising_id":
                return IdfaHelper.getInstance().getIdfa(context);
            case "locale":
                return SdkHelper.getDefault().getCountry();
            case "device_manufacturer":
                return Build.MANUFACTURER;
            case "device_model":
                return Build.MODEL;
            case "developer_device_id":
                return null;
        }

        return defValue;
    }

    private String encodeValue(String value) {
        String encoded;
        try {
            // Spaces become "+" and reserved characters become %XX escapes, for example "a&b c"
            // becomes "a%26b+c".
            encoded = URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            e.printStackTrace();
            encoded = null;
        }
        return encoded;
    }

    private String getFileValue(String paramKey, String filePath, String defValue, Context context) {
        // With no path, null is returned rather than the default. A missing file, or a file (a JSON
        // object of strings, under the external files dir) without the key, gives the default.
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        File valueFile = new File(context.getExternalFilesDir(null), filePath);
        if (!valueFile.exists()) {
            return defValue;
        }
        try (FileReader reader = new FileReader(valueFile)) {
            // The whole file is parsed as a map of strings. A parse failure lands in the catch
            // below and gives null, not the default.
            Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
            }.getType());
            return values.getOrDefault(paramKey, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
