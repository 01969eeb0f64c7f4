/*
 * Maps 119 names to int identifiers, one public static final int each, with no methods. The values
 * are consecutive, 2131492864 through 2131492982, and each field holds only that number, not any
 * text. Since these are compile-time constants copied into reading classes, renumbering needs
 * every caller rebuilt.
 */
package com.evrerel.core.android;

public final class StringIds {
    /**
     * Numbering starts here and each following line adds one, so
     * abc_shareactionprovider_share_with_application at 2131492876 is the thirteenth entry.
     */
    public static final int abc_action_bar_home_description = 2131492864;
    public static final int abc_action_bar_up_description = 2131492865;
    public static final int abc_action_menu_overflow_description = 2131492866;
    public static final int abc_action_mode_done = 2131492867;
    public static final int abc_activity_chooser_view_see_all = 2131492868;
    public static final int abc_activitychooserview_choose_application = 2131492869;
    public static final int abc_searchview_description_clear = 2131492870;
    public static final int abc_searchview_description_query = 2131492871;
    public static final int abc_searchview_description_search = 2131492872;
    public static final int abc_searchview_description_submit = 2131492873;
    public static final int abc_searchview_description_voice = 2131492874;
    public static final int abc_shareactionprovider_share_with = 2131492875;
    public static final int abc_shareactionprovider_share_with_application = 2131492876;
    /**
     * From here down to yahoo_consumer_secret the names keep alphabetical order and the +1 step.
     * ad_unit_id, at 2131492877, directly follows the last abc_ entry.
     */
    public static final int ad_unit_id = 2131492877;
    public static final int alert_dialog_cancel = 2131492878;
    public static final int alert_dialog_submit = 2131492879;
    public static final int alert_dialog_tweet = 2131492880;
    public static final int app_name = 2131492881;
    /**
     * The com_facebook_ run spans 2131492882 to 2131492906, 25 consecutive values.
     */
    public static final int com_facebook_choose_friends = 2131492882;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131492883;
    public static final int com_facebook_internet_permission_error_message = 2131492884;
    public static final int com_facebook_internet_permission_error_title = 2131492885;
    public static final int com_facebook_loading = 2131492886;
    public static final int com_facebook_loginview_cancel_action = 2131492887;
    public static final int com_facebook_loginview_log_in_button = 2131492888;
    public static final int com_facebook_loginview_log_out_action = 2131492889;
    public static final int com_facebook_loginview_log_out_button = 2131492890;
    public static final int com_facebook_loginview_logged_in_as = 2131492891;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131492892;
    public static final int com_facebook_logo_content_description = 2131492893;
    public static final int com_facebook_nearby = 2131492894;
    public static final int com_facebook_picker_done_button_text = 2131492895;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131492896;
    public static final int com_facebook_placepicker_subtitle_format = 2131492897;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131492898;
    public static final int com_facebook_requesterror_password_changed = 2131492899;
    public static final int com_facebook_requesterror_permissions = 2131492900;
    public static final int com_facebook_requesterror_reconnect = 2131492901;
    public static final int com_facebook_requesterror_relogin = 2131492902;
    public static final int com_facebook_requesterror_web_login = 2131492903;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131492904;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131492905;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131492906;
    public static final int comment_app_key = 2131492907;
    /**
     * The common_google_play_services_ run covers 2131492908 through 2131492930.
     * install_text_phone and install_text_tablet sit side by side at 2131492913 and 2131492914.
     */
    public static final int common_google_play_services_enable_button = 2131492908;
    public static final int common_google_play_services_enable_text = 2131492909;
    public static final int common_google_play_services_enable_title = 2131492910;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131492911;
    public static final int common_google_play_services_install_button = 2131492912;
    public static final int common_google_play_services_install_text_phone = 2131492913;
    public static final int common_google_play_services_install_text_tablet = 2131492914;
    public static final int common_google_play_services_install_title = 2131492915;
    public static final int common_google_play_services_invalid_account_text = 2131492916;
    public static final int common_google_play_services_invalid_account_title = 2131492917;
    public static final int common_google_play_services_needs_enabling_title = 2131492918;
    public static final int common_google_play_services_network_error_text = 2131492919;
    public static final int common_google_play_services_network_error_title = 2131492920;
    public static final int common_google_play_services_notification_needs_installation_title = 2131492921;
    public static final int common_google_play_services_notification_needs_update_title = 2131492922;
    public static final int common_google_play_services_notification_ticker = 2131492923;
    public static final int common_google_play_services_unknown_issue = 2131492924;
    public static final int common_google_play_services_unsupported_date_text = 2131492925;
    public static final int common_google_play_services_unsupported_text = 2131492926;
    public static final int common_google_play_services_unsupported_title = 2131492927;
    public static final int common_google_play_services_update_button = 2131492928;
    public static final int common_google_play_services_update_text = 2131492929;
    public static final int common_google_play_services_update_title = 2131492930;
    public static final int common_signin_button_text = 2131492931;
    public static final int common_signin_button_text_long = 2131492932;
    /**
     * comscore_key and comscore_secret take adjacent values, 2131492933 and 2131492934.
     * twitter_consumer_* and yahoo_consumer_* further down follow the same key-then-secret
     * pairing.
     */
    public static final int comscore_key = 2131492933;
    public static final int comscore_secret = 2131492934;
    public static final int content_page = 2131492935;
    public static final int content_page_name_sectiondetail = 2131492936;
    /**
     * credentials_empty and credentials_invalid are separate entries, 2131492937 and 2131492938.
     * They are distinct from incorrect_username_password at 2131492943 and login_fail at
     * 2131492948.
     */
    public static final int credentials_empty = 2131492937;
    public static final int credentials_invalid = 2131492938;
    public static final int facebook_app_id = 2131492939;
    public static final int font_size_change = 2131492940;
    public static final int gallery_page_name_sectiondetail = 2131492941;
    public static final int identity_salt = 2131492942;
    public static final int incorrect_username_password = 2131492943;
    public static final int instapaper_dialog_title = 2131492944;
    public static final int loading = 2131492945;
    /**
     * Alphabetical order puts log_out_alert_message before log_out_alert_title, so message gets
     * 2131492946 and title 2131492947.
     */
    public static final int log_out_alert_message = 2131492946;
    public static final int log_out_alert_title = 2131492947;
    public static final int login_fail = 2131492948;
    public static final int media_page = 2131492949;
    /**
     * menuLogin and menuLogout differ only in their suffix and hold 2131492950 and 2131492951.
     */
    public static final int menuLogin = 2131492950;
    public static final int menuLogout = 2131492951;
    public static final int network_interrupted = 2131492952;
    public static final int network_login_password = 2131492953;
    public static final int network_login_username = 2131492954;
    public static final int no_saved_article = 2131492955;
    public static final int omniture_integration_key = 2131492956;
    public static final int podcast_page_name_sectiondetail = 2131492957;
    public static final int podcast_section_header = 2131492958;
    public static final int post_hint = 2131492959;
    public static final int prefix_for_section_name = 2131492960;
    /**
     * The four save_article_delete* names are consecutive, 2131492961 to 2131492964. The bare name
     * comes first, then _msg, _no and _yes in letter order.
     */
    public static final int save_article_delete = 2131492961;
    public static final int save_article_delete_msg = 2131492962;
    public static final int save_article_delete_no = 2131492963;
    public static final int save_article_delete_yes = 2131492964;
    public static final int section_select_button = 2131492965;
    public static final int section_select_prompt = 2131492966;
    public static final int share_dialog_label = 2131492967;
    public static final int signup_message = 2131492968;
    public static final int slatest = 2131492969;
    /**
     * The ViewIds field of the same name holds 2131296392 instead. Picking the wrong class still
     * compiles but yields the other number.
     */
    public static final int sponsored_data_message = 2131492970;
    public static final int twitter_consumer_key = 2131492971;
    public static final int twitter_consumer_secret = 2131492972;
    public static final int twitter_entry_text = 2131492973;
    public static final int wallet_buy_button_place_holder = 2131492974;
    /**
     * Last name in the alphabetical run. Its value, 2131492976, is followed directly by the
     * auth_client_ group.
     */
    public static final int yahoo_consumer_key = 2131492975;
    public static final int yahoo_consumer_secret = 2131492976;
    /**
     * From here the auth_client_ names break alphabetical order but continue the +1 numbering, so
     * they sit after yahoo_consumer_secret rather than near the other a entries.
     */
    public static final int auth_client_needs_enabling_title = 2131492977;
    public static final int auth_client_needs_installation_title = 2131492978;
    public static final int auth_client_needs_update_title = 2131492979;
    public static final int auth_client_play_services_err_notification_msg = 2131492980;
    public static final int auth_client_requested_by_msg = 2131492981;
    /**
     * Final entry, 2131492982, which is 118 above the first value at
     * abc_action_bar_home_description.
     */
    public static final int auth_client_using_bad_version_title = 2131492982;
}
