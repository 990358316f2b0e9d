// Stand-in for the bundled ad SDK's click report, which is not rebuilt: it keeps the campaigns
// that were reported.
package com.mbridge.msdk.video.module.report;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final List<CampaignEx> reportedCampaigns = new ArrayList<>();

    public static void a(Context context, CampaignEx campaign) {
        reportedCampaigns.add(campaign);
    }
}
