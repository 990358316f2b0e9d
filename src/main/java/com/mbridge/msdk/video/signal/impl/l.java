/*
 * Supplies a device JSON entry and handles a campaign click. The click path reads a mode number
 * from a query parameter of the campaign's notice URL and turns it into a flag on the inherited
 * object m. It then hands m and the campaign to a click handler and reports the campaign. The
 * handler is created lazily and kept in the inherited field l, so every later call reuses it.
 */
package com.mbridge.msdk.video.signal.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.spaghetti.fast.intercept.RedirectTraffic;

import org.json.JSONException;
import org.json.JSONObject;

public class l extends d {
    public boolean r = true;

    /**
     * Builds an r from the controller's context and stores the result of its a() under the key
     * "device". A JSONException is rethrown as an unchecked exception.
     */
    public void a(JSONObject jsonObject) {

        com.mbridge.msdk.foundation.tools.r deviceInfo = new com.mbridge.msdk.foundation.tools.r(com.mbridge.msdk.foundation.controller.c
                .n()
                .d());
        try {
            jsonObject.put("device", deviceInfo.a());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private com.mbridge.msdk.click.a_2 getClickHandler() {
        // The handler is built on first use from the controller's context and j, then returned
        // unchanged on later calls.
        if (l == null) {
            l = new com.mbridge.msdk.click.a_2(com.mbridge.msdk.foundation.controller.c
                    .n()
                    .d(), this.j);
        }
        return l;
    }

    public void b(JSONObject jsonObject) {

    }

    public void a(CampaignEx campaignEx, Context context) {

        String noticeUrl = campaignEx.getNoticeUrl();


        int clickUrlMode = 0;
        try {
            // The notice URL goes through RedirectTraffic.checkConnectionUri before it is parsed,
            // and the mode is read from the result.
            Uri uri = Uri.parse(RedirectTraffic.checkConnectionUri(noticeUrl));
            String queryParameter = uri.getQueryParameter(com.mbridge.msdk.foundation.same.a_2.m);
            if (!TextUtils.isEmpty(queryParameter)) {
                clickUrlMode = Integer.parseInt(queryParameter);
            }
        } catch (Throwable unused) {
            // malformed notice URL or parameter: keep mode 0
        }

        boolean isMddClickMode = false;
        // Only mode 2 sets the flag. For example, a parameter of "2" gives true, while "1", a
        // missing parameter or an unparseable one gives false.
        if (clickUrlMode == 2) {
            isMddClickMode = true;
        }

        // The flag is set on m before m is passed to the handler, and both happen before the
        // campaign is passed.
        m.a(isMddClickMode);
        getClickHandler().a(m);

        getClickHandler().a(campaignEx);


        com.mbridge.msdk.video.module.report.b.a(com.mbridge.msdk.foundation.controller.c.n().d(), campaignEx);
    }

}
