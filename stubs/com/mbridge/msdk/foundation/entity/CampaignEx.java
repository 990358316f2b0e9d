// Stand-in for the bundled ad SDK's campaign, which is not rebuilt: only its notice URL.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private String noticeUrl;

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
