/*
 * Maps each view id name to an int so that Java code can refer to a view by a named constant, for
 * example when passing it to a lookup by id or when comparing it with a view's getId() inside a
 * click handler. Every value shares the upper half 0x7f0f and differs only in the lower 16 bits.
 * Under the usual Android resource id layout, this means all of these ids belong to one resource
 * type in the app's own package. The class holds no state or behaviour beyond these constants.
 */
package cn.garnera.tool.market;

/**
 * Holds only static final int fields initialised with literals, which makes them compile-time
 * constants. Java copies such values into every class that reads them, so a class compiled against
 * an older value keeps that old number until it is rebuilt. These constants can also serve as case
 * labels in a switch over view ids, but the language rejects a switch in which two case labels
 * share a value.
 */
public final class R$id {
  /**
   * Names are listed in character-code order, so names with capital letters, such as NtAppUpdate,
   * come before every lowercase name. The values do not follow this listing order: NtAppUpdate
   * holds 0x7f0f0000, while action0, three lines further down, holds 0x7f0f01a0.
   */
  public static final int NtAppUpdate = 0x7f0f0000;
  public static final int NtDownload = 0x7f0f0001;
  public static final int NtUpdateClient = 0x7f0f0002;
  /**
   * As a worked split, 0x7f0f01a0 reads as 0x7f in the top byte, 0x0f in the next byte and 0x01a0
   * in the low 16 bits. Only that low part sets this entry apart from the other fields in the
   * class.
   */
  public static final int action0 = 0x7f0f01a0;
  /**
   * Neighbouring names do not get neighbouring values. action_bar is 0x7f0f005c, while
   * action_bar_container is 0x7f0f005b, which is one lower even though it sorts after. Code must
   * therefore never work out one id by adding to or subtracting from another.
   */
  public static final int action_bar = 0x7f0f005c;
  public static final int action_bar_activity_content = 0x7f0f0003;
  public static final int action_bar_container = 0x7f0f005b;
  public static final int action_bar_root = 0x7f0f0057;
  public static final int action_bar_spinner = 0x7f0f0004;
  public static final int action_bar_subtitle = 0x7f0f0040;
  public static final int action_bar_title = 0x7f0f003f;
  public static final int action_context_bar = 0x7f0f005d;
  public static final int action_divider = 0x7f0f01a4;
  public static final int action_menu_divider = 0x7f0f0005;
  public static final int action_menu_presenter = 0x7f0f0006;
  public static final int action_mode_bar = 0x7f0f0059;
  public static final int action_mode_bar_stub = 0x7f0f0058;
  public static final int action_mode_close_button = 0x7f0f0041;
  public static final int activity_chooser_view_content = 0x7f0f0042;
  public static final int alertTitle = 0x7f0f004c;
  public static final int alignBounds = 0x7f0f0028;
  public static final int alignMargins = 0x7f0f0029;
  /**
   * Names such as always, never, ifRoom and withText are ordinary int fields like every other
   * entry here. A comparison against one of them matches only a view whose id was given exactly
   * that name.
   */
  public static final int always = 0x7f0f0039;
  public static final int beginning = 0x7f0f0037;
  public static final int bl_add_favorites_layout = 0x7f0f006b;
  public static final int bottom = 0x7f0f002a;
  public static final int bottom_tab = 0x7f0f010a;
  public static final int btn_account_favorites_bottom = 0x7f0f0098;
  public static final int btn_add_favorites_exit = 0x7f0f0070;
  public static final int btn_add_favorites_to_look = 0x7f0f0071;
  public static final int btn_app_update_all = 0x7f0f00de;
  public static final int btn_bind = 0x7f0f0092;
  public static final int btn_bottom_down = 0x7f0f00c3;
  public static final int btn_clean = 0x7f0f012a;
  public static final int btn_confirm = 0x7f0f0094;
  public static final int btn_copy = 0x7f0f0196;
  public static final int btn_down = 0x7f0f0171;
  public static final int btn_fix = 0x7f0f009d;
  public static final int btn_get_root = 0x7f0f019e;
  public static final int btn_go_gift_center = 0x7f0f0140;
  public static final int btn_home_10_close = 0x7f0f0188;
  public static final int btn_home_10_go_now = 0x7f0f018a;
  public static final int btn_home_recommend_download = 0x7f0f0077;
  public static final int btn_home_recommend_skip = 0x7f0f0075;
  public static final int btn_left = 0x7f0f00e7;
  public static final int btn_login = 0x7f0f009e;
  public static final int btn_logout = 0x7f0f00b8;
  public static final int btn_market_update_button = 0x7f0f007a;
  public static final int btn_more = 0x7f0f0143;
  public static final int btn_ok = 0x7f0f012b;
  public static final int btn_open = 0x7f0f0144;
  public static final int btn_option = 0x7f0f0181;
  public static final int btn_qqlogin = 0x7f0f009f;
  public static final int btn_register = 0x7f0f00aa;
  public static final int btn_remove = 0x7f0f0166;
  public static final int btn_right = 0x7f0f00e8;
  public static final int btn_setting = 0x7f0f00a6;
  public static final int btn_skip = 0x7f0f015d;
  public static final int btn_title = 0x7f0f017f;
  public static final int btn_uninstall = 0x7f0f0163;
  public static final int btn_upload = 0x7f0f00b2;
  public static final int btn_validate = 0x7f0f00bd;
  public static final int buttonPanel = 0x7f0f0052;
  public static final int cancel_action = 0x7f0f01a1;
  public static final int cb_app_details_favorite = 0x7f0f00c4;
  public static final int cb_falvorites_edit = 0x7f0f0182;
  public static final int cb_home_recommend_checked = 0x7f0f0191;
  public static final int cb_readed = 0x7f0f00a8;
  public static final int cb_select = 0x7f0f0174;
  public static final int center = 0x7f0f001e;
  public static final int centerCrop = 0x7f0f001f;
  public static final int centerInside = 0x7f0f0020;
  public static final int center_horizontal = 0x7f0f002b;
  public static final int center_vertical = 0x7f0f002c;
  public static final int checkbox = 0x7f0f0054;
  public static final int chronometer = 0x7f0f01a7;
  public static final int clip_horizontal = 0x7f0f002d;
  public static final int clip_vertical = 0x7f0f002e;
  public static final int collapseActionView = 0x7f0f003a;
  /**
   * content and content2 hold separate values, 0x7f0f0109 and 0x7f0f0142, so a lookup with one of
   * them never returns a view that carries the other.
   */
  public static final int content = 0x7f0f0109;
  public static final int content2 = 0x7f0f0142;
  public static final int contentPanel = 0x7f0f004d;
  public static final int cover_back = 0x7f0f015f;
  public static final int crl_account_favorites_refresh = 0x7f0f0096;
  public static final int custom = 0x7f0f0051;
  public static final int customPanel = 0x7f0f0050;
  public static final int decor_content_parent = 0x7f0f005a;
  public static final int default_activity_button = 0x7f0f0045;
  public static final int disableHome = 0x7f0f0012;
  public static final int divider = 0x7f0f017e;
  public static final int dlcircle = 0x7f0f00c0;
  public static final int drag_content_view = 0x7f0f00ed;
  public static final int drag_top_layout = 0x7f0f00e9;
  public static final int edit_query = 0x7f0f005e;
  public static final int end = 0x7f0f002f;
  public static final int end_padder = 0x7f0f01ab;
  public static final int et_answer1 = 0x7f0f00a3;
  public static final int et_answer2 = 0x7f0f00a5;
  public static final int et_code = 0x7f0f00ba;
  public static final int et_email = 0x7f0f00b7;
  public static final int et_main = 0x7f0f00e1;
  public static final int et_name = 0x7f0f00b4;
  public static final int et_newpwd = 0x7f0f0099;
  public static final int et_newpwd2 = 0x7f0f009b;
  public static final int et_number = 0x7f0f00b9;
  /**
   * The values in this group interleave: et_pwd is 0x008e, iv_pwd_cancel is 0x008f, et_pwd2 is
   * 0x0090 and iv_pwd2_cancel is 0x0091. Each pair of fields sits next to the other in value, even
   * though the names are spread across the list.
   */
  public static final int et_pwd = 0x7f0f008e;
  public static final int et_pwd2 = 0x7f0f0090;
  public static final int et_search = 0x7f0f0147;
  public static final int et_second = 0x7f0f00e2;
  public static final int et_user_name = 0x7f0f008c;
  public static final int expand_activities_button = 0x7f0f0043;
  public static final int expanded_menu = 0x7f0f0053;
  public static final int fill = 0x7f0f0030;
  public static final int fill_horizontal = 0x7f0f0031;
  public static final int fill_vertical = 0x7f0f0032;
  public static final int finish_view = 0x7f0f0126;
  public static final int first_view = 0x7f0f0123;
  public static final int fitCenter = 0x7f0f0021;
  public static final int fitEnd = 0x7f0f0022;
  public static final int fitStart = 0x7f0f0023;
  public static final int fitXY = 0x7f0f0024;
  public static final int focusCrop = 0x7f0f0025;
  public static final int gridview = 0x7f0f00d5;
  public static final int home = 0x7f0f0007;
  public static final int homeAsUp = 0x7f0f0013;
  public static final int home_banner_bottom = 0x7f0f0185;
  public static final int home_banner_top = 0x7f0f0184;
  public static final int horizontal = 0x7f0f0026;
  public static final int host_content_id = 0x7f0f0008;
  public static final int hsv = 0x7f0f019a;
  public static final int ibtn_search_classify_center = 0x7f0f007c;
  public static final int icon = 0x7f0f0047;
  public static final int ifRoom = 0x7f0f003b;
  public static final int image = 0x7f0f0044;
  public static final int imageloader_task_id = 0x7f0f0009;
  public static final int imageview = 0x7f0f0105;
  public static final int imgs_recyclerview = 0x7f0f00c7;
  public static final int info = 0x7f0f01aa;
  public static final int item_touch_helper_previous_elevation = 0x7f0f000a;
  public static final int ivMoreDown = 0x7f0f0173;
  /**
   * The numbered families step by 3 rather than by 1. iv_1 through iv_4 are 0x00f0, 0x00f3, 0x00f6
   * and 0x00f9, and tv_1 (0x00f1) and tab2 (0x00f2) fill the gaps in between. Code that loops over
   * these views should index an array of the constants instead of computing iv_1 + n.
   */
  public static final int iv_1 = 0x7f0f00f0;
  public static final int iv_2 = 0x7f0f00f3;
  public static final int iv_3 = 0x7f0f00f6;
  public static final int iv_4 = 0x7f0f00f9;
  /**
   * iv_a through iv_e happen to run consecutively from 0x0130 to 0x0134. Nothing in the class
   * guarantees that this stays true, so code should not rely on that run.
   */
  public static final int iv_a = 0x7f0f0130;
  public static final int iv_ad = 0x7f0f015c;
  public static final int iv_add_favorites_icon = 0x7f0f006c;
  public static final int iv_add_white_list = 0x7f0f0145;
  public static final int iv_app_classify_icon = 0x7f0f0167;
  public static final int iv_arrow = 0x7f0f011f;
  public static final int iv_b = 0x7f0f0131;
  public static final int iv_back = 0x7f0f0141;
  public static final int iv_c = 0x7f0f0132;
  public static final int iv_d = 0x7f0f0133;
  public static final int iv_desc_arrow_down = 0x7f0f00cc;
  public static final int iv_dot = 0x7f0f0193;
  public static final int iv_e = 0x7f0f0134;
  public static final int iv_edit = 0x7f0f0086;
  public static final int iv_gift_arrow = 0x7f0f00ca;
  public static final int iv_home5 = 0x7f0f0115;
  public static final int iv_home_10_back = 0x7f0f0189;
  public static final int iv_home_10_icon = 0x7f0f0186;
  public static final int iv_home_recommend_banner = 0x7f0f0074;
  public static final int iv_home_recommend_icon = 0x7f0f0190;
  public static final int iv_hongbao = 0x7f0f0113;
  public static final int iv_hongbao_top_logo = 0x7f0f00ff;
  public static final int iv_icon = 0x7f0f00d6;
  /**
   * iv_icon1, iv_icon2 and iv_icon3 are consecutive at 0x018d, 0x018e and 0x018f. As with the
   * other numbered names, they are separate constants rather than a base value plus an offset.
   */
  public static final int iv_icon1 = 0x7f0f018d;
  public static final int iv_icon2 = 0x7f0f018e;
  public static final int iv_icon3 = 0x7f0f018f;
  public static final int iv_icon_item_classify_center = 0x7f0f0175;
  public static final int iv_main = 0x7f0f0180;
  public static final int iv_newpwd2_cancel = 0x7f0f009c;
  public static final int iv_newpwd_cancel = 0x7f0f009a;
  public static final int iv_pwd2_cancel = 0x7f0f0091;
  public static final int iv_pwd_cancel = 0x7f0f008f;
  public static final int iv_ranking = 0x7f0f016b;
  public static final int iv_refresh_close = 0x7f0f013d;
  public static final int iv_scan_finish = 0x7f0f019b;
  public static final int iv_search_cancel = 0x7f0f0148;
  public static final int iv_select = 0x7f0f019f;
  public static final int iv_tag_event = 0x7f0f016f;
  public static final int iv_tag_first = 0x7f0f016d;
  public static final int iv_tag_gift = 0x7f0f016e;
  public static final int iv_tag_hot = 0x7f0f0170;
  public static final int iv_tip = 0x7f0f00c6;
  public static final int iv_uninstall = 0x7f0f011c;
  public static final int iv_uninstall_user_app_sort = 0x7f0f0165;
  public static final int iv_update_desc_arrow_down = 0x7f0f00d0;
  public static final int iv_user = 0x7f0f0084;
  public static final int iv_user_name_cancel = 0x7f0f008d;
  public static final int iv_voice_toggle_icon = 0x7f0f00fc;
  public static final int iv_white_list = 0x7f0f0121;
  public static final int layout_about = 0x7f0f015b;
  public static final int layout_account_collection = 0x7f0f0089;
  public static final int layout_account_safe = 0x7f0f0088;
  public static final int layout_app = 0x7f0f00e4;
  public static final int layout_app_classify_sub = 0x7f0f0169;
  public static final int layout_app_gift = 0x7f0f00c9;
  public static final int layout_auto_install = 0x7f0f0154;
  public static final int layout_back = 0x7f0f018b;
  public static final int layout_bind_mobile = 0x7f0f00ae;
  public static final int layout_bottom = 0x7f0f013b;
  public static final int layout_change = 0x7f0f014b;
  public static final int layout_check_update = 0x7f0f0158;
  public static final int layout_classift_center_lists = 0x7f0f007f;
  public static final int layout_create_onekeyclean = 0x7f0f0157;
  public static final int layout_delete = 0x7f0f017c;
  public static final int layout_desc = 0x7f0f00cb;
  public static final int layout_detail = 0x7f0f017a;
  public static final int layout_dl_game = 0x7f0f013a;
  public static final int layout_exclusive_gift = 0x7f0f00c8;
  public static final int layout_feedback = 0x7f0f015a;
  public static final int layout_fix_pwd = 0x7f0f00ad;
  public static final int layout_four_app = 0x7f0f0103;
  public static final int layout_hotword = 0x7f0f014d;
  public static final int layout_inner = 0x7f0f012d;
  public static final int layout_loading_error = 0x7f0f0104;
  public static final int layout_loading_nonet = 0x7f0f0107;
  public static final int layout_more = 0x7f0f0179;
  public static final int layout_my_game = 0x7f0f0137;
  public static final int layout_my_game_title = 0x7f0f0136;
  public static final int layout_my_gift = 0x7f0f0087;
  public static final int layout_other_like = 0x7f0f00d3;
  public static final int layout_pop_install = 0x7f0f0150;
  public static final int layout_pwd_protect = 0x7f0f00b0;
  public static final int layout_quick_install = 0x7f0f0152;
  public static final int layout_refresh_tip = 0x7f0f013c;
  public static final int layout_releates_header = 0x7f0f00d4;
  public static final int layout_root = 0x7f0f012c;
  public static final int layout_safe = 0x7f0f00d9;
  public static final int layout_search = 0x7f0f010f;
  public static final int layout_search2 = 0x7f0f010e;
  public static final int layout_search_inner = 0x7f0f0110;
  public static final int layout_slide_tip = 0x7f0f00c5;
  public static final int layout_title = 0x7f0f0082;
  public static final int layout_title_account_safe = 0x7f0f00ab;
  public static final int layout_top = 0x7f0f0083;
  public static final int layout_update = 0x7f0f00cf;
  public static final int layout_voice_toggle = 0x7f0f00fb;
  public static final int left = 0x7f0f0033;
  public static final int line1 = 0x7f0f01a5;
  public static final int line3 = 0x7f0f01a9;
  public static final int listMode = 0x7f0f000f;
  public static final int list_item = 0x7f0f0046;
  public static final int listview = 0x7f0f00bf;
  public static final int lvi_app_details_other_like_title = 0x7f0f0197;
  public static final int media_actions = 0x7f0f01a3;
  public static final int middle = 0x7f0f0038;
  public static final int multiply = 0x7f0f0019;
  public static final int my_game_line = 0x7f0f0139;
  public static final int never = 0x7f0f003c;
  public static final int none = 0x7f0f0014;
  public static final int normal = 0x7f0f0010;
  public static final int parentPanel = 0x7f0f0049;
  public static final int pb_uninstall_memory_bar = 0x7f0f0162;
  public static final int progress_circular = 0x7f0f000b;
  public static final int progress_horizontal = 0x7f0f000c;
  public static final int progressbar = 0x7f0f00e3;
  public static final int radio = 0x7f0f0056;
  public static final int ratingbar = 0x7f0f00d7;
  public static final int recyclerview = 0x7f0f00dd;
  /**
   * refresh (0x007e) and refresh2 (0x013e) are unrelated numbers despite their shared stem, so
   * changing the check for one leaves the other untouched.
   */
  public static final int refresh = 0x7f0f007e;
  public static final int refresh2 = 0x7f0f013e;
  public static final int right = 0x7f0f0034;
  public static final int rv_account_favorites_list = 0x7f0f0097;
  public static final int rv_all_search = 0x7f0f014f;
  public static final int rv_classify_center_games = 0x7f0f0080;
  public static final int rv_classify_center_softs = 0x7f0f0081;
  public static final int rv_home_recommend_app_grid = 0x7f0f0076;
  public static final int sb_auto_install = 0x7f0f0155;
  public static final int sb_pop_install = 0x7f0f0151;
  public static final int sb_quick_install = 0x7f0f0153;
  public static final int screen = 0x7f0f001a;
  public static final int scrollView = 0x7f0f004e;
  public static final int scrollview = 0x7f0f00c1;
  public static final int search_badge = 0x7f0f0060;
  public static final int search_bar = 0x7f0f005f;
  public static final int search_button = 0x7f0f0061;
  public static final int search_close_btn = 0x7f0f0066;
  public static final int search_edit_frame = 0x7f0f0062;
  public static final int search_go_btn = 0x7f0f0068;
  public static final int search_mag_icon = 0x7f0f0063;
  public static final int search_plate = 0x7f0f0064;
  public static final int search_src_text = 0x7f0f0065;
  public static final int search_voice_btn = 0x7f0f0069;
  public static final int select_dialog_listview = 0x7f0f006a;
  public static final int shortcut = 0x7f0f0055;
  public static final int showCustom = 0x7f0f0015;
  public static final int showHome = 0x7f0f0016;
  public static final int showTitle = 0x7f0f0017;
  public static final int sl_layout_hongbao_tips = 0x7f0f0102;
  public static final int speedlayout = 0x7f0f012f;
  public static final int split_action_bar = 0x7f0f000d;
  public static final int src_atop = 0x7f0f001b;
  public static final int src_in = 0x7f0f001c;
  public static final int src_over = 0x7f0f001d;
  public static final int start = 0x7f0f0035;
  public static final int status_bar_latest_event_content = 0x7f0f01a2;
  public static final int submit_area = 0x7f0f0067;
  public static final int suggestlist = 0x7f0f014a;
  public static final int sw_wx_hb = 0x7f0f0100;
  public static final int tab = 0x7f0f00ee;
  /**
   * tab1 through tab4 continue the step of 3 that begins at iv_1, giving 0x00ef, 0x00f2, 0x00f5
   * and 0x00f8. tab5 then breaks away to 0x010b, so no single formula covers all five tabs.
   */
  public static final int tab1 = 0x7f0f00ef;
  public static final int tab2 = 0x7f0f00f2;
  public static final int tab3 = 0x7f0f00f5;
  public static final int tab4 = 0x7f0f00f8;
  public static final int tab5 = 0x7f0f010b;
  public static final int tabMode = 0x7f0f0011;
  public static final int tabstrip = 0x7f0f008a;
  public static final int tb_account_favorites_edit = 0x7f0f0095;
  public static final int text = 0x7f0f0106;
  public static final int text2 = 0x7f0f01a8;
  public static final int textSpacerNoButtons = 0x7f0f004f;
  public static final int time = 0x7f0f01a6;
  /**
   * A broad name such as title can appear in many layouts. When several views in one view
   * hierarchy share the id, a lookup by id returns the first match the framework reaches, so code
   * should search from the nearest enclosing view.
   */
  public static final int title = 0x7f0f0048;
  public static final int title_template = 0x7f0f004b;
  public static final int top = 0x7f0f0036;
  public static final int topPanel = 0x7f0f004a;
  public static final int top_bg_view = 0x7f0f00c2;
  public static final int top_content = 0x7f0f012e;
  public static final int top_view = 0x7f0f0122;
  public static final int top_view_content = 0x7f0f00ea;
  public static final int top_view_pager = 0x7f0f00eb;
  public static final int topimageview = 0x7f0f0112;
  public static final int tv_1 = 0x7f0f00f1;
  public static final int tv_2 = 0x7f0f00f4;
  public static final int tv_3 = 0x7f0f00f7;
  public static final int tv_4 = 0x7f0f00fa;
  public static final int tv_add_favorites_success = 0x7f0f006d;
  public static final int tv_add_favorites_to_check = 0x7f0f006e;
  public static final int tv_add_to_white_List = 0x7f0f011d;
  public static final int tv_agreement = 0x7f0f00a9;
  public static final int tv_all_search = 0x7f0f014e;
  public static final int tv_app_classify_title = 0x7f0f0168;
  public static final int tv_author = 0x7f0f00cd;
  public static final int tv_birthday = 0x7f0f00b6;
  public static final int tv_cancel = 0x7f0f0149;
  public static final int tv_change = 0x7f0f014c;
  public static final int tv_child_tab4 = 0x7f0f010c;
  public static final int tv_cur_version = 0x7f0f0159;
  public static final int tv_delete = 0x7f0f017d;
  public static final int tv_desc = 0x7f0f00ce;
  public static final int tv_detail = 0x7f0f017b;
  public static final int tv_dl_number = 0x7f0f00d8;
  public static final int tv_download_path = 0x7f0f0156;
  public static final int tv_empty = 0x7f0f00df;
  public static final int tv_finish = 0x7f0f00b3;
  /**
   * tv_finish_1 through tv_finish_3 are 0x0127 to 0x0129. Around them sit first_view at 0x0123,
   * tv_first_1 and tv_first_2 at 0x0124 and 0x0125, and finish_view at 0x0126.
   */
  public static final int tv_finish_1 = 0x7f0f0127;
  public static final int tv_finish_2 = 0x7f0f0128;
  public static final int tv_finish_3 = 0x7f0f0129;
  public static final int tv_first_1 = 0x7f0f0124;
  public static final int tv_first_2 = 0x7f0f0125;
  public static final int tv_force_stop = 0x7f0f011e;
  public static final int tv_force_stop_tip = 0x7f0f0120;
  public static final int tv_forget = 0x7f0f00a1;
  public static final int tv_fourth = 0x7f0f0194;
  public static final int tv_gender = 0x7f0f00b5;
  public static final int tv_get_validate_code = 0x7f0f00bb;
  /**
   * tv_home1 through tv_home4 run from 0x0117 to 0x011a, and tv_home6 follows at 0x011b. tv_home5,
   * however, sits earlier at 0x0114, so walking from tv_home1 by adding n would reach tv_home6's
   * value where tv_home5's was expected.
   */
  public static final int tv_home1 = 0x7f0f0117;
  public static final int tv_home2 = 0x7f0f0118;
  public static final int tv_home3 = 0x7f0f0119;
  public static final int tv_home4 = 0x7f0f011a;
  public static final int tv_home5 = 0x7f0f0114;
  public static final int tv_home6 = 0x7f0f011b;
  public static final int tv_home_10_title = 0x7f0f0187;
  public static final int tv_home_recommend_name = 0x7f0f0192;
  public static final int tv_ignore = 0x7f0f0172;
  public static final int tv_info = 0x7f0f0085;
  public static final int tv_install = 0x7f0f0146;
  public static final int tv_level = 0x7f0f00ac;
  public static final int tv_main = 0x7f0f00e5;
  public static final int tv_market_update_content = 0x7f0f0079;
  public static final int tv_mobile_tip = 0x7f0f00af;
  public static final int tv_more = 0x7f0f018c;
  public static final int tv_my_gitf2_to_gift_center = 0x7f0f013f;
  public static final int tv_name = 0x7f0f0195;
  public static final int tv_name_item_classify_center = 0x7f0f0176;
  public static final int tv_no_game = 0x7f0f0138;
  public static final int tv_noad = 0x7f0f00db;
  public static final int tv_number = 0x7f0f019d;
  public static final int tv_official = 0x7f0f00dc;
  public static final int tv_other_like_refresh = 0x7f0f0199;
  public static final int tv_other_like_title = 0x7f0f0198;
  public static final int tv_progress = 0x7f0f015e;
  public static final int tv_pwd_protect_tip = 0x7f0f00b1;
  public static final int tv_question1 = 0x7f0f00a2;
  public static final int tv_question2 = 0x7f0f00a4;
  public static final int tv_rank = 0x7f0f0111;
  public static final int tv_ranking = 0x7f0f016c;
  public static final int tv_register = 0x7f0f00a0;
  public static final int tv_safety = 0x7f0f00da;
  public static final int tv_search = 0x7f0f00ec;
  public static final int tv_second = 0x7f0f00e6;
  public static final int tv_see_number = 0x7f0f019c;
  public static final int tv_send = 0x7f0f00e0;
  public static final int tv_set_net = 0x7f0f0108;
  public static final int tv_share = 0x7f0f00fe;
  public static final int tv_sub = 0x7f0f016a;
  public static final int tv_sub_item_classify_center = 0x7f0f0177;
  public static final int tv_sub_name = 0x7f0f0135;
  public static final int tv_text = 0x7f0f0078;
  public static final int tv_third = 0x7f0f0178;
  public static final int tv_time = 0x7f0f00bc;
  public static final int tv_tip = 0x7f0f0073;
  public static final int tv_title = 0x7f0f007b;
  public static final int tv_title_back = 0x7f0f00be;
  public static final int tv_uninstall_memory_size_name = 0x7f0f0160;
  public static final int tv_uninstall_memory_size_result = 0x7f0f0161;
  public static final int tv_uninstall_user_app_sort = 0x7f0f0164;
  public static final int tv_update_badgeview = 0x7f0f010d;
  public static final int tv_update_desc = 0x7f0f00d2;
  public static final int tv_update_num = 0x7f0f0116;
  public static final int tv_update_version = 0x7f0f00d1;
  public static final int tv_user_name = 0x7f0f0093;
  public static final int tv_voice_toggle_text = 0x7f0f00fd;
  public static final int tv_wx_hb_function_stats = 0x7f0f0101;
  public static final int up = 0x7f0f000e;
  public static final int useLogo = 0x7f0f0018;
  public static final int vertical = 0x7f0f0027;
  public static final int view_home_bg = 0x7f0f0183;
  public static final int viewflipper = 0x7f0f007d;
  public static final int viewpager = 0x7f0f008b;
  public static final int viewv_add_favorites_btns_devider = 0x7f0f006f;
  public static final int waveview = 0x7f0f0072;
  public static final int webview = 0x7f0f00a7;
  public static final int withText = 0x7f0f003d;
  /**
   * This is the last field in the list, but its value, 0x7f0f003e, is not the largest one. The
   * largest value is end_padder at 0x7f0f01ab, so the field order cannot be used to find the upper
   * bound of the range.
   */
  public static final int wrap_content = 0x7f0f003e;
}
