// Stand-in for the bundled ad SDK's click handler, which is not rebuilt: it keeps the click
// setting and the campaigns that it is handed.
package com.mbridge.msdk.click;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.signal.impl.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final String unitId;
    public d.ClickSetting setting;
    public final List<CampaignEx> clickedCampaigns = new ArrayList<>();

    public a_2(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void a(d.ClickSetting setting) {
        this.setting = setting;
    }

    public void a(CampaignEx campaign) {
        clickedCampaigns.add(campaign);
    }
}
