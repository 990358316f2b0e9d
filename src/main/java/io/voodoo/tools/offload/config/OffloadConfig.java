/*
 * Gson fills these private fields by name from offload_config.json, and keys that are absent stay
 * null or false. There are only getters, so callers can read a parsed config but not change it.
 */
package io.voodoo.tools.offload.config;

import java.util.List;

/**
 * The offload config that ships in the app's assets.
 */
public class OffloadConfig {
    private String url;
    private List<ParametersItem> parameters;
    private boolean cancelApiOff;
    private boolean needDeletion;
    private String overrideFilePath;

    public String getUrl() {
        return url;
    }

    public List<ParametersItem> getParameters() {
        return parameters;
    }

    public boolean isCancelApiOff() {
        return cancelApiOff;
    }

    public boolean isNeedDeletion() {
        return needDeletion;
    }

    public String getOverrideFilePath() {
        return overrideFilePath;
    }
}
