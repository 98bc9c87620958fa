package com.norlavik.azkarnabavee;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int slide_down = 2130772012;
    
    public static int slide_up_in = 2130772013;

    private anim() {
    }
  }

  public static final class color {
    public static int black = 2131099681;
    
    public static int dark_green = 2131099696;
    
    public static int green = 2131099750;
    
    public static int light_green = 2131099753;
    
    public static int lightest_green = 2131099754;
    
    public static int purple_200 = 2131100420;
    
    public static int purple_500 = 2131100421;
    
    public static int purple_700 = 2131100422;
    
    public static int teal_200 = 2131100435;
    
    public static int teal_700 = 2131100436;
    
    public static int white = 2131100439;

    private color() {
    }
  }

  public static final class drawable {
    public static int audio_bg = 2131230840;
    
    public static int back = 2131230843;
    
    public static int back_square_svgrepo_com = 2131230844;
    
    public static int book_green = 2131230845;
    
    public static int book_white = 2131230846;
    
    public static int button_bg_gradient = 2131230855;
    
    public static int button_bg_small = 2131230856;
    
    public static int button_bg_small_dark = 2131230857;
    
    public static int button_bg_transparent = 2131230858;
    
    public static int close = 2131230859;
    
    public static int description = 2131230860;
    
    public static int description_green = 2131230861;
    
    public static int down = 2131230867;
    
    public static int dua = 2131230868;
    
    public static int exit = 2131230869;
    
    public static int headphone = 2131230951;
    
    public static int headphone_white = 2131230952;
    
    public static int home = 2131230953;
    
    public static int home_down = 2131230954;
    
    public static int home_top = 2131230955;
    
    public static int ic_launcher_background = 2131230966;
    
    public static int ic_launcher_foreground = 2131230967;
    
    public static int intro = 2131230977;
    
    public static int johari_logo = 2131230978;
    
    public static int jomeh = 2131230979;
    
    public static int jumeh_top = 2131230980;
    
    public static int khab = 2131230981;
    
    public static int left = 2131230982;
    
    public static int line_3 = 2131230983;
    
    public static int logo = 2131230984;
    
    public static int logo_2 = 2131230985;
    
    public static int masjid_green = 2131230997;
    
    public static int masjid_white = 2131230998;
    
    public static int minus = 2131231009;
    
    public static int night_top = 2131231048;
    
    public static int old_logo = 2131231062;
    
    public static int pause = 2131231063;
    
    public static int play = 2131231064;
    
    public static int play_dark = 2131231065;
    
    public static int play_white = 2131231066;
    
    public static int plus = 2131231067;
    
    public static int qadr = 2131231068;
    
    public static int right = 2131231069;
    
    public static int round_background = 2131231070;
    
    public static int ruqya = 2131231071;
    
    public static int ruzaneh = 2131231072;
    
    public static int seek_bar = 2131231073;
    
    public static int shamgah = 2131231074;
    
    public static int share_dark = 2131231075;
    
    public static int share_green = 2131231076;
    
    public static int sobgah = 2131231077;
    
    public static int stop = 2131231078;
    
    public static int telegram = 2131231079;
    
    public static int up = 2131231083;
    
    public static int viewpagerbackground = 2131231084;
    
    public static int web_page = 2131231085;
    
    public static int youtube = 2131231086;

    private drawable() {
    }
  }

  public static final class font {
    public static int adobe_arabic = 2131296256;
    
    public static int amiri = 2131296257;
    
    public static int iran_sans = 2131296258;
    
    public static int noto_sans_arabic = 2131296259;
    
    public static int sf_arabic = 2131296261;
    
    public static int vazir = 2131296262;

    private font() {
    }
  }

  public static final class id {
    public static int bottomLinearLayout = 2131361880;
    
    public static int btnCancel = 2131361882;
    
    public static int btnSave = 2131361883;
    
    public static int btn_content_position = 2131361884;
    
    public static int btn_content_tekrar = 2131361885;
    
    public static int close_button = 2131361904;
    
    public static int drawer_layout = 2131361943;
    
    public static int imageView2 = 2131362050;
    
    public static int imageView3 = 2131362051;
    
    public static int imageView4 = 2131362052;
    
    public static int imageView44 = 2131362053;
    
    public static int imageView45334 = 2131362054;
    
    public static int imageView454 = 2131362055;
    
    public static int imageView454e = 2131362056;
    
    public static int imageView474 = 2131362057;
    
    public static int img_audio_juma_play_1 = 2131362058;
    
    public static int img_audio_juma_play_2 = 2131362059;
    
    public static int img_audio_juma_stop_1 = 2131362060;
    
    public static int img_audio_juma_stop_2 = 2131362061;
    
    public static int img_audio_moq_play = 2131362062;
    
    public static int img_audio_moq_stop = 2131362063;
    
    public static int img_audio_rec_play = 2131362064;
    
    public static int img_audio_rec_stop = 2131362065;
    
    public static int img_content_back_to_zekr = 2131362066;
    
    public static int img_content_decrease_size = 2131362067;
    
    public static int img_content_desc_button = 2131362068;
    
    public static int img_content_first_two = 2131362069;
    
    public static int img_content_increase_size = 2131362070;
    
    public static int img_content_last_rec = 2131362071;
    
    public static int img_content_next_rec = 2131362072;
    
    public static int img_content_second_two = 2131362073;
    
    public static int img_content_share = 2131362074;
    
    public static int img_content_takhreej_button = 2131362075;
    
    public static int img_content_vector = 2131362076;
    
    public static int img_home = 2131362077;
    
    public static int img_home_menu = 2131362078;
    
    public static int img_item_home = 2131362079;
    
    public static int img_qeraa_lay = 2131362080;
    
    public static int img_rec_moqadame = 2131362081;
    
    public static int lay_close_app = 2131362092;
    
    public static int lay_content_bottom = 2131362093;
    
    public static int lay_content_default_rec = 2131362094;
    
    public static int lay_content_desc = 2131362095;
    
    public static int lay_content_first_bottom = 2131362096;
    
    public static int lay_content_first_two = 2131362097;
    
    public static int lay_content_font = 2131362098;
    
    public static int lay_content_player = 2131362099;
    
    public static int lay_content_qeraa = 2131362100;
    
    public static int lay_content_second_two = 2131362101;
    
    public static int lay_content_takhreej = 2131362102;
    
    public static int lay_content_two_botton = 2131362103;
    
    public static int lay_intro = 2131362104;
    
    public static int lay_juma_player_1 = 2131362105;
    
    public static int lay_juma_player_2 = 2131362106;
    
    public static int lay_share_app = 2131362107;
    
    public static int lay_telegram = 2131362108;
    
    public static int lay_website = 2131362109;
    
    public static int lay_youtube = 2131362110;
    
    public static int radioButtonBold = 2131362233;
    
    public static int radioButtonNormal = 2131362234;
    
    public static int radioGroup = 2131362235;
    
    public static int rec_content_audios = 2131362237;
    
    public static int rec_content_default = 2131362238;
    
    public static int rec_home = 2131362239;
    
    public static int rec_moqadame = 2131362240;
    
    public static int scroll_view_content_item = 2131362259;
    
    public static int seek_audio_juma_1 = 2131362271;
    
    public static int seek_audio_juma_2 = 2131362272;
    
    public static int seek_audio_moq = 2131362273;
    
    public static int seek_audio_rec = 2131362274;
    
    public static int slide_panel = 2131362285;
    
    public static int spinner = 2131362293;
    
    public static int textView = 2131362336;
    
    public static int textView2 = 2131362337;
    
    public static int textView3 = 2131362338;
    
    public static int textView4 = 2131362339;
    
    public static int textView5 = 2131362340;
    
    public static int topLeftButtons = 2131362357;
    
    public static int txt_audio_juma_time_1 = 2131362371;
    
    public static int txt_audio_juma_time_2 = 2131362372;
    
    public static int txt_audio_juma_title_1 = 2131362373;
    
    public static int txt_audio_juma_title_2 = 2131362374;
    
    public static int txt_audio_moq_time = 2131362375;
    
    public static int txt_audio_rec_time = 2131362376;
    
    public static int txt_audio_rec_title = 2131362377;
    
    public static int txt_content_desc_button = 2131362378;
    
    public static int txt_content_first_two = 2131362379;
    
    public static int txt_content_little_desc = 2131362380;
    
    public static int txt_content_second_two = 2131362381;
    
    public static int txt_content_takhreej_button = 2131362382;
    
    public static int txt_content_title = 2131362383;
    
    public static int txt_item_content_text = 2131362384;
    
    public static int txt_item_home = 2131362385;
    
    public static int txt_juma_adab = 2131362386;
    
    public static int txt_juma_ahkam = 2131362387;
    
    public static int txt_juma_kahf = 2131362388;
    
    public static int txt_juma_khatib = 2131362389;
    
    public static int txt_night_1 = 2131362390;
    
    public static int txt_night_2 = 2131362391;
    
    public static int txt_night_3 = 2131362392;
    
    public static int txt_night_4 = 2131362393;
    
    public static int txt_night_5 = 2131362394;
    
    public static int txt_night_6 = 2131362395;

    private id() {
    }
  }

  public static final class layout {
    public static int audio_rec_item = 2131558428;
    
    public static int content_text_item = 2131558429;
    
    public static int contents_activity = 2131558430;
    
    public static int font_dialog = 2131558457;
    
    public static int home_activity = 2131558458;
    
    public static int home_rec_item = 2131558459;
    
    public static int juma_activity = 2131558462;
    
    public static int moqadame_activity = 2131558482;
    
    public static int moqadame_item = 2131558483;
    
    public static int night_activity = 2131558516;
    
    public static int slide_panel = 2131558535;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;
    
    public static int ic_launcher_round = 2131689473;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131820572;

    private string() {
    }
  }

  public static final class style {
    public static int CustomSpinnerStyle = 2131886370;
    
    public static int Theme_اذکارصبحگاهوشامگاه = 2131886746;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2132017152;
    
    public static int data_extraction_rules = 2132017153;
    
    public static int fileprovider = 2132017154;

    private xml() {
    }
  }
}
