/*
 * Static file helper; fileDelete returns File.delete's result, so false means nothing was deleted.
 */
package com.buongiorno.wrapper.util;

import java.io.File;

public final class Utils {
    private Utils() {}

    public static boolean fileDelete(File file) {
        return file.delete();
    }
}
