/*
 * Gives each of 255 names a public static final int, with no methods or state. Declarations run in
 * name order, uppercase before lowercase, while the numbers follow a separate order, so neighbours
 * in the source are rarely neighbours in value. Related ids, such as a row and the field inside it
 * or the parts of one player, often take consecutive numbers even when their names sit far apart.
 * Being compile-time constants, these ints are copied into every class that reads them, so
 * changing one means rebuilding those classes.
 */
package com.evrerel.core.android;

public final class ViewIds {

    /**
     * LinearLayout01 and ListView01 come first only because capital letters sort before lowercase
     * ones. Their values, 2131296503 and 2131296421, are unrelated to that position.
     */
    public static final int LinearLayout01 = 2131296503;
    public static final int ListView01 = 2131296421;
    public static final int account_list = 2131296416;
    public static final int account_name = 2131296415;
    /**
     * The action_bar_ ids are not contiguous: action_bar_activity_content is 2131296296,
     * action_bar_root 2131296302, action_bar_container 2131296303 and action_bar 2131296304. No
     * one of them can be derived from another by a fixed offset.
     */
    public static final int action_bar = 2131296304;
    public static final int action_bar_activity_content = 2131296296;
    public static final int action_bar_container = 2131296303;
    public static final int action_bar_overlay_layout = 2131296307;
    public static final int action_bar_root = 2131296302;
    public static final int action_bar_subtitle = 2131296311;
    public static final int action_bar_title = 2131296310;
    public static final int action_context_bar = 2131296305;
    public static final int action_menu_divider = 2131296297;
    /**
     * action_menu_divider, action_menu_presenter, home, progress_circular and progress_horizontal
     * are consecutive, from 2131296297 to 2131296301.
     */
    public static final int action_menu_presenter = 2131296298;
    public static final int action_mode_close_button = 2131296312;
    public static final int activity_chooser_view_content = 2131296313;
    public static final int add_comments = 2131296379;
    public static final int adview = 2131296395;
    /**
     * This sits inside a run of low values: never is 2131296272, ifRoom 2131296273, always
     * 2131296274 and withText 2131296275. They are consecutive even though they are declared far
     * apart.
     */
    public static final int always = 2131296274;
    public static final int app_title_image = 2131296397;
    public static final int arrow_down = 2131296477;
    public static final int arrow_up = 2131296473;
    public static final int article_comments = 2131296510;
    public static final int article_font_size = 2131296508;
    public static final int article_more = 2131296509;
    /**
     * The article_ toolbar names read_later, share, font_size, more and comments take 2131296506
     * to 2131296510 in that order. log_in_toggle follows at 2131296511.
     */
    public static final int article_read_later = 2131296506;
    public static final int article_share = 2131296507;
    /**
     * From article_view_scroll at 2131296384 the values run through section_name, headline, dek,
     * byline, publish_date and description up to 2131296390. article_view_top_spacing (2131296338)
     * and article_view_gallery (2131296466) lie elsewhere.
     */
    public static final int article_view_byline = 2131296388;
    public static final int article_view_dek = 2131296387;
    public static final int article_view_description = 2131296390;
    public static final int article_view_gallery = 2131296466;
    public static final int article_view_headline = 2131296386;
    public static final int article_view_pagination_text = 2131296341;
    public static final int article_view_publish_date = 2131296389;
    public static final int article_view_scroll = 2131296384;
    public static final int article_view_section_name = 2131296385;
    public static final int article_view_section_select = 2131296339;
    public static final int article_view_top_spacing = 2131296338;
    public static final int avatarImage = 2131296467;
    public static final int avatar_name = 2131296468;
    public static final int awesomepager = 2131296343;
    public static final int beginning = 2131296266;
    public static final int book_now = 2131296290;
    public static final int buyButton = 2131296284;
    public static final int buy_now = 2131296289;
    public static final int buy_with_google = 2131296288;
    public static final int cancel_post = 2131296470;
    public static final int checkbox = 2131296321;
    public static final int classic = 2131296291;
    public static final int collapseActionView = 2131296276;
    /**
     * All the com_facebook_ ids fall between 2131296354 (picker_list_view) and 2131296374
     * (usersettingsfragment_login_button). Their numeric order differs from the alphabetical order
     * used here.
     */
    public static final int com_facebook_login_activity_progress_bar = 2131296356;
    public static final int com_facebook_picker_activity_circle = 2131296355;
    public static final int com_facebook_picker_checkbox = 2131296358;
    public static final int com_facebook_picker_checkbox_stub = 2131296362;
    public static final int com_facebook_picker_divider = 2131296366;
    public static final int com_facebook_picker_done_button = 2131296365;
    public static final int com_facebook_picker_image = 2131296359;
    public static final int com_facebook_picker_list_section_header = 2131296363;
    public static final int com_facebook_picker_list_view = 2131296354;
    public static final int com_facebook_picker_profile_pic_stub = 2131296360;
    public static final int com_facebook_picker_row_activity_circle = 2131296357;
    public static final int com_facebook_picker_search_text = 2131296371;
    public static final int com_facebook_picker_title = 2131296361;
    public static final int com_facebook_picker_title_bar = 2131296368;
    public static final int com_facebook_picker_title_bar_stub = 2131296367;
    public static final int com_facebook_picker_top_bar = 2131296364;
    public static final int com_facebook_search_bar_view = 2131296370;
    public static final int com_facebook_usersettingsfragment_login_button = 2131296374;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131296372;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131296373;
    public static final int comments_section_select = 2131296377;
    /**
     * Each row id sits one below its field: confirm_password_row 2131296489 and
     * confirm_password_text 2131296490, then edit_confirm_password_row 2131296491 and
     * edit_confirm_password 2131296492. The email and display name pairs follow the same pattern.
     */
    public static final int confirm_password_row = 2131296489;
    public static final int confirm_password_text = 2131296490;
    public static final int content = 2131296347;
    public static final int content_length = 2131296469;
    public static final int content_list_view = 2131296425;
    public static final int content_view = 2131296424;
    public static final int create_acc_button = 2131296500;
    public static final int datami = 2131296391;
    public static final int default_activity_button = 2131296316;
    public static final int description_layout = 2131296412;
    public static final int dialog = 2131296277;
    public static final int disableHome = 2131296264;
    public static final int display_text_row = 2131296497;
    public static final int dropdown = 2131296278;
    public static final int edit_confirm_password = 2131296492;
    public static final int edit_confirm_password_row = 2131296491;
    public static final int edit_display_name = 2131296499;
    public static final int edit_display_name_row = 2131296498;
    public static final int edit_email = 2131296496;
    public static final int edit_email_row = 2131296495;
    public static final int edit_query = 2131296324;
    public static final int email_text = 2131296494;
    public static final int email_text_row = 2131296493;
    public static final int end = 2131296268;
    public static final int expand_activities_button = 2131296314;
    public static final int expandable_listView = 2131296380;
    public static final int expanded_menu = 2131296320;
    /**
     * facebook_button, yahoo_button, google_button and twitter_button hold 2131296441 to
     * 2131296444 in that numeric order. In this list they are spread out alphabetically instead.
     */
    public static final int facebook_button = 2131296441;
    public static final int feed_description = 2131296383;
    public static final int feed_text = 2131296382;
    public static final int feed_thumbnail = 2131296381;
    public static final int first_divider = 2131296436;
    public static final int footer = 2131296476;
    public static final int forgot_button = 2131296431;
    public static final int forgot_text = 2131296435;
    public static final int gallery_caption_title = 2131296413;
    public static final int gallery_image_caption_content = 2131296414;
    public static final int gallery_image_caption_layout = 2131296410;
    public static final int gallery_image_description = 2131296408;
    public static final int gallery_image_hide_caption = 2131296411;
    public static final int gallery_image_show_caption = 2131296409;
    public static final int gallery_image_view = 2131296402;
    public static final int gallery_left_space = 2131296406;
    public static final int gallery_page_info = 2131296405;
    /**
     * gallery_page_right (2131296340) has a lower value than gallery_page_left (2131296342). Most
     * other gallery_ ids lie between gallery_image_view at 2131296402 and
     * gallery_image_caption_content at 2131296414, with two home_ ids interleaved.
     */
    public static final int gallery_page_left = 2131296342;
    public static final int gallery_page_right = 2131296340;
    public static final int gallery_right_space = 2131296407;
    public static final int google_button = 2131296443;
    public static final int grayscale = 2131296292;
    public static final int group_avatar = 2131296375;
    public static final int header2 = 2131296472;
    public static final int header_layout = 2131296396;
    public static final int holo_dark = 2131296279;
    public static final int holo_light = 2131296280;
    public static final int home = 2131296299;
    public static final int homeAsUp = 2131296261;
    public static final int home_saved_articles = 2131296403;
    public static final int home_screen_refresh = 2131296404;
    public static final int hybrid = 2131296271;
    public static final int i_more = 2131296422;
    public static final int icon = 2131296318;
    public static final int icon_layout = 2131296349;
    public static final int ifRoom = 2131296273;
    public static final int image = 2131296315;
    public static final int imageView1 = 2131296345;
    public static final int iv_icon = 2131296336;
    public static final int large = 2131296295;
    public static final int left_space = 2131296344;
    public static final int like_image = 2131296418;
    public static final int like_name = 2131296419;
    public static final int likes_count = 2131296353;
    public static final int likes_icon = 2131296352;
    public static final int likes_linear = 2131296420;
    public static final int line_view = 2131296438;
    public static final int linearLayout1 = 2131296440;
    public static final int listMode = 2131296257;
    public static final int list_item = 2131296317;
    public static final int log_in_toggle = 2131296511;
    public static final int login_button = 2131296430;
    public static final int login_layout = 2131296417;
    public static final int login_password_edit = 2131296456;
    public static final int login_password_view = 2131296455;
    public static final int login_text = 2131296398;
    /**
     * login_username_view 2131296453 is one below login_username_edit 2131296454, and the password
     * pair follows at 2131296455 and 2131296456, each view again one below its edit field.
     */
    public static final int login_username_edit = 2131296454;
    public static final int login_username_view = 2131296453;
    public static final int match_parent = 2131296286;
    public static final int middle = 2131296267;
    public static final int monochrome = 2131296293;
    public static final int more_thumbnail = 2131296450;
    public static final int more_title = 2131296451;
    public static final int msg_txt = 2131296399;
    public static final int name = 2131296346;
    public static final int never = 2131296272;
    public static final int no_network = 2131296426;
    public static final int none = 2131296265;
    /**
     * normal holds 2131296256, and listMode, tabMode, useLogo and showHome follow at 2131296257 to
     * 2131296260. That run continues unbroken up to large at 2131296295.
     */
    public static final int normal = 2131296256;
    public static final int not_registered_text = 2131296437;
    public static final int or_login = 2131296439;
    public static final int password = 2131296429;
    public static final int password_txt = 2131296428;
    public static final int picker_subtitle = 2131296369;
    public static final int podcast_media_close = 2131296449;
    public static final int podcast_media_play_pause = 2131296446;
    /**
     * podcast_media_player, play_pause, seek_bar, podcast_mediaplayer_timeline and
     * podcast_media_close run from 2131296445 to 2131296449. A second podcast run goes from
     * podcast_title 2131296457 to podcast_view_top_spacing 2131296464.
     */
    public static final int podcast_media_player = 2131296445;
    public static final int podcast_media_seek_bar = 2131296447;
    public static final int podcast_mediaplayer_timeline = 2131296448;
    public static final int podcast_title = 2131296457;
    public static final int podcast_view_category = 2131296458;
    public static final int podcast_view_description = 2131296460;
    public static final int podcast_view_play = 2131296462;
    public static final int podcast_view_play_time = 2131296463;
    public static final int podcast_view_publish_date = 2131296461;
    public static final int podcast_view_title = 2131296459;
    public static final int podcast_view_top_spacing = 2131296464;
    public static final int post_comment = 2131296471;
    public static final int production = 2131296281;
    public static final int progress_circular = 2131296300;
    public static final int progress_horizontal = 2131296301;
    public static final int published_time = 2131296348;
    public static final int radio = 2131296323;
    public static final int remember_text = 2131296433;
    public static final int replies_count = 2131296351;
    /**
     * replies_icon, replies_count, likes_icon and likes_count take 2131296350 to 2131296353 in
     * that order, each icon one below its count.
     */
    public static final int replies_icon = 2131296350;
    /**
     * production, sandbox and strict_sandbox are consecutive, at 2131296281 to 2131296283.
     */
    public static final int sandbox = 2131296282;
    public static final int satellite = 2131296269;
    public static final int saveLoginCheckBox = 2131296432;
    public static final int saved_article_empty_text = 2131296480;
    public static final int scroll = 2131296474;
    public static final int search_badge = 2131296326;
    /**
     * search_bar at 2131296325 starts a run of eleven consecutive values that ends at
     * search_voice_btn 2131296335. submit_area, at 2131296333, is one of them.
     */
    public static final int search_bar = 2131296325;
    public static final int search_button = 2131296327;
    public static final int search_close_btn = 2131296332;
    public static final int search_edit_frame = 2131296328;
    public static final int search_go_btn = 2131296334;
    public static final int search_mag_icon = 2131296329;
    public static final int search_plate = 2131296330;
    public static final int search_src_text = 2131296331;
    public static final int search_voice_btn = 2131296335;
    public static final int section_article = 2131296479;
    public static final int section_refresh = 2131296378;
    public static final int section_select = 2131296478;
    public static final int section_top_spacing = 2131296376;
    public static final int selectionDetails = 2131296285;
    public static final int separator = 2131296394;
    public static final int shortcut = 2131296322;
    public static final int showCustom = 2131296263;
    public static final int showHome = 2131296260;
    public static final int showTitle = 2131296262;
    public static final int sign_button = 2131296434;
    public static final int sign_password = 2131296488;
    /**
     * sign_up_table is followed by tableRow1, tableRow2, sign_username, tableRow3, tableRow4 and
     * sign_password at 2131296483 to 2131296488. The table rows and the sign fields therefore
     * interleave numerically.
     */
    public static final int sign_up_table = 2131296482;
    public static final int sign_username = 2131296485;
    public static final int small = 2131296294;
    public static final int split_action_bar = 2131296306;
    public static final int sponsored_data_bug = 2131296393;
    /**
     * A StringIds field has the same name but a different value; the class qualifier decides which
     * number a caller gets.
     */
    public static final int sponsored_data_message = 2131296392;
    public static final int strict_sandbox = 2131296283;
    public static final int submit_area = 2131296333;
    public static final int submit_request_button = 2131296401;
    /**
     * videoview and surface are adjacent, at 2131296504 and 2131296505, just below the article_
     * toolbar ids.
     */
    public static final int surface = 2131296505;
    public static final int t_name = 2131296423;
    public static final int tabMode = 2131296258;
    public static final int tableRow1 = 2131296483;
    public static final int tableRow2 = 2131296484;
    public static final int tableRow3 = 2131296486;
    public static final int tableRow4 = 2131296487;
    public static final int terrain = 2131296270;
    public static final int text_message = 2131296501;
    public static final int title = 2131296319;
    public static final int topLayout = 2131296481;
    public static final int top_action_bar = 2131296308;
    public static final int tracks = 2131296475;
    public static final int tv_title = 2131296337;
    public static final int twitter_button = 2131296444;
    public static final int up = 2131296309;
    public static final int useLogo = 2131296259;
    public static final int username = 2131296400;
    public static final int username_txt = 2131296427;
    public static final int videoview = 2131296504;
    public static final int view_header = 2131296465;
    public static final int widget27 = 2131296452;
    public static final int withText = 2131296275;
    public static final int wrap_content = 2131296287;
    /**
     * Last declaration by name, yet its value, 2131296442, is lower than many earlier-declared
     * ids, such as LinearLayout01 at 2131296503.
     */
    public static final int yahoo_button = 2131296442;
}
