/*
 * Gson-filled description of one query parameter. In the tests, obtainValueFromStr picks the
 * source: Default, Prefs, File, UnityPlayerPrefs, UnityBuildtimeImplementation or
 * NativeImplementation. The other fields name where that source reads from, and defaultValue is
 * the fallback.
 */
package io.voodoo.tools.offload.config;

/**
 * One query parameter of the offload config: its key, and where its value is obtained from.
 */
public class ParametersItem {
    private String paramKey;
    private String obtainValueFromStr;
    private String defaultValue;
    private String prefsKey;
    private String prefsFileName;
    private String filePath;
    /**
     * When true, a value that cannot be found cancels the whole offload call instead of just
     * dropping this pair.
     */
    private boolean cancelIfValueNotFound;

    public String getParamKey() {
        return paramKey;
    }

    public String getObtainValueFromStr() {
        return obtainValueFromStr;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getPrefsKey() {
        return prefsKey;
    }

    public String getPrefsFileName() {
        return prefsFileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean getCancelIfValueNotFound() {
        return cancelIfValueNotFound;
    }
}
