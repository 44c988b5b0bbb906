package com.zj.zjdePro;

/**
 * 资源短名：com.zj.zjdsp.R 读取的字段，各指向它所配对的资源
 */
public final class R {
    private R() {}

    public static final class attr {
        public static int g0 = com.example.golddwendwen_app.R.attr.auto_play;
        public static int Tc = com.example.golddwendwen_app.R.attr.metaButtonBarButtonStyle;
        public static int Uc = com.example.golddwendwen_app.R.attr.metaButtonBarStyle;

        private attr() {}
    }

    public static final class color {
        public static int B = com.example.golddwendwen_app.R.color.actionbar_default;
        public static int C = com.example.golddwendwen_app.R.color.actionbar_press;
        public static int D = com.example.golddwendwen_app.R.color.adapter_transfer_xgt_1;
        public static int E = com.example.golddwendwen_app.R.color.adapter_transfer_xgt_2;
        public static int F = com.example.golddwendwen_app.R.color.add_now_update;
        public static int G = com.example.golddwendwen_app.R.color.alibc_transparent;
        public static int O = com.example.golddwendwen_app.R.color.base_title_color;
        public static int P = com.example.golddwendwen_app.R.color.bg_color;
        public static int Q = com.example.golddwendwen_app.R.color.bg_end;
        public static int R = com.example.golddwendwen_app.R.color.bg_start;
        public static int T = com.example.golddwendwen_app.R.color.black_overlay;
        public static int d0 = com.example.golddwendwen_app.R.color.c0lor6;
        public static int i0 = com.example.golddwendwen_app.R.color.cc;
        public static int k0 = com.example.golddwendwen_app.R.color.checkcolor;
        public static int l0 = com.example.golddwendwen_app.R.color.code_color;
        public static int m0 = com.example.golddwendwen_app.R.color.colorAccent;
        public static int n0 = com.example.golddwendwen_app.R.color.colorPageBg;
        public static int o0 = com.example.golddwendwen_app.R.color.colorPrimary;
        public static int p0 = com.example.golddwendwen_app.R.color.colorPrimaryDark;
        public static int q0 = com.example.golddwendwen_app.R.color.colorTheme;
        public static int r0 = com.example.golddwendwen_app.R.color.color_abc;
        public static int s0 = com.example.golddwendwen_app.R.color.commission_un;
        public static int t0 = com.example.golddwendwen_app.R.color.contents_text;
        public static int u0 = com.example.golddwendwen_app.R.color.coupon_title_color;
        public static int h1 = com.example.golddwendwen_app.R.color.dialog_bg;
        public static int n1 = com.example.golddwendwen_app.R.color.encode_view;
        public static int o1 = com.example.golddwendwen_app.R.color.error_color_material;
        public static int r1 = com.example.golddwendwen_app.R.color.exend_color;
        public static int u1 = com.example.golddwendwen_app.R.color.general_black_txt_color;
        public static int v1 = com.example.golddwendwen_app.R.color.general_txt_color;
        public static int w1 = com.example.golddwendwen_app.R.color.gray_33_text;
        public static int x1 = com.example.golddwendwen_app.R.color.gray_45_text;
        public static int y1 = com.example.golddwendwen_app.R.color.gray_4f_text;
        public static int z1 = com.example.golddwendwen_app.R.color.gray_66_text;
        public static int A1 = com.example.golddwendwen_app.R.color.gray_75_text;
        public static int B1 = com.example.golddwendwen_app.R.color.gray_99_text;
        public static int C1 = com.example.golddwendwen_app.R.color.gray_9d_text;
        public static int D1 = com.example.golddwendwen_app.R.color.gray_a2_text;
        public static int E1 = com.example.golddwendwen_app.R.color.gray_a8_text;
        public static int F1 = com.example.golddwendwen_app.R.color.gray_b2_text;
        public static int G1 = com.example.golddwendwen_app.R.color.gray_d4_line;
        public static int H1 = com.example.golddwendwen_app.R.color.gray_e1_line;
        public static int I1 = com.example.golddwendwen_app.R.color.gray_e3_bg;
        public static int J1 = com.example.golddwendwen_app.R.color.gray_e6_line;
        public static int K1 = com.example.golddwendwen_app.R.color.gray_ed_line;
        public static int L1 = com.example.golddwendwen_app.R.color.gray_f1_bg;
        public static int M1 = com.example.golddwendwen_app.R.color.gray_f4_bg;
        public static int N1 = com.example.golddwendwen_app.R.color.gray_f5_bg;
        public static int O1 = com.example.golddwendwen_app.R.color.gray_f9_bg;
        public static int P1 = com.example.golddwendwen_app.R.color.green1;
        public static int Q1 = com.example.golddwendwen_app.R.color.grgray;
        public static int R1 = com.example.golddwendwen_app.R.color.halving_line;
        public static int S1 = com.example.golddwendwen_app.R.color.header;
        public static int T1 = com.example.golddwendwen_app.R.color.help_button_view;
        public static int U1 = com.example.golddwendwen_app.R.color.help_view;
        public static int Y1 = com.example.golddwendwen_app.R.color.item_tv_red;
        public static int f3 = com.example.golddwendwen_app.R.color.ksw_md_ripple_checked;
        public static int g3 = com.example.golddwendwen_app.R.color.ksw_md_ripple_normal;
        public static int h3 = com.example.golddwendwen_app.R.color.ksw_md_solid_checked;
        public static int i3 = com.example.golddwendwen_app.R.color.ksw_md_solid_checked_disable;
        public static int j3 = com.example.golddwendwen_app.R.color.ksw_md_solid_disable;
        public static int k3 = com.example.golddwendwen_app.R.color.ksw_md_solid_normal;
        public static int l3 = com.example.golddwendwen_app.R.color.ksw_md_solid_shadow;
        public static int W4 = com.example.golddwendwen_app.R.color.no_alipay;
        public static int a5 = com.example.golddwendwen_app.R.color.order_head;
        public static int b5 = com.example.golddwendwen_app.R.color.order_title_color;
        public static int e5 = com.example.golddwendwen_app.R.color.possible_result_points;
        public static int n5 = com.example.golddwendwen_app.R.color.progress;
        public static int o5 = com.example.golddwendwen_app.R.color.progress_color;
        public static int t5 = com.example.golddwendwen_app.R.color.recycler_swipe_color_loading_color1;
        public static int u5 = com.example.golddwendwen_app.R.color.recycler_swipe_color_loading_color2;
        public static int v5 = com.example.golddwendwen_app.R.color.recycler_swipe_color_loading_color3;
        public static int w5 = com.example.golddwendwen_app.R.color.recycler_swipe_color_text_gray;
        public static int x5 = com.example.golddwendwen_app.R.color.red_bark;
        public static int y5 = com.example.golddwendwen_app.R.color.red_normal;
        public static int z5 = com.example.golddwendwen_app.R.color.red_pressed;
        public static int A5 = com.example.golddwendwen_app.R.color.red_xigua;
        public static int B5 = com.example.golddwendwen_app.R.color.red_xigua2;
        public static int C5 = com.example.golddwendwen_app.R.color.red_xigua_title;
        public static int D5 = com.example.golddwendwen_app.R.color.result_image_border;
        public static int E5 = com.example.golddwendwen_app.R.color.result_minor_text;
        public static int F5 = com.example.golddwendwen_app.R.color.result_points;
        public static int G5 = com.example.golddwendwen_app.R.color.result_text;
        public static int H5 = com.example.golddwendwen_app.R.color.result_view;
        public static int K5 = com.example.golddwendwen_app.R.color.sbc_header_text;
        public static int L5 = com.example.golddwendwen_app.R.color.sbc_header_view;
        public static int M5 = com.example.golddwendwen_app.R.color.sbc_layout_view;
        public static int N5 = com.example.golddwendwen_app.R.color.sbc_list_item;
        public static int O5 = com.example.golddwendwen_app.R.color.sbc_page_number_text;
        public static int P5 = com.example.golddwendwen_app.R.color.sbc_snippet_text;
        public static int Q5 = com.example.golddwendwen_app.R.color.search_cancel_color;
        public static int V5 = com.example.golddwendwen_app.R.color.share_text;
        public static int W5 = com.example.golddwendwen_app.R.color.share_view;
        public static int X5 = com.example.golddwendwen_app.R.color.spinner_select;
        public static int Y5 = com.example.golddwendwen_app.R.color.status_text;
        public static int Z5 = com.example.golddwendwen_app.R.color.status_view;
        public static int i6 = com.example.golddwendwen_app.R.color.team_task_complete;
        public static int j6 = com.example.golddwendwen_app.R.color.team_vip;
        public static int p6 = com.example.golddwendwen_app.R.color.title_color;
        public static int s6 = com.example.golddwendwen_app.R.color.transparent;
        public static int B6 = com.example.golddwendwen_app.R.color.txt_set_color;
        public static int C6 = com.example.golddwendwen_app.R.color.uncheckcolor;
        public static int D6 = com.example.golddwendwen_app.R.color.unexend_color;
        public static int E6 = com.example.golddwendwen_app.R.color.unselet_tab;
        public static int F6 = com.example.golddwendwen_app.R.color.user_bg;
        public static int G6 = com.example.golddwendwen_app.R.color.user_default_header_color;
        public static int H6 = com.example.golddwendwen_app.R.color.user_title_color;
        public static int I6 = com.example.golddwendwen_app.R.color.user_tool_bar;
        public static int J6 = com.example.golddwendwen_app.R.color.viewfinder_frame;
        public static int K6 = com.example.golddwendwen_app.R.color.viewfinder_laser;
        public static int L6 = com.example.golddwendwen_app.R.color.viewfinder_mask;
        public static int M6 = com.example.golddwendwen_app.R.color.vip1;
        public static int O6 = com.example.golddwendwen_app.R.color.white_translucent;
        public static int P6 = com.example.golddwendwen_app.R.color.withdraw1;
        public static int Q6 = com.example.golddwendwen_app.R.color.withdraw2;
        public static int R6 = com.example.golddwendwen_app.R.color.yellow;
        public static int S6 = com.example.golddwendwen_app.R.color.yellow2;
        public static int T6 = com.example.golddwendwen_app.R.color.yellow_92_bg;
        public static int U6 = com.example.golddwendwen_app.R.color.yellow_guan_statue;
        public static int V6 = com.example.golddwendwen_app.R.color.zj_black;
        public static int W6 = com.example.golddwendwen_app.R.color.zj_white;

        private color() {}
    }

    public static final class drawable {
        public static int I0 = com.example.golddwendwen_app.R.drawable.ad_ll_shape;
        public static int J0 = com.example.golddwendwen_app.R.drawable.ad_ll_shape_bottom;
        public static int K0 = com.example.golddwendwen_app.R.drawable.ad_ll_shape_oval;
        public static int L0 = com.example.golddwendwen_app.R.drawable.animation;
        public static int Y0 = com.example.golddwendwen_app.R.drawable.button_circle_shape;
        public static int Fe = com.example.golddwendwen_app.R.drawable.zj_ad_logo_reward_full_;
        public static int Ge = com.example.golddwendwen_app.R.drawable.zj_ad_logo_small_;
        public static int Me = com.example.golddwendwen_app.R.drawable.zj_close_circle_icon;
        public static int Ne = com.example.golddwendwen_app.R.drawable.zj_close_move_details_normal;
        public static int Oe = com.example.golddwendwen_app.R.drawable.zj_close_move_details_pressed;
        public static int Pe = com.example.golddwendwen_app.R.drawable.zj_close_white;
        public static int Ue = com.example.golddwendwen_app.R.drawable.zj_dsp_bg_circle;
        public static int Ye = com.example.golddwendwen_app.R.drawable.zj_new_pause_video;
        public static int Ze = com.example.golddwendwen_app.R.drawable.zj_new_play_video;
        public static int cf = com.example.golddwendwen_app.R.drawable.zj_skip_circle;
        public static int df = com.example.golddwendwen_app.R.drawable.zj_splash_mute;
        public static int ef = com.example.golddwendwen_app.R.drawable.zj_splash_unmute;

        private drawable() {}
    }

    public static final class id {
        public static int hr = com.example.golddwendwen_app.R.id.zj_ad_RewardVideoView;
        public static int ir = com.example.golddwendwen_app.R.id.zj_ad_info_bottom_ll;
        public static int kr = com.example.golddwendwen_app.R.id.zj_ad_info_ll;
        public static int qr = com.example.golddwendwen_app.R.id.zj_button_close;
        public static int rr = com.example.golddwendwen_app.R.id.zj_button_dismiss;
        public static int sr = com.example.golddwendwen_app.R.id.zj_button_mute;
        public static int tr = com.example.golddwendwen_app.R.id.zj_button_play;
        public static int ur = com.example.golddwendwen_app.R.id.zj_button_skip;
        public static int vr = com.example.golddwendwen_app.R.id.zj_button_state;
        public static int wr = com.example.golddwendwen_app.R.id.zj_button_state_bottom;
        public static int Kr = com.example.golddwendwen_app.R.id.zj_image_ad;
        public static int Lr = com.example.golddwendwen_app.R.id.zj_image_logo;
        public static int Mr = com.example.golddwendwen_app.R.id.zj_image_logo_bottom;
        public static int Tr = com.example.golddwendwen_app.R.id.zj_infoView_ad;
        public static int cs = com.example.golddwendwen_app.R.id.zj_mediaView_video;
        public static int Gs = com.example.golddwendwen_app.R.id.zj_textView_desc;
        public static int Hs = com.example.golddwendwen_app.R.id.zj_textView_title;
        public static int Ls = com.example.golddwendwen_app.R.id.zj_tt_ad_desc;
        public static int Ms = com.example.golddwendwen_app.R.id.zj_tt_ad_desc_bottom;
        public static int Ns = com.example.golddwendwen_app.R.id.zj_tt_ad_title;
        public static int Os = com.example.golddwendwen_app.R.id.zj_tt_ad_title_bottom;
        public static int Ps = com.example.golddwendwen_app.R.id.zj_videoView_ad;
        public static int Qs = com.example.golddwendwen_app.R.id.zj_videoView_ad_pb;
        public static int Rs = com.example.golddwendwen_app.R.id.zj_video_button_countDown;
        public static int Ss = com.example.golddwendwen_app.R.id.zj_view_adMark;
        public static int Ts = com.example.golddwendwen_app.R.id.zj_view_adMark_bottom;
        public static int Us = com.example.golddwendwen_app.R.id.zj_webView_dsp_ad_page;

        private id() {}
    }

    public static final class layout {
        public static int D = com.example.golddwendwen_app.R.layout.activity_zj_dsp_page;
        public static int E = com.example.golddwendwen_app.R.layout.activity_zj_dsp_reward_video;
        public static int U6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_banner_view;
        public static int V6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_full_video_view;
        public static int W6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_view_image;
        public static int X6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_view_image_bottom;
        public static int Y6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_view_image_left;
        public static int Z6 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_view_image_right;
        public static int a7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_feed_view_image_top;
        public static int b7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_info;
        public static int c7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_info_bottom;
        public static int d7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_interstitial_view;
        public static int e7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_mark;
        public static int f7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_media_view;
        public static int g7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_reward_video_view;
        public static int h7 = com.example.golddwendwen_app.R.layout.zj_dsp_ad_splash_view;

        private layout() {}
    }

    public static final class string {
        public static int g0 = com.example.golddwendwen_app.R.string.dummy_button;
        public static int h0 = com.example.golddwendwen_app.R.string.dummy_content;
        public static int n0 = com.example.golddwendwen_app.R.string.first_fragment_label;
        public static int r0 = com.example.golddwendwen_app.R.string.hello_first_fragment;
        public static int s0 = com.example.golddwendwen_app.R.string.hello_second_fragment;
        public static int r3 = com.example.golddwendwen_app.R.string.next;
        public static int C3 = com.example.golddwendwen_app.R.string.previous;
        public static int F3 = com.example.golddwendwen_app.R.string.second_fragment_label;
        public static int V3 = com.example.golddwendwen_app.R.string.title_activity_ad_page;
        public static int Y3 = com.example.golddwendwen_app.R.string.title_activity_z_reward_video;
        public static int Z3 = com.example.golddwendwen_app.R.string.title_activity_zj_dsp_reward_video;

        private string() {}
    }

    public static final class style {
        public static int A3 = com.example.golddwendwen_app.R.style.FullscreenActionBarStyle;
        public static int B3 = com.example.golddwendwen_app.R.style.FullscreenTheme2;
        public static int C3 = com.example.golddwendwen_app.R.style.ImageView_Feed_Image_LR;
        public static int D3 = com.example.golddwendwen_app.R.style.ImageView_Feed_Image_TB;
        public static int Q4 = com.example.golddwendwen_app.R.style.ShowFullScreenDialog;
        public static int R4 = com.example.golddwendwen_app.R.style.ShowImageDialog;
        public static int P6 = com.example.golddwendwen_app.R.style.TextView_Feed_Desc;
        public static int Q6 = com.example.golddwendwen_app.R.style.TextView_Feed_Title;

        private style() {}
    }

    public static final class styleable {
        public static int[] R4 = com.example.golddwendwen_app.R.styleable.ButtonBarContainerTheme;
        public static int S4 = com.example.golddwendwen_app.R.styleable.ButtonBarContainerTheme_metaButtonBarButtonStyle;
        public static int T4 = com.example.golddwendwen_app.R.styleable.ButtonBarContainerTheme_metaButtonBarStyle;
        public static int[] Qe = com.example.golddwendwen_app.R.styleable.GifImageView;
        public static int Re = com.example.golddwendwen_app.R.styleable.GifImageView_auto_play;

        private styleable() {}
    }
}
