package com.spaghetti.fast.intercept;

public final class RedirectTraffic {
    private RedirectTraffic() {}

    /**
     * Returns the URI that a connection to the given one goes to. This build redirects nothing.
     */
    public static String checkConnectionUri(String uri) {
        return uri;
    }
}
