package com.zj.zjdsp;

public final class R {
    private R() {}

    public static final class attr {
        public static int auto_play = com.zj.zjdePro.R.attr.g0;
        public static int metaButtonBarButtonStyle = com.zj.zjdePro.R.attr.Tc;
        public static int metaButtonBarStyle = com.zj.zjdePro.R.attr.Uc;

        private attr() {}
    }

    public static final class color {
        public static int actionbar_default = com.zj.zjdePro.R.color.B;
        public static int actionbar_press = com.zj.zjdePro.R.color.C;
        public static int adapter_transfer_xgt_1 = com.zj.zjdePro.R.color.D;
        public static int adapter_transfer_xgt_2 = com.zj.zjdePro.R.color.E;
        public static int add_now_update = com.zj.zjdePro.R.color.F;
        public static int alibc_transparent = com.zj.zjdePro.R.color.G;
        public static int base_title_color = com.zj.zjdePro.R.color.O;
        public static int bg_color = com.zj.zjdePro.R.color.P;
        public static int bg_end = com.zj.zjdePro.R.color.Q;
        public static int bg_start = com.zj.zjdePro.R.color.R;
        public static int black_overlay = com.zj.zjdePro.R.color.T;
        public static int c0lor6 = com.zj.zjdePro.R.color.d0;
        public static int cc = com.zj.zjdePro.R.color.i0;
        public static int checkcolor = com.zj.zjdePro.R.color.k0;
        public static int code_color = com.zj.zjdePro.R.color.l0;
        public static int colorAccent = com.zj.zjdePro.R.color.m0;
        public static int colorPageBg = com.zj.zjdePro.R.color.n0;
        public static int colorPrimary = com.zj.zjdePro.R.color.o0;
        public static int colorPrimaryDark = com.zj.zjdePro.R.color.p0;
        public static int colorTheme = com.zj.zjdePro.R.color.q0;
        public static int color_abc = com.zj.zjdePro.R.color.r0;
        public static int commission_un = com.zj.zjdePro.R.color.s0;
        public static int contents_text = com.zj.zjdePro.R.color.t0;
        public static int coupon_title_color = com.zj.zjdePro.R.color.u0;
        public static int dialog_bg = com.zj.zjdePro.R.color.h1;
        public static int encode_view = com.zj.zjdePro.R.color.n1;
        public static int error_color_material = com.zj.zjdePro.R.color.o1;
        public static int exend_color = com.zj.zjdePro.R.color.r1;
        public static int general_black_txt_color = com.zj.zjdePro.R.color.u1;
        public static int general_txt_color = com.zj.zjdePro.R.color.v1;
        public static int gray_33_text = com.zj.zjdePro.R.color.w1;
        public static int gray_45_text = com.zj.zjdePro.R.color.x1;
        public static int gray_4f_text = com.zj.zjdePro.R.color.y1;
        public static int gray_66_text = com.zj.zjdePro.R.color.z1;
        public static int gray_75_text = com.zj.zjdePro.R.color.A1;
        public static int gray_99_text = com.zj.zjdePro.R.color.B1;
        public static int gray_9d_text = com.zj.zjdePro.R.color.C1;
        public static int gray_a2_text = com.zj.zjdePro.R.color.D1;
        public static int gray_a8_text = com.zj.zjdePro.R.color.E1;
        public static int gray_b2_text = com.zj.zjdePro.R.color.F1;
        public static int gray_d4_line = com.zj.zjdePro.R.color.G1;
        public static int gray_e1_line = com.zj.zjdePro.R.color.H1;
        public static int gray_e3_bg = com.zj.zjdePro.R.color.I1;
        public static int gray_e6_line = com.zj.zjdePro.R.color.J1;
        public static int gray_ed_line = com.zj.zjdePro.R.color.K1;
        public static int gray_f1_bg = com.zj.zjdePro.R.color.L1;
        public static int gray_f4_bg = com.zj.zjdePro.R.color.M1;
        public static int gray_f5_bg = com.zj.zjdePro.R.color.N1;
        public static int gray_f9_bg = com.zj.zjdePro.R.color.O1;
        public static int green1 = com.zj.zjdePro.R.color.P1;
        public static int grgray = com.zj.zjdePro.R.color.Q1;
        public static int halving_line = com.zj.zjdePro.R.color.R1;
        public static int header = com.zj.zjdePro.R.color.S1;
        public static int help_button_view = com.zj.zjdePro.R.color.T1;
        public static int help_view = com.zj.zjdePro.R.color.U1;
        public static int item_tv_red = com.zj.zjdePro.R.color.Y1;
        public static int ksw_md_ripple_checked = com.zj.zjdePro.R.color.f3;
        public static int ksw_md_ripple_normal = com.zj.zjdePro.R.color.g3;
        public static int ksw_md_solid_checked = com.zj.zjdePro.R.color.h3;
        public static int ksw_md_solid_checked_disable = com.zj.zjdePro.R.color.i3;
        public static int ksw_md_solid_disable = com.zj.zjdePro.R.color.j3;
        public static int ksw_md_solid_normal = com.zj.zjdePro.R.color.k3;
        public static int ksw_md_solid_shadow = com.zj.zjdePro.R.color.l3;
        public static int no_alipay = com.zj.zjdePro.R.color.W4;
        public static int order_head = com.zj.zjdePro.R.color.a5;
        public static int order_title_color = com.zj.zjdePro.R.color.b5;
        public static int possible_result_points = com.zj.zjdePro.R.color.e5;
        public static int progress = com.zj.zjdePro.R.color.n5;
        public static int progress_color = com.zj.zjdePro.R.color.o5;
        public static int recycler_swipe_color_loading_color1 = com.zj.zjdePro.R.color.t5;
        public static int recycler_swipe_color_loading_color2 = com.zj.zjdePro.R.color.u5;
        public static int recycler_swipe_color_loading_color3 = com.zj.zjdePro.R.color.v5;
        public static int recycler_swipe_color_text_gray = com.zj.zjdePro.R.color.w5;
        public static int red_bark = com.zj.zjdePro.R.color.x5;
        public static int red_normal = com.zj.zjdePro.R.color.y5;
        public static int red_pressed = com.zj.zjdePro.R.color.z5;
        public static int red_xigua = com.zj.zjdePro.R.color.A5;
        public static int red_xigua2 = com.zj.zjdePro.R.color.B5;
        public static int red_xigua_title = com.zj.zjdePro.R.color.C5;
        public static int result_image_border = com.zj.zjdePro.R.color.D5;
        public static int result_minor_text = com.zj.zjdePro.R.color.E5;
        public static int result_points = com.zj.zjdePro.R.color.F5;
        public static int result_text = com.zj.zjdePro.R.color.G5;
        public static int result_view = com.zj.zjdePro.R.color.H5;
        public static int sbc_header_text = com.zj.zjdePro.R.color.K5;
        public static int sbc_header_view = com.zj.zjdePro.R.color.L5;
        public static int sbc_layout_view = com.zj.zjdePro.R.color.M5;
        public static int sbc_list_item = com.zj.zjdePro.R.color.N5;
        public static int sbc_page_number_text = com.zj.zjdePro.R.color.O5;
        public static int sbc_snippet_text = com.zj.zjdePro.R.color.P5;
        public static int search_cancel_color = com.zj.zjdePro.R.color.Q5;
        public static int share_text = com.zj.zjdePro.R.color.V5;
        public static int share_view = com.zj.zjdePro.R.color.W5;
        public static int spinner_select = com.zj.zjdePro.R.color.X5;
        public static int status_text = com.zj.zjdePro.R.color.Y5;
        public static int status_view = com.zj.zjdePro.R.color.Z5;
        public static int team_task_complete = com.zj.zjdePro.R.color.i6;
        public static int team_vip = com.zj.zjdePro.R.color.j6;
        public static int title_color = com.zj.zjdePro.R.color.p6;
        public static int transparent = com.zj.zjdePro.R.color.s6;
        public static int txt_set_color = com.zj.zjdePro.R.color.B6;
        public static int uncheckcolor = com.zj.zjdePro.R.color.C6;
        public static int unexend_color = com.zj.zjdePro.R.color.D6;
        public static int unselet_tab = com.zj.zjdePro.R.color.E6;
        public static int user_bg = com.zj.zjdePro.R.color.F6;
        public static int user_default_header_color = com.zj.zjdePro.R.color.G6;
        public static int user_title_color = com.zj.zjdePro.R.color.H6;
        public static int user_tool_bar = com.zj.zjdePro.R.color.I6;
        public static int viewfinder_frame = com.zj.zjdePro.R.color.J6;
        public static int viewfinder_laser = com.zj.zjdePro.R.color.K6;
        public static int viewfinder_mask = com.zj.zjdePro.R.color.L6;
        public static int vip1 = com.zj.zjdePro.R.color.M6;
        public static int white_translucent = com.zj.zjdePro.R.color.O6;
        public static int withdraw1 = com.zj.zjdePro.R.color.P6;
        public static int withdraw2 = com.zj.zjdePro.R.color.Q6;
        public static int yellow = com.zj.zjdePro.R.color.R6;
        public static int yellow2 = com.zj.zjdePro.R.color.S6;
        public static int yellow_92_bg = com.zj.zjdePro.R.color.T6;
        public static int yellow_guan_statue = com.zj.zjdePro.R.color.U6;
        public static int zj_black = com.zj.zjdePro.R.color.V6;
        public static int zj_white = com.zj.zjdePro.R.color.W6;

        private color() {}
    }

    public static final class drawable {
        public static int ad_ll_shape = com.zj.zjdePro.R.drawable.I0;
        public static int ad_ll_shape_bottom = com.zj.zjdePro.R.drawable.J0;
        public static int ad_ll_shape_oval = com.zj.zjdePro.R.drawable.K0;
        public static int animation = com.zj.zjdePro.R.drawable.L0;
        public static int button_circle_shape = com.zj.zjdePro.R.drawable.Y0;
        public static int zj_ad_logo_reward_full_ = com.zj.zjdePro.R.drawable.Fe;
        public static int zj_ad_logo_small_ = com.zj.zjdePro.R.drawable.Ge;
        public static int zj_close_circle_icon = com.zj.zjdePro.R.drawable.Me;
        public static int zj_close_move_details_normal = com.zj.zjdePro.R.drawable.Ne;
        public static int zj_close_move_details_pressed = com.zj.zjdePro.R.drawable.Oe;
        public static int zj_close_white = com.zj.zjdePro.R.drawable.Pe;
        public static int zj_dsp_bg_circle = com.zj.zjdePro.R.drawable.Ue;
        public static int zj_new_pause_video = com.zj.zjdePro.R.drawable.Ye;
        public static int zj_new_play_video = com.zj.zjdePro.R.drawable.Ze;
        public static int zj_skip_circle = com.zj.zjdePro.R.drawable.cf;
        public static int zj_splash_mute = com.zj.zjdePro.R.drawable.df;
        public static int zj_splash_unmute = com.zj.zjdePro.R.drawable.ef;

        private drawable() {}
    }

    public static final class id {
        public static int zj_ad_RewardVideoView = com.zj.zjdePro.R.id.hr;
        public static int zj_ad_info_bottom_ll = com.zj.zjdePro.R.id.ir;
        public static int zj_ad_info_ll = com.zj.zjdePro.R.id.kr;
        public static int zj_button_close = com.zj.zjdePro.R.id.qr;
        public static int zj_button_dismiss = com.zj.zjdePro.R.id.rr;
        public static int zj_button_mute = com.zj.zjdePro.R.id.sr;
        public static int zj_button_play = com.zj.zjdePro.R.id.tr;
        public static int zj_button_skip = com.zj.zjdePro.R.id.ur;
        public static int zj_button_state = com.zj.zjdePro.R.id.vr;
        public static int zj_button_state_bottom = com.zj.zjdePro.R.id.wr;
        public static int zj_image_ad = com.zj.zjdePro.R.id.Kr;
        public static int zj_image_logo = com.zj.zjdePro.R.id.Lr;
        public static int zj_image_logo_bottom = com.zj.zjdePro.R.id.Mr;
        public static int zj_infoView_ad = com.zj.zjdePro.R.id.Tr;
        public static int zj_mediaView_video = com.zj.zjdePro.R.id.cs;
        public static int zj_textView_desc = com.zj.zjdePro.R.id.Gs;
        public static int zj_textView_title = com.zj.zjdePro.R.id.Hs;
        public static int zj_tt_ad_desc = com.zj.zjdePro.R.id.Ls;
        public static int zj_tt_ad_desc_bottom = com.zj.zjdePro.R.id.Ms;
        public static int zj_tt_ad_title = com.zj.zjdePro.R.id.Ns;
        public static int zj_tt_ad_title_bottom = com.zj.zjdePro.R.id.Os;
        public static int zj_videoView_ad = com.zj.zjdePro.R.id.Ps;
        public static int zj_videoView_ad_pb = com.zj.zjdePro.R.id.Qs;
        public static int zj_video_button_countDown = com.zj.zjdePro.R.id.Rs;
        public static int zj_view_adMark = com.zj.zjdePro.R.id.Ss;
        public static int zj_view_adMark_bottom = com.zj.zjdePro.R.id.Ts;
        public static int zj_webView_dsp_ad_page = com.zj.zjdePro.R.id.Us;

        private id() {}
    }

    public static final class layout {
        public static int activity_zj_dsp_page = com.zj.zjdePro.R.layout.D;
        public static int activity_zj_dsp_reward_video = com.zj.zjdePro.R.layout.E;
        public static int zj_dsp_ad_banner_view = com.zj.zjdePro.R.layout.U6;
        public static int zj_dsp_ad_feed_full_video_view = com.zj.zjdePro.R.layout.V6;
        public static int zj_dsp_ad_feed_view_image = com.zj.zjdePro.R.layout.W6;
        public static int zj_dsp_ad_feed_view_image_bottom = com.zj.zjdePro.R.layout.X6;
        public static int zj_dsp_ad_feed_view_image_left = com.zj.zjdePro.R.layout.Y6;
        public static int zj_dsp_ad_feed_view_image_right = com.zj.zjdePro.R.layout.Z6;
        public static int zj_dsp_ad_feed_view_image_top = com.zj.zjdePro.R.layout.a7;
        public static int zj_dsp_ad_info = com.zj.zjdePro.R.layout.b7;
        public static int zj_dsp_ad_info_bottom = com.zj.zjdePro.R.layout.c7;
        public static int zj_dsp_ad_interstitial_view = com.zj.zjdePro.R.layout.d7;
        public static int zj_dsp_ad_mark = com.zj.zjdePro.R.layout.e7;
        public static int zj_dsp_ad_media_view = com.zj.zjdePro.R.layout.f7;
        public static int zj_dsp_ad_reward_video_view = com.zj.zjdePro.R.layout.g7;
        public static int zj_dsp_ad_splash_view = com.zj.zjdePro.R.layout.h7;

        private layout() {}
    }

    public static final class string {
        public static int dummy_button = com.zj.zjdePro.R.string.g0;
        public static int dummy_content = com.zj.zjdePro.R.string.h0;
        public static int first_fragment_label = com.zj.zjdePro.R.string.n0;
        public static int hello_first_fragment = com.zj.zjdePro.R.string.r0;
        public static int hello_second_fragment = com.zj.zjdePro.R.string.s0;
        public static int next = com.zj.zjdePro.R.string.r3;
        public static int previous = com.zj.zjdePro.R.string.C3;
        public static int second_fragment_label = com.zj.zjdePro.R.string.F3;
        public static int title_activity_ad_page = com.zj.zjdePro.R.string.V3;
        public static int title_activity_z_reward_video = com.zj.zjdePro.R.string.Y3;
        public static int title_activity_zj_dsp_reward_video = com.zj.zjdePro.R.string.Z3;

        private string() {}
    }

    public static final class style {
        public static int FullscreenActionBarStyle = com.zj.zjdePro.R.style.A3;
        public static int FullscreenTheme2 = com.zj.zjdePro.R.style.B3;
        public static int ImageView_Feed_Image_LR = com.zj.zjdePro.R.style.C3;
        public static int ImageView_Feed_Image_TB = com.zj.zjdePro.R.style.D3;
        public static int ShowFullScreenDialog = com.zj.zjdePro.R.style.Q4;
        public static int ShowImageDialog = com.zj.zjdePro.R.style.R4;
        public static int TextView_Feed_Desc = com.zj.zjdePro.R.style.P6;
        public static int TextView_Feed_Title = com.zj.zjdePro.R.style.Q6;

        private style() {}
    }

    public static final class styleable {
        public static int[] ButtonBarContainerTheme = com.zj.zjdePro.R.styleable.R4;
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = com.zj.zjdePro.R.styleable.S4;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = com.zj.zjdePro.R.styleable.T4;
        public static int[] GifImageView = com.zj.zjdePro.R.styleable.Qe;
        public static int GifImageView_auto_play = com.zj.zjdePro.R.styleable.Re;

        private styleable() {}
    }
}
