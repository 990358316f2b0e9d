/*
 * Immutable result of building the offload query: the encoded query, whether it came from the JSON
 * override file, and that file's modified time, which the tests expect to be null when no file was
 * used.
 */
package io.voodoo.tools.offload;

public class OffloadJsonQueryResult {
    private final String query;
    private final boolean fromJsonOverride;
    private final String jsonFileDate;

    public OffloadJsonQueryResult(String query, boolean fromJsonOverride, String jsonFileDate) {
        this.query = query;
        this.fromJsonOverride = fromJsonOverride;
        this.jsonFileDate = jsonFileDate;
    }

    public String getQuery() {
        return query;
    }

    public boolean isFromJsonOverride() {
        return fromJsonOverride;
    }

    public String getJsonFileDate() {
        return jsonFileDate;
    }
}
