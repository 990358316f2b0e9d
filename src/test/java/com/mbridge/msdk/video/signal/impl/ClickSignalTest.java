/*
 * Robolectric tests of the ad SDK's signal class l. They check that its device call nests device
 * info under "device". They also check that a click reads click_mode from the campaign's notice
 * URL, turning the setting's mddClickMode on for 2 and off for every other value tried, and then
 * passes the campaign to both the click handler and the click report.
 */
package com.mbridge.msdk.video.signal.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.video.module.report.b;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickSignalTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startSdk() {
        // Runs before each test, so the controller already holds the app context when the signal
        // code runs.
        c.n().init(app);
    }

    private static CampaignEx campaign(String noticeUrl) {
        CampaignEx campaign = new CampaignEx();
        campaign.setNoticeUrl(noticeUrl);
        return campaign;
    }

    @Test
    public void putsDeviceInfoUnderDevice() throws Exception {
        JSONObject signal = new JSONObject();
        // a(JSONObject) fills the given object in place, and the model under "device" must equal
        // Build.MODEL.
        new l().a(signal);
        assertEquals(Build.MODEL, signal.getJSONObject("device").getString("model"));
    }

    @Test
    public void clickModeTwoTurnsMddOnAndReachesHandlerAndReport() {
        l signal = new l();
        // The unit id is set before the click because the test expects the click handler to be
        // created with it.
        signal.j = "unit-7";
        CampaignEx campaign = campaign("https://ads.test/notice?id=1&click_mode=2");

        signal.a(campaign, app);

        assertTrue(signal.m.mddClickMode);
        // The click handler receives the same setting object, not a copy.
        assertSame(signal.m, signal.l.setting);
        assertEquals("unit-7", signal.l.unitId);
        assertEquals(List.of(campaign), signal.l.clickedCampaigns);
        // The report list is static and shared by every test, so only its last entry is checked.
        assertSame(campaign, b.reportedCampaigns.get(b.reportedCampaigns.size() - 1));
    }

    @Test
    public void otherModesTurnMddOff() {
        for (String noticeUrl : Arrays.asList("https://ads.test/notice?click_mode=1",
                "https://ads.test/notice?id=1", "https://ads.test/notice?click_mode=two", null)) {
            l signal = new l();
            // A mode-2 click first turns mddClickMode on, so each case proves that the later click
            // turns it off again.
            signal.a(campaign("https://ads.test/notice?click_mode=2"), app);
            CampaignEx campaign = campaign(noticeUrl);

            signal.a(campaign, app);

            // The notice URL serves as the assertion message, which names the failing case.
            assertFalse(noticeUrl, signal.m.mddClickMode);
            // Index 1 is used because the same handler keeps the campaigns from both clicks on
            // this signal.
            assertSame(campaign, signal.l.clickedCampaigns.get(1));
        }
    }
}
