// Stand-in for the bundled ad SDK's base signal class, which is not rebuilt: only the fields that
// its subclass l uses.
package com.mbridge.msdk.video.signal.impl;

public class d {
    /** The ad unit id, handed to the click handler. */
    public String j;
    /** The click handler, made on first use. */
    protected com.mbridge.msdk.click.a_2 l;
    /** The click setting. */
    protected final ClickSetting m = new ClickSetting();

    public static class ClickSetting {
        public boolean mddClickMode;

        public void a(boolean mddClickMode) {
            this.mddClickMode = mddClickMode;
        }
    }
}
