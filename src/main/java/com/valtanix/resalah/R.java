package com.valtanix.resalah;

public final class R {
    public static final class array {
        public static final int image_folders_chs=0x7f070003;
        public static final int image_folders_ids=0x7f070002;
        public static final int image_main_chs=0x7f070001;
        public static final int image_main_ids=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int action_bar=0x7f04000a;
        public static final int black=0x7f040007;
        public static final int blue=0x7f04000e;
        public static final int btn_bg=0x7f040004;
        public static final int btn_lbg=0x7f040005;
        public static final int green=0x7f040008;
        public static final int mediacontroller_bg=0x7f040002;
        public static final int mediacontroller_bg_pressed=0x7f040001;
        public static final int selected=0x7f04000b;
        public static final int shadow=0x7f04000d;
        public static final int text_back=0x7f040009;
        public static final int transparent=0x7f040000;
        public static final int unselected=0x7f04000c;
        public static final int view_background=0x7f040003;
        public static final int white=0x7f040006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int alhedaya_bg=0x7f020000;
        public static final int alhedayanetwork=0x7f020001;
        public static final int back=0x7f020002;
        public static final int bg=0x7f020003;
        public static final int bgiptv=0x7f020004;
        public static final int favchan=0x7f020005;
        public static final int gold_star=0x7f020006;
        public static final int gradient_bg=0x7f020007;
        public static final int gradient_bg_hover=0x7f020008;
        public static final int gray_star=0x7f020009;
        public static final int grid_color_selector=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int image_bg=0x7f02000c;
        public static final int islamicradios=0x7f02000d;
        public static final int islamictvs=0x7f02000e;
        public static final int list_selector=0x7f02000f;
        public static final int livecmas_bg=0x7f020010;
        public static final int livetvs_bg=0x7f020011;
        public static final int mediacontroller_button=0x7f020012;
        public static final int mediacontroller_pause=0x7f020013;
        public static final int mediacontroller_play=0x7f020014;
        public static final int no_signal=0x7f020015;
        public static final int radio_bg=0x7f020016;
        public static final int resalah=0x7f020017;
        public static final int resalatvs_bg=0x7f020018;
        public static final int rouned_corner_shadow=0x7f020019;
        public static final int scrubber_control_disabled_holo=0x7f02001a;
        public static final int scrubber_control_focused_holo=0x7f02001b;
        public static final int scrubber_control_normal_holo=0x7f02001c;
        public static final int scrubber_control_pressed_holo=0x7f02001d;
        public static final int scrubber_control_selector_holo=0x7f02001e;
        public static final int scrubber_primary_holo=0x7f02001f;
        public static final int scrubber_progress_horizontal_holo_dark=0x7f020020;
        public static final int scrubber_secondary_holo=0x7f020021;
        public static final int scrubber_track_holo_dark=0x7f020022;
        public static final int search=0x7f020023;
        public static final int temp_img=0x7f020024;
        public static final int video_folder=0x7f020025;
        public static final int vidlib=0x7f020026;
        public static final int worldcams=0x7f020027;
        public static final int yoruba=0x7f020028;
        public static final int youtube_lib=0x7f020029;
    }
    public static final class id {
        public static final int PhoneVideoList=0x7f0a001e;
        public static final int VideoView=0x7f0a0009;
        public static final int action_settings=0x7f0a0025;
        public static final int buffer=0x7f0a0023;
        public static final int button1=0x7f0a0004;
        public static final int catid=0x7f0a001d;
        public static final int chid=0x7f0a001c;
        public static final int churl=0x7f0a001a;
        public static final int content_bg=0x7f0a0008;
        public static final int editTextDialogUserInput=0x7f0a0017;
        public static final int gridView=0x7f0a0000;
        public static final int grid_view=0x7f0a000a;
        public static final int image=0x7f0a0018;
        public static final int imageView=0x7f0a0001;
        public static final int imgIcon=0x7f0a000c;
        public static final int ivv=0x7f0a0020;
        public static final int layout_root=0x7f0a0015;
        public static final int linearLayout1=0x7f0a000d;
        public static final int linearLayout11=0x7f0a000b;
        public static final int lv=0x7f0a0024;
        public static final int mediacontroller_file_name=0x7f0a0014;
        public static final int mediacontroller_play_pause=0x7f0a0010;
        public static final int mediacontroller_seekbar=0x7f0a0013;
        public static final int mediacontroller_time_current=0x7f0a0011;
        public static final int mediacontroller_time_total=0x7f0a0012;
        public static final int playerid=0x7f0a001b;
        public static final int progress_bar=0x7f0a001f;
        public static final int progress_indicator=0x7f0a0022;
        public static final int start=0x7f0a0002;
        public static final int surface_view=0x7f0a0003;
        public static final int text=0x7f0a0019;
        public static final int textView1=0x7f0a0016;
        public static final int tvv=0x7f0a0021;
        public static final int txtTitle=0x7f0a000e;
        public static final int videoID=0x7f0a000f;
        public static final int videoView=0x7f0a0005;
        public static final int webView=0x7f0a0007;
        public static final int youTubePlayerView=0x7f0a0006;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_main_grid=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int activity_video_stream=0x7f030003;
        public static final int activity_view=0x7f030004;
        public static final int activity_youtube=0x7f030005;
        public static final int activity_youtube_html=0x7f030006;
        public static final int cam_westland=0x7f030007;
        public static final int grid_layout=0x7f030008;
        public static final int listitem=0x7f030009;
        public static final int mediacontroller=0x7f03000a;
        public static final int prompts=0x7f03000b;
        public static final int row_grid=0x7f03000c;
        public static final int row_grid_icons=0x7f03000d;
        public static final int stored_videos=0x7f03000e;
        public static final int tv_mensahe=0x7f03000f;
        public static final int tv_semsem=0x7f030010;
        public static final int video=0x7f030011;
        public static final int video_progress=0x7f030012;
        public static final int videobuffer=0x7f030013;
        public static final int youtube_lib_activity=0x7f030014;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int CCTV=0x7f05001c;
        public static final int Favourties=0x7f05001d;
        public static final int Islamic_Radio=0x7f05001b;
        public static final int Loading_Channel=0x7f050022;
        public static final int Loading_Data=0x7f050023;
        public static final int Please_WAIT=0x7f050021;
        public static final int Purposeful_Channels=0x7f050019;
        public static final int Quran_Hidayah=0x7f05001a;
        public static final int Resalat_Al_Islam=0x7f050018;
        public static final int Search_Menu=0x7f050020;
        public static final int VideoView_error_button=0x7f05000b;
        public static final int VideoView_error_text_invalid_progressive_playback=0x7f050009;
        public static final int VideoView_error_text_unknown=0x7f05000a;
        public static final int VideoView_error_title=0x7f050008;
        public static final int Video_Library=0x7f05001e;
        public static final int Youtube_Library=0x7f05001f;
        public static final int action_settings=0x7f05000f;
        public static final int app_name=0x7f05000d;
        public static final int device_admin_disabled=0x7f050027;
        public static final int device_admin_enabled=0x7f050026;
        public static final int enable_device_admin=0x7f050017;
        public static final int error_init_failure=0x7f050010;
        public static final int error_player=0x7f050011;
        public static final int hello_world=0x7f05000e;
        public static final int lock_device=0x7f050024;
        public static final int mediacontroller_play_pause=0x7f05000c;
        public static final int permission_group_tools_description=0x7f050003;
        public static final int permission_group_tools_label=0x7f050002;
        public static final int permission_receive_messages_description=0x7f050005;
        public static final int permission_receive_messages_label=0x7f050004;
        public static final int permission_write_providers_description=0x7f050007;
        public static final int permission_write_providers_label=0x7f050006;
        public static final int reset_device=0x7f050025;
        public static final int str_CANCEL=0x7f050013;
        public static final int str_Check_Internet=0x7f050016;
        public static final int str_OK=0x7f050012;
        public static final int str_SEARCH_MESSAGE=0x7f050014;
        public static final int str_Search_Channel=0x7f050015;
        public static final int vitamio_init_decoders=0x7f050001;
        public static final int vitamio_library_app_name=0x7f050000;
        public static final int youtube_activity_placeholder=0x7f050028;
        public static final int server_url=0x7f050029;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060003;
        public static final int MediaController_SeekBar=0x7f060000;
        public static final int MediaController_Text=0x7f060001;
    }
}
