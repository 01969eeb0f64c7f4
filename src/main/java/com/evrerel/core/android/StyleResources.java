/*
 * Holds a flat table of named int constants, one per style name, with no methods and no state
 * beyond the values themselves. Every value has 0x7f0d in its upper 16 bits and a 16-bit index in
 * its lower half. Across all 203 fields the indices cover 0x0000 through 0x00ca with no gap and no
 * repeat, so each name maps to one number and each number maps back to one name. Because every
 * field is static final and set from a literal, javac copies the value into each class that reads
 * it, so a changed value reaches only callers that are recompiled against this class.
 */
package com.evrerel.core.android;

public final class StyleResources {

  /**
   * The run of indices starts at 0x0000 here and climbs by one per field in the order written. Up
   * to the first Theme_Base_AppCompat_DialogWhenLarge_Base entry, a field's index equals its
   * zero-based position: Animations_PopDownMenu_Left is the fifth field and holds 0x0004.
   */
  public static final int Animations = 0x7f0d0000;
  /**
   * PopDownMenu has four variants (Center, DropDown, Left, Right) and takes 0x0001 through 0x0005.
   * PopUpMenu has no DropDown variant, so its group takes only four indices, 0x0006 through
   * 0x0009. Variants of one group therefore cannot be found from another group's offsets.
   */
  public static final int Animations_PopDownMenu = 0x7f0d0001;
  public static final int Animations_PopDownMenu_Center =  0x7f0d0002;
  public static final int Animations_PopDownMenu_DropDown = 0x7f0d0003;
  public static final int Animations_PopDownMenu_Left = 0x7f0d0004;
  public static final int Animations_PopDownMenu_Right = 0x7f0d0005;
  public static final int Animations_PopUpMenu = 0x7f0d0006;
  public static final int Animations_PopUpMenu_Center = 0x7f0d0007;
  public static final int Animations_PopUpMenu_Left = 0x7f0d0008;
  public static final int Animations_PopUpMenu_Right = 0x7f0d0009;
  /**
   * These two adjacent fields hold 0x000a and 0x000b, which are indices 10 and 11 in decimal.
   * Their pairing is only by name; nothing in this class links one to the other.
   */
  public static final int AppTitleFirstCharacter = 0x7f0d000a;
  public static final int AppTitleRestCharacter = 0x7f0d000b;
  /**
   * Five base names (ByLine, Dek, Headline, PubDate, SectionName) each come with a Large and a
   * Small variant, giving 15 fields from 0x000c to 0x001a. Within each triple, Large is the base
   * plus one and Small is the base plus two. For example, Dek is 0x000f, Dek_Large is 0x0010 and
   * Dek_Small is 0x0011, so a triple can cross a hex-digit boundary.
   */
  public static final int ArticleView_ByLine = 0x7f0d000c;
  public static final int ArticleView_ByLine_Large = 0x7f0d000d;
  public static final int ArticleView_ByLine_Small = 0x7f0d000e;
  public static final int ArticleView_Dek = 0x7f0d000f;
  public static final int ArticleView_Dek_Large = 0x7f0d0010;
  public static final int ArticleView_Dek_Small =  0x7f0d0011;
  public static final int ArticleView_Headline = 0x7f0d0012;
  public static final int ArticleView_Headline_Large = 0x7f0d0013;
  public static final int ArticleView_Headline_Small = 0x7f0d0014;
  public static final int ArticleView_PubDate = 0x7f0d0015;
  public static final int ArticleView_PubDate_Large = 0x7f0d0016;
  public static final int ArticleView_PubDate_Small = 0x7f0d0017;
  public static final int ArticleView_SectionName = 0x7f0d0018;
  public static final int ArticleView_SectionName_Large = 0x7f0d0019;
  public static final int ArticleView_SectionName_Small = 0x7f0d001a;
  /**
   * These four single fields fill 0x001b through 0x001e. Custom_Dialog comes before CustomSeekBar
   * even though the underscore sorts after 'S' in ASCII. Do not assume plain character order when
   * placing a new name.
   */
  public static final int Custom_Dialog = 0x7f0d001b;
  public static final int CustomSeekBar = 0x7f0d001c;
  public static final int CustomTheme = 0x7f0d001d;
  public static final int HomeScreenTabStyle = 0x7f0d001e;
  public static final int NonSelectedTabTextAppearance = 0x7f0d001f;
  public static final int Notification_Subject = 0x7f0d0020;
  public static final int Notification_Subject_higher_version = 0x7f0d0021;
  public static final int OrangeAlertDialogTheme = 0x7f0d0022;
  public static final int OrangeDialogTheme = 0x7f0d0023;
  /**
   * The same base, Large, Small pattern repeats for six base names, giving 18 fields from 0x0024
   * to 0x0035. For example, PlayTime is 0x002a, PlayTime_Large is 0x002b and PlayTime_Small is
   * 0x002c. The group sits between the Orange pair (0x0022, 0x0023) and the Red pair (0x0036,
   * 0x0037).
   */
  public static final int PodcastView_Category = 0x7f0d0024;
  public static final int PodcastView_Category_Large= 0x7f0d0025;
  public static final int PodcastView_Category_Small =0x7f0d0026;
  public static final int PodcastView_Description = 0x7f0d0027;
  public static final int PodcastView_Description_Large= 0x7f0d0028;
  public static final int PodcastView_Description_Small = 0x7f0d0029;
  public static final int PodcastView_PlayTime =0x7f0d002a;
  public static final int PodcastView_PlayTime_Large = 0x7f0d002b;
  public static final int PodcastView_PlayTime_Small = 0x7f0d002c;
  public static final int PodcastView_PlayView = 0x7f0d002d;
  public static final int PodcastView_PlayView_Large = 0x7f0d002e;
  public static final int PodcastView_PlayView_Small = 0x7f0d002f;
  public static final int PodcastView_PubDate = 0x7f0d0030;
  public static final int PodcastView_PubDate_Large = 0x7f0d0031;
  public static final int PodcastView_PubDate_Small = 0x7f0d0032;
  public static final int PodcastView_Title = 0x7f0d0033;
  public static final int PodcastView_Title_Large =0x7f0d0034;
  public static final int PodcastView_Title_Small = 0x7f0d0035;
  public static final int RedAlertDialogTheme = 0x7f0d0036;
  public static final int RedDialogTheme = 0x7f0d0037;
  public static final int SelectedTabTextAppearance = 0x7f0d0038;
  /**
   * The TextAppearance block spans 41 consecutive indices, 0x0039 to 0x0061 (57 to 97 in decimal).
   * Plain and Base forms of a name are separate fields with unrelated indices:
   * Widget_ActionBar_Menu is 0x004a while Widget_Base_ActionBar_Menu is 0x0053.
   */
  public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0d0039;
  public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0d003a;
  public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0d003b;
  public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0d003c;
  public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0d003d;
  public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0d003e;
  public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0d003f;
  public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0d0040;
  public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0d0041;
  public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0d0042;
  public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0d0043;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0d0044;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0d0045;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0d0046;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0d0047;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0d0048;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0d0049;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0d004a;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0d004b;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0d004c;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0d004d;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0d004e;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0d004f;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0d0050;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0d0051;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0d0052;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0d0053;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0d0054;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0d0055;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0d0056;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0d0057;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0d0058;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0d0059;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0d005a;
  public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0d005b;
  public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0d005c;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0d005d;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0d005e;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0d005f;
  public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0d0060;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0d0061;
  /**
   * The Theme block starts at 0x0062 and stays in step with field position through
   * Theme_Base_AppCompat_DialogWhenLarge at 0x006f.
   */
  public static final int Theme_AppCompat = 0x7f0d0062;
  public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0d0063;
  public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0d0064;
  public static final int Theme_AppCompat_CompactMenu = 0x7f0d0065;
  public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0d0066;
  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0d0067;
  public static final int Theme_AppCompat_Light = 0x7f0d0068;
  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0d0069;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0d006a;
  public static final int Theme_Base = 0x7f0d006b;
  public static final int Theme_Base_AppCompat = 0x7f0d006c;
  public static final int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0d006d;
  public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0d006e;
  public static final int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0d006f;
  /**
   * This value, 0x00c9, breaks the run. Its neighbours hold 0x006f and 0x0070, and it takes the
   * index after menu_selector's 0x00c8. From here on, a field's position no longer gives its
   * index, so any lookup must go by name. A new field must avoid both 0x00c9 and 0x00ca; the
   * lowest index not yet used in this class is 0x00cb.
   */
  public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0d00c9;
  /**
   * The run resumes at 0x0070, directly after the 0x006f held by
   * Theme_Base_AppCompat_DialogWhenLarge. Each field from here to the next out-of-run entry holds
   * an index one below its zero-based position.
   */
  public static final int Theme_Base_AppCompat_Light = 0x7f0d0070;
  public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0d0071;
  public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0d0072;
  /**
   * 0x00ca is the second out-of-run value and the highest index in the class, one above the other
   * _Base entry. After it, each field's index is two below its zero-based position.
   * Theme_Base_Light is field 117 counted from zero but holds 0x0073, which is 115.
   */
  public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0d00ca;
  public static final int Theme_Base_Light = 0x7f0d0073;
  /**
   * The four Wallet fields take 0x0074 through 0x0077, each one above the last.
   */
  public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0d0074;
  public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0d0075;
  public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0d0076;
  public static final int WalletFragmentDefaultStyle = 0x7f0d0077;
  /**
   * The Widget block takes 78 consecutive indices, 0x0078 to 0x00c5, split into plain, Base, Light
   * and Light_Base names. Each part is contiguous within the block.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f0d0078;
  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0d0079;
  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0d007a;
  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0d007b;
  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0d007c;
  public static final int Widget_AppCompat_ActionButton = 0x7f0d007d;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0d007e;
  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0d007f;
  public static final int Widget_AppCompat_ActionMode = 0x7f0d0080;
  public static final int Widget_AppCompat_ActivityChooserView = 0x7f0d0081;
  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0d0082;
  /**
   * The Base forms take 19 indices, 0x0083 through 0x0095. A plain name and its Base twin are not
   * a fixed distance apart. ActionBar (0x0078) and Base_ActionBar (0x0083) differ by 11, while
   * DropDownItem_Spinner (0x0096) and Base_DropDownItem_Spinner (0x008e) differ by 8. Any mapping
   * between them has to be written out name by name.
   */
  public static final int Widget_AppCompat_Base_ActionBar = 0x7f0d0083;
  public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0d0084;
  public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0d0085;
  public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0d0086;
  public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0d0087;
  public static final int Widget_AppCompat_Base_ActionButton = 0x7f0d0088;
  public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0d0089;
  public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0d008a;
  public static final int Widget_AppCompat_Base_ActionMode = 0x7f0d008b;
  public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0d008c;
  public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0d008d;
  public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0d008e;
  public static final int Widget_AppCompat_Base_ListPopupWindow = 0x7f0d008f;
  public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0d0090;
  public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0d0091;
  public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0d0092;
  public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0d0093;
  public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0d0094;
  public static final int Widget_AppCompat_Base_Spinner = 0x7f0d0095;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0d0096;
  /**
   * The Light forms begin at 0x0097, the index after the plain DropDownItem_Spinner entry. Inverse
   * variants interleave with their non-Inverse names, as in Solid at 0x0098 and Solid_Inverse at
   * 0x0099.
   */
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f0d0097;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0d0098;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0d0099;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0d009a;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0d009b;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0d009c;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse =  0x7f0d009d;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0d009e;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0d009f;
  public static final int Widget_AppCompat_Light_ActionButton = 0x7f0d00a0;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0d00a1;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0d00a2;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0d00a3;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0d00a4;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0d00a5;
  /**
   * Light_Base names take 0x00a6 through 0x00b9. Light_ActionBar (0x0097) and Light_Base_ActionBar
   * (0x00a6) are 15 apart, which again shows that no shared offset links a name to its Base form.
   */
  public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0d00a6;
  public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0d00a7;
  public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0d00a8;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0d00a9;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0d00aa;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0d00ab;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0d00ac;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0d00ad;
  public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0d00ae;
  public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0d00af;
  public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode =  0x7f0d00b0;
  public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0d00b1;
  public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0d00b2;
  public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0d00b3;
  public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0d00b4;
  public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0d00b5;
  public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0d00b6;
  public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0d00b7;
  public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0d00b8;
  public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0d00b9;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0d00ba;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0d00bb;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0d00bc;
  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0d00bd;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0d00be;
  public static final int Widget_AppCompat_ListPopupWindow = 0x7f0d00bf;
  public static final int Widget_AppCompat_ListView_DropDown = 0x7f0d00c0;
  public static final int Widget_AppCompat_ListView_Menu = 0x7f0d00c1;
  public static final int Widget_AppCompat_PopupMenu = 0x7f0d00c2;
  public static final int Widget_AppCompat_ProgressBar = 0x7f0d00c3;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0d00c4;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0d00c5;
  /**
   * The last three fields use lowercase names with underscores and take 0x00c6, 0x00c7 and 0x00c8.
   * They close the sequential run, which is why the two _Base theme entries above start at 0x00c9.
   */
  public static final int com_facebook_loginview_default_style = 0x7f0d00c6;
  public static final int com_facebook_loginview_silver_style = 0x7f0d00c7;
  /**
   * 0x00c8 is 200 in decimal, the end of the in-order run. Together with the two later indices,
   * 0x00c9 and 0x00ca, the class defines exactly 203 distinct values.
   */
  public static final int menu_selector = 0x7f0d00c8;
}
