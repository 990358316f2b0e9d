// Stand-in for the bundled ad SDK's constants, which is not rebuilt.
package com.mbridge.msdk.foundation.same;

public class a_2 {
    /** The name of the notice URL's click-mode parameter. */
    public static final String m = "click_mode";
}
