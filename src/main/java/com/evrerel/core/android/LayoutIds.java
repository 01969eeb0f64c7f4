/*
 * Gives each layout name a fixed int constant so code can name a layout by symbol instead of a raw
 * number. The class holds no state or methods, and every field is static final, so callers only
 * read the values. Entries are sorted alphabetically by name, and their values rise in that same
 * order.
 */
package com.evrerel.core.android;

/**
 * Declared final so no subclass can add to or shadow these names; the fields are static, so no
 * instance is ever needed to read them.
 */
public final class LayoutIds {
    /**
     * Each field is initialized with a literal, which makes it a compile-time constant that javac
     * copies into every class reading it, so a changed value here takes effect in those callers
     * only after they are recompiled.
     */
    public static final int abc_action_bar_decor = 2130903040;
    /**
     * Values normally climb by one per entry: abc_action_bar_decor_include equals
     * abc_action_bar_decor plus 1.
     */
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    public static final int action_item = 2130903064;
    public static final int article_view_with_swipe = 2130903065;
    public static final int child_layout = 2130903066;
    /**
     * Names keep the whole resource name, prefix included, so entries with a shared prefix sit
     * together only through the alphabetical order.
     */
    public static final int com_facebook_friendpickerfragment = 2130903067;
    public static final int com_facebook_login_activity_layout = 2130903068;
    public static final int com_facebook_picker_activity_circle_row = 2130903069;
    public static final int com_facebook_picker_checkbox = 2130903070;
    public static final int com_facebook_picker_image = 2130903071;
    public static final int com_facebook_picker_list_row = 2130903072;
    public static final int com_facebook_picker_list_section_header = 2130903073;
    public static final int com_facebook_picker_search_box = 2130903074;
    public static final int com_facebook_picker_title_bar = 2130903075;
    public static final int com_facebook_picker_title_bar_stub = 2130903076;
    public static final int com_facebook_placepickerfragment = 2130903077;
    public static final int com_facebook_placepickerfragment_list_row = 2130903078;
    public static final int com_facebook_search_bar_layout = 2130903079;
    public static final int com_facebook_usersettingsfragment = 2130903080;
    /**
     * Sorting puts com_facebook_usersettingsfragment before comment_row_list because the
     * underscore sorts below the letter m.
     */
    public static final int comment_row_list = 2130903081;
    public static final int comments_list = 2130903082;
    public static final int content_image_text_layout = 2130903083;
    public static final int content_view = 2130903084;
    public static final int datami = 2130903085;
    public static final int doubleclick_ad = 2130903086;
    public static final int forgot_password = 2130903087;
    public static final int gallery_view = 2130903088;
    public static final int gallery_view_holder = 2130903089;
    public static final int gallery_view_holder_small = 2130903090;
    public static final int gmail_list_item = 2130903091;
    public static final int google_login = 2130903092;
    public static final int google_login_list = 2130903093;
    public static final int header = 2130903094;
    public static final int likelist_row = 2130903095;
    public static final int likes_list = 2130903096;
    /**
     * list and list_view are separate entries with adjacent values. Every value in the class is
     * distinct, so a switch over these constants compiles without duplicate-label errors.
     */
    public static final int list = 2130903097;
    public static final int list_view = 2130903098;
    public static final int login = 2130903099;
    public static final int main = 2130903100;
    public static final int mediaplayer_view = 2130903101;
    public static final int more_image_text_layout = 2130903102;
    public static final int network_login = 2130903103;
    public static final int podcast_text_layout = 2130903104;
    public static final int podcast_view_swipe = 2130903105;
    public static final int podcast_view_with_swipe = 2130903106;
    public static final int post_comment = 2130903107;
    public static final int quickaction = 2130903108;
    public static final int section_detail = 2130903109;
    public static final int sign_up = 2130903110;
    public static final int social_sign_up = 2130903111;
    /**
     * This is the last entry whose value is exactly one above the entry before it.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903112;
    /**
     * video_layout is two above support_simple_spinner_dropdown_item rather than one, so an id
     * cannot be found by counting entries from the first; read each one by name.
     */
    public static final int video_layout = 2130903114;
}
