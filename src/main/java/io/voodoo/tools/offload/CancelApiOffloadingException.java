/*
 * Checked exception meaning the offload call is skipped; the message gives the reason.
 */
package io.voodoo.tools.offload;

public class CancelApiOffloadingException extends Exception {
    public CancelApiOffloadingException(String message) {
        super(message);
    }
}
