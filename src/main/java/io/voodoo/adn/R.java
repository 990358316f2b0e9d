package io.voodoo.adn;

public final class R {
    private R() {}

    public static final class color {
        public static final int adn__button_progress = 2131099680;
        public static final int adn__end_screen_bgd = 2131099681;
        public static final int adn__end_screen_cta_bgd = 2131099682;
        public static final int adn__end_screen_text_tint = 2131099683;
        public static final int adn__fullscreen_ad_bgd = 2131099684;
        public static final int adn__player_button_bgd = 2131099685;
        public static final int adn__player_button_tint = 2131099686;
        public static final int adn__player_progress_bar = 2131099687;
        public static final int adn__player_text_button_bgd = 2131099688;
        public static final int adn__player_text_button_tint = 2131099689;

        private color() {}
    }

    public static final class dimen {
        public static final int adn__button_left_right_margin = 2131165277;
        public static final int adn__button_size = 2131165278;
        public static final int adn__button_top_bottom_margin = 2131165279;
        public static final int adn__countdown_padding = 2131165280;
        public static final int adn__countdown_size = 2131165281;
        public static final int adn__text_button_height = 2131165282;
        public static final int adn_player_button_margin = 2131165283;

        private dimen() {}
    }

    public static final class drawable {
        public static final int adn__circular_progressbar = 2131230815;
        public static final int adn__end_screen_button_bgd = 2131230816;
        public static final int adn__ic_close = 2131230817;
        public static final int adn__ic_info = 2131230818;
        public static final int adn__ic_pause = 2131230819;
        public static final int adn__ic_play = 2131230820;
        public static final int adn__ic_skip = 2131230821;
        public static final int adn__ic_volume_off = 2131230822;
        public static final int adn__ic_volume_up = 2131230823;
        public static final int adn__icon_button_bgd = 2131230824;
        public static final int adn__media_preview_bgd = 2131230825;
        public static final int adn__progress_bar = 2131230826;
        public static final int adn__text_button_bgd = 2131230827;

        private drawable() {}
    }

    public static final class id {
        public static final int adn__companionCloseButton = 2131361877;
        public static final int adn__companionContentLayout = 2131361878;
        public static final int adn__companionPrivacyButton = 2131361879;
        public static final int adn__companionRenderer = 2131361880;
        public static final int adn__compositeAdCloseButton = 2131361881;
        public static final int adn__compositeAdContentLayout = 2131361882;
        public static final int adn__compositeAdLayout = 2131361883;
        public static final int adn__compositeAdPrivacyButton = 2131361884;
        public static final int adn__compositeAdRender = 2131361885;
        public static final int adn__countdownButtonIcon = 2131361886;
        public static final int adn__countdownButtonProgress = 2131361887;
        public static final int adn__countdownButtonText = 2131361888;
        public static final int adn__countdownClickZone = 2131361889;
        public static final int adn__ctaButton = 2131361890;
        public static final int adn__endScreeIcon = 2131361891;
        public static final int adn__endScreeName = 2131361892;
        public static final int adn__endScreenClickThroughView = 2131361893;
        public static final int adn__endScreenCloseButton = 2131361894;
        public static final int adn__endScreenCtaButton = 2131361895;
        public static final int adn__endScreenRender = 2131361896;
        public static final int adn__genericButtonClickZone = 2131361897;
        public static final int adn__genericButtonIcon = 2131361898;
        public static final int adn__linearPrivacyButton = 2131361899;
        public static final int adn__linearRenderer = 2131361900;
        public static final int adn__linearSkipButton = 2131361901;
        public static final int adn__linearVideoView = 2131361902;
        public static final int adn__nativeMediaContentContainer = 2131361903;
        public static final int adn__nativeMediaPreviewContainer = 2131361904;
        public static final int adn__nativeMediaPreviewContentContainer = 2131361905;
        public static final int adn__nativeVideoClickThroughView = 2131361906;
        public static final int adn__nativeVideoMuteButton = 2131361907;
        public static final int adn__nativeVideoPlayButton = 2131361908;
        public static final int adn__nativeVideoView = 2131361909;
        public static final int adn__vastLayout = 2131361910;
        public static final int adn__videoClickThroughView = 2131361911;
        public static final int adn__videoMuteButton = 2131361912;
        public static final int adn__videoPlayerView = 2131361913;
        public static final int adn__videoProgressBar = 2131361914;
        public static final int adn__webStreamAdLayout = 2131361915;
        public static final int adn__webStreamAdRender = 2131361916;

        private id() {}
    }

    public static final class layout {
        public static final int adn__activity_compositead = 2131558433;
        public static final int adn__activity_vast = 2131558434;
        public static final int adn__activity_webstreamad = 2131558435;
        public static final int adn__view_companion_renderer = 2131558436;
        public static final int adn__view_composite_ad_renderer = 2131558437;
        public static final int adn__view_countdown_button = 2131558438;
        public static final int adn__view_endscreen_renderer = 2131558439;
        public static final int adn__view_icon_button = 2131558440;
        public static final int adn__view_linear_renderer = 2131558441;
        public static final int adn__view_media_controls = 2131558442;
        public static final int adn__view_native_media = 2131558443;
        public static final int adn__view_native_video = 2131558444;
        public static final int adn__view_video = 2131558445;

        private layout() {}
    }

    public static final class string {
        public static final int adn__install = 2131886115;
        public static final int adn__learn_more = 2131886116;

        private string() {}
    }

    public static final class style {
        public static final int AdnFullscreenAdActivity = 2131951616;

        private style() {}
    }
}
