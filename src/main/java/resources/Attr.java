package resources;

/**
 * Holds one int id per name and nothing else, so the class carries no per-instance state. Every
 * field except the five assigned in the static block below has a constant initialiser. That makes
 * each of them a compile-time constant, and javac copies its value into every class that reads it.
 * Changing a number here therefore does not reach callers compiled earlier until they are
 * recompiled too. Down the list the values strictly increase and no value repeats, so comparing
 * two ids with == picks out exactly one field.
 */
public final class Attr {
	/**
	 * This is the smallest value in the class. 2130968578 is 0x7F040002 in hex, and every value
	 * through the last field's 2130969964 (0x7F04056C) keeps the same top 16 bits, 0x7F04. Only
	 * the low 16 bits tell fields apart, and all values stay well below Integer.MAX_VALUE
	 * (2147483647).
	 */
	public static final int actionBarDivider = 2130968578;

	public static final int actionBarItemBackground = 2130968579;

	public static final int actionBarPopupTheme = 2130968580;

	public static final int actionBarSize = 2130968581;

	public static final int actionBarSplitStyle = 2130968582;

	public static final int actionBarStyle = 2130968583;

	public static final int actionBarTabBarStyle = 2130968584;

	public static final int actionBarTabStyle = 2130968585;

	public static final int actionBarTabTextStyle = 2130968586;

	public static final int actionBarTheme = 2130968587;

	public static final int actionBarWidgetTheme = 2130968588;

	public static final int actionButtonStyle = 2130968589;

	public static final int actionDropDownStyle = 2130968590;

	public static final int actionLayout = 2130968591;

	public static final int actionMenuTextAppearance = 2130968592;

	public static final int actionMenuTextColor = 2130968593;

	public static final int actionModeBackground = 2130968594;

	public static final int actionModeCloseButtonStyle = 2130968595;

	/**
	 * The numbers are not dense. 2130968596 lies between actionModeCloseButtonStyle (2130968595)
	 * and this field, yet no field holds it. An id cannot be derived by adding an offset to a
	 * neighbour's value; read the named field instead.
	 */
	public static final int actionModeCloseDrawable = 2130968597;

	public static final int actionModeCopyDrawable = 2130968598;

	public static final int actionModeCutDrawable = 2130968599;

	public static final int actionModeFindDrawable = 2130968600;

	public static final int actionModePasteDrawable = 2130968601;

	public static final int actionModePopupWindowStyle = 2130968602;

	public static final int actionModeSelectAllDrawable = 2130968603;

	public static final int actionModeShareDrawable = 2130968604;

	public static final int actionModeSplitBackground = 2130968605;

	public static final int actionModeStyle = 2130968606;

	public static final int actionModeWebSearchDrawable = 2130968608;

	public static final int actionOverflowButtonStyle = 2130968609;

	public static final int actionOverflowMenuStyle = 2130968610;

	public static final int actionProviderClass = 2130968611;

	public static final int actionViewClass = 2130968613;

	public static final int activityChooserViewStyle = 2130968614;

	public static final int alertDialogButtonGroupStyle = 2130968618;

	public static final int alertDialogCenterButtons = 2130968619;

	public static final int alertDialogStyle = 2130968620;

	public static final int alertDialogTheme = 2130968621;

	public static final int allowStacking = 2130968622;

	public static final int alpha = 2130968623;

	public static final int alphabeticModifiers = 2130968624;

	/**
	 * Another gap: alphabeticModifiers is 2130968624 and this is 2130968635, with ten unused
	 * values between them.
	 */
	public static final int arrowHeadLength = 2130968635;

	public static final int arrowShaftLength = 2130968636;

	public static final int aspectRatio = 2130968637;

	public static final int aspectRatioEnabled = 2130968638;

	public static final int autoCompleteTextViewStyle = 2130968641;

	public static final int autoSize = 2130968643;

	public static final int autoSizeMaxTextSize = 2130968644;

	public static final int autoSizeMinTextSize = 2130968645;

	public static final int autoSizePresetSizes = 2130968646;

	public static final int autoSizeStepGranularity = 2130968647;

	public static final int autoSizeTextType = 2130968648;

	public static final int background = 2130968650;

	public static final int backgroundSplit = 2130968658;

	public static final int backgroundStacked = 2130968659;

	public static final int backgroundTint = 2130968660;

	public static final int backgroundTintMode = 2130968662;

	public static final int barLength = 2130968668;

	public static final int behavior_autoHide = 2130968672;

	public static final int behavior_hideable = 2130968678;

	public static final int behavior_overlapTop = 2130968679;

	public static final int behavior_peekHeight = 2130968680;

	public static final int behavior_skipCollapsed = 2130968682;

	public static final int borderWidth = 2130968686;

	public static final int borderlessButtonStyle = 2130968687;

	public static final int bottomSheetDialogTheme = 2130968691;

	public static final int bottomSheetStyle = 2130968692;

	public static final int boxBackgroundColor = 2130968693;

	public static final int boxWidth = 2130968704;

	public static final int buttonBarButtonStyle = 2130968716;

	public static final int buttonBarNegativeButtonStyle = 2130968717;

	public static final int buttonBarNeutralButtonStyle = 2130968718;

	public static final int buttonBarPositiveButtonStyle = 2130968719;

	public static final int buttonBarStyle = 2130968720;

	public static final int buttonGravity = 2130968722;

	public static final int buttonPanelSideLayout = 2130968724;

	public static final int buttonSingleLine = 2130968726;

	public static final int buttonStyle = 2130968729;

	public static final int buttonStyleSmall = 2130968730;

	public static final int buttonTextColor = 2130968732;

	public static final int buttonTextPadding = 2130968733;

	public static final int buttonTint = 2130968734;

	public static final int buttonTintMode = 2130968735;

	public static final int checkboxStyle = 2130968762;

	public static final int checkedTextViewStyle = 2130968771;

	public static final int closeIcon = 2130968809;

	public static final int closeItemLayout = 2130968816;

	public static final int collapseContentDescription = 2130968817;

	public static final int collapseIcon = 2130968818;

	public static final int collapsedTitleGravity = 2130968820;

	public static final int collapsedTitleTextAppearance = 2130968821;

	public static final int color = 2130968823;

	public static final int colorAccent = 2130968824;

	public static final int colorBackgroundFloating = 2130968825;

	public static final int colorButtonNormal = 2130968826;

	public static final int colorControlActivated = 2130968827;

	public static final int colorControlHighlight = 2130968828;

	public static final int colorControlNormal = 2130968829;

	public static final int colorError = 2130968830;

	public static final int colorPrimary = 2130968837;

	public static final int colorPrimaryDark = 2130968838;

	public static final int colorSwitchThumbNormal = 2130968845;

	public static final int commitIcon = 2130968846;

	public static final int contentDescription = 2130968855;

	public static final int contentInsetEnd = 2130968856;

	public static final int contentInsetEndWithActions = 2130968857;

	public static final int contentInsetLeft = 2130968858;

	public static final int contentInsetRight = 2130968859;

	public static final int contentInsetStart = 2130968860;

	public static final int contentInsetStartWithNavigation = 2130968861;

	public static final int contentScrim = 2130968869;

	public static final int controlBackground = 2130968871;

	public static final int count = 2130968888;

	public static final int counterEnabled = 2130968889;

	public static final int counterMaxLength = 2130968890;

	public static final int counterOverflowTextAppearance = 2130968891;

	public static final int counterTextAppearance = 2130968893;

	public static final int cursorLineColor = 2130968900;

	public static final int customNavigationLayout = 2130968908;

	public static final int custom_font = 2130968912;

	public static final int decimal_length = 2130968925;

	public static final int defaultQueryHint = 2130968927;

	public static final int dialogPreferredPadding = 2130968933;

	public static final int dialogTheme = 2130968934;

	public static final int displayOptions = 2130968937;

	public static final int divider = 2130968939;

	public static final int dividerHorizontal = 2130968940;

	public static final int dividerPadding = 2130968941;

	public static final int dividerVertical = 2130968942;

	public static final int dominantMeasurement = 2130968944;

	public static final int drawableSize = 2130968971;

	public static final int drawerArrowStyle = 2130968984;

	public static final int driving_layout_id = 2130968985;

	public static final int dropDownListViewStyle = 2130968986;

	public static final int dropdownListPreferredItemHeight = 2130968987;

	public static final int editTextBackground = 2130968989;

	public static final int editTextColor = 2130968990;

	public static final int editTextStyle = 2130968992;

	public static final int elevation = 2130968994;

	public static final int errorEnabled = 2130969009;

	public static final int errorLayoutId = 2130969013;

	public static final int errorLineColor = 2130969014;

	public static final int errorRefreshViewId = 2130969015;

	public static final int errorTextAppearance = 2130969016;

	public static final int errorTextViewId = 2130969018;

	public static final int expandActivityOverflowButtonDrawable = 2130969019;

	public static final int expand_color = 2130969020;

	public static final int expand_font = 2130969021;

	public static final int expandableResId = 2130969022;

	public static final int expanded = 2130969023;

	public static final int expandedTitleGravity = 2130969025;

	public static final int expandedTitleMargin = 2130969026;

	public static final int expandedTitleMarginBottom = 2130969027;

	public static final int expandedTitleMarginEnd = 2130969028;

	public static final int expandedTitleMarginStart = 2130969029;

	public static final int expandedTitleMarginTop = 2130969030;

	public static final int expandedTitleTextAppearance = 2130969031;

	public static final int fabSize = 2130969041;

	public static final int fastScrollEnabled = 2130969045;

	public static final int fastScrollHorizontalThumbDrawable = 2130969046;

	public static final int fastScrollHorizontalTrackDrawable = 2130969047;

	public static final int fastScrollVerticalThumbDrawable = 2130969048;

	public static final int fastScrollVerticalTrackDrawable = 2130969049;

	public static final int font = 2130969072;

	public static final int fontFamily = 2130969073;

	public static final int fontProviderAuthority = 2130969075;

	public static final int fontProviderCerts = 2130969076;

	public static final int fontProviderFetchStrategy = 2130969078;

	public static final int fontProviderFetchTimeout = 2130969079;

	public static final int fontProviderPackage = 2130969080;

	public static final int fontProviderQuery = 2130969081;

	public static final int fontStyle = 2130969083;

	public static final int fontWeight = 2130969085;

	public static final int foregroundInsidePadding = 2130969087;

	public static final int gapBetweenBars = 2130969090;

	public static final int goIcon = 2130969092;

	public static final int headerLayout = 2130969096;

	public static final int headerResId = 2130969097;

	public static final int height = 2130969098;

	public static final int heightProportion = 2130969099;

	public static final int heightReference = 2130969100;

	public static final int hideOnContentScroll = 2130969107;

	public static final int hint = 2130969109;

	public static final int hintAnimationEnabled = 2130969110;

	public static final int hintEnabled = 2130969111;

	public static final int hintTextAppearance = 2130969112;

	public static final int homeAsUpIndicator = 2130969114;

	public static final int homeLayout = 2130969115;

	public static final int icon = 2130969118;

	public static final int iconTint = 2130969125;

	public static final int iconTintMode = 2130969126;

	public static final int iconifiedByDefault = 2130969127;

	public static final int imageButtonStyle = 2130969132;

	public static final int indeterminateProgressStyle = 2130969138;

	public static final int inflateResources = 2130969144;

	public static final int initialActivityCount = 2130969145;

	public static final int insetForeground = 2130969148;

	public static final int isLightTheme = 2130969149;

	public static final int itemBackground = 2130969155;

	public static final int itemIconTint = 2130969161;

	public static final int itemPadding = 2130969163;

	public static final int itemTextAppearance = 2130969175;

	public static final int itemTextColor = 2130969178;

	public static final int keylines = 2130969183;

	public static final int layout = 2130969191;

	public static final int layoutManager = 2130969194;

	public static final int layout_anchor = 2130969195;

	public static final int layout_anchorGravity = 2130969196;

	public static final int layout_behavior = 2130969197;

	public static final int layout_collapseMode = 2130969198;

	public static final int layout_collapseParallaxMultiplier = 2130969199;

	/**
	 * The jump from layout_collapseParallaxMultiplier (2130969199) to here skips 46 values. Gaps
	 * can be wide as well as single.
	 */
	public static final int layout_dodgeInsetEdges = 2130969246;

	public static final int layout_insetEdge = 2130969256;

	public static final int layout_keyline = 2130969257;

	public static final int layout_scrollFlags = 2130969263;

	public static final int layout_scrollInterpolator = 2130969264;

	public static final int leftButtonBackground = 2130969266;

	public static final int leftGravity = 2130969272;

	public static final int leftText = 2130969274;

	public static final int leftWeight = 2130969276;

	public static final int less_text = 2130969277;

	public static final int library_font = 2130969278;

	public static final int lineColor = 2130969282;

	public static final int lineHeight = 2130969283;

	public static final int listChoiceBackgroundIndicator = 2130969286;

	public static final int listDividerAlertDialog = 2130969289;

	public static final int listItemLayout = 2130969290;

	public static final int listLayout = 2130969291;

	public static final int listMenuViewStyle = 2130969292;

	public static final int listPopupWindowStyle = 2130969293;

	public static final int listPreferredItemHeight = 2130969294;

	public static final int listPreferredItemHeightLarge = 2130969295;

	public static final int listPreferredItemHeightSmall = 2130969296;

	public static final int listPreferredItemPaddingLeft = 2130969298;

	public static final int listPreferredItemPaddingRight = 2130969299;

	public static final int logo = 2130969310;

	public static final int logoDescription = 2130969311;

	public static final int marginBetweenArcs = 2130969332;

	public static final int marginClickableView = 2130969333;

	public static final int marginInnerLayout = 2130969334;

	public static final int marginInternal = 2130969335;

	public static final int marginTextViews = 2130969336;

	public static final int maskSign = 2130969337;

	public static final int masked = 2130969338;

	public static final int maxActionInlineWidth = 2130969368;

	public static final int maxButtonHeight = 2130969369;

	public static final int maxTextSize = 2130969375;

	public static final int measureWithLargestChild = 2130969378;

	public static final int menu = 2130969379;

	public static final int minAutoTextSize = 2130969384;

	public static final int minRatioForClickableArc = 2130969387;

	public static final int minTextSize = 2130969389;

	public static final int more_text = 2130969400;

	public static final int mtsAlternateDrawable = 2130969430;

	public static final int mtsAmountViewCurrency = 2130969431;

	public static final int mtsAmountViewStyle = 2130969432;

	/**
	 * Blank final, filled in by the static block, so it is not a constant expression. It cannot
	 * serve as a switch case label or an annotation element value, and each read goes through the
	 * field at run time. The first such read causes Attr to be initialised.
	 */
	public static final int mtsButtonStyle;

	/**
	 * Blank final like mtsButtonStyle. Its value, 2130969434, sits between mtsButtonStyle
	 * (2130969433) and mtsDefaultState (2130969435), so the increasing order of the list still
	 * holds.
	 */
	public static final int mtsCheckBoxStyle;

	public static final int mtsDefaultState = 2130969435;

	/**
	 * Blank final. Its value, 2130969436, fills the slot between mtsDefaultState (2130969435) and
	 * mtsImageButtonBackground (2130969437).
	 */
	public static final int mtsEditTextStyle;

	public static final int mtsImageButtonBackground = 2130969437;

	public static final int mtsInputFilter = 2130969438;

	public static final int mtsKeyLabel = 2130969439;

	public static final int mtsKeyPadding = 2130969440;

	public static final int mtsKeyTextAppearance = 2130969441;

	public static final int mtsKeyWeight = 2130969442;

	public static final int mtsProgressBarSize = 2130969443;

	public static final int mtsProgressDrawable = 2130969444;

	public static final int mtsProgressLayoutStyle = 2130969445;

	/**
	 * Blank final. Its value, 2130969446, fills the slot between mtsProgressLayoutStyle
	 * (2130969445) and mtsRegularDrawable (2130969447).
	 */
	public static final int mtsRadioButtonStyle;

	public static final int mtsRegularDrawable = 2130969447;

	public static final int mtsRightText = 2130969448;

	public static final int mtsRightTextLayoutId = 2130969449;

	public static final int mtsSeparatorBackgroundSelector = 2130969450;

	public static final int mtsStepBackgroundSelector = 2130969451;

	public static final int mtsStepCount = 2130969452;

	public static final int mtsStepTextColorSelector = 2130969453;

	/**
	 * Blank final. Its value, 2130969454, fills the slot between mtsStepTextColorSelector
	 * (2130969453) and mtsValueLabel (2130969455).
	 */
	public static final int mtsTextViewStyle;

	public static final int mtsValueLabel = 2130969455;

	public static final int mtsValuePadding = 2130969456;

	public static final int mtsValueTextAppearance = 2130969457;

	public static final int mtsValueWeight = 2130969458;

	/**
	 * From here to mts_fx_converter_value_right_text the values run with no gaps, from 2130969464
	 * to 2130969477, which is 14 consecutive ids for 14 fields.
	 */
	public static final int mts_fx_converter_calculate_from_button = 2130969464;

	public static final int mts_fx_converter_calculate_to_button = 2130969465;

	public static final int mts_fx_converter_currency_interchange_image = 2130969466;

	public static final int mts_fx_converter_currency_left_spinner = 2130969467;

	public static final int mts_fx_converter_currency_left_text = 2130969468;

	public static final int mts_fx_converter_currency_right_spinner = 2130969469;

	public static final int mts_fx_converter_currency_right_text = 2130969470;

	public static final int mts_fx_converter_delete_button = 2130969471;

	public static final int mts_fx_converter_number_button = 2130969472;

	public static final int mts_fx_converter_rate_info_text = 2130969473;

	public static final int mts_fx_converter_value_left_fraction_text = 2130969474;

	public static final int mts_fx_converter_value_left_text = 2130969475;

	public static final int mts_fx_converter_value_right_fraction_text = 2130969476;

	public static final int mts_fx_converter_value_right_text = 2130969477;

	public static final int multiChoiceItemLayout = 2130969478;

	public static final int multitouchable = 2130969479;

	public static final int navigationContentDescription = 2130969480;

	public static final int navigationIcon = 2130969481;

	public static final int navigationMode = 2130969483;

	public static final int numericModifiers = 2130969490;

	public static final int overlapAnchor = 2130969499;

	public static final int paddingBottomNoButtons = 2130969502;

	public static final int paddingEnd = 2130969504;

	public static final int paddingStart = 2130969507;

	public static final int paddingTopNoTitle = 2130969508;

	public static final int panelBackground = 2130969510;

	public static final int panelMenuListTheme = 2130969511;

	public static final int panelMenuListWidth = 2130969512;

	public static final int passwordToggleContentDescription = 2130969519;

	public static final int passwordToggleDrawable = 2130969520;

	public static final int passwordToggleEnabled = 2130969521;

	public static final int passwordToggleTint = 2130969522;

	public static final int passwordToggleTintMode = 2130969523;

	public static final int popupMenuStyle = 2130969559;

	public static final int popupTheme = 2130969560;

	public static final int popupWindowStyle = 2130969561;

	public static final int preserveIconSpacing = 2130969565;

	public static final int pressedTranslationZ = 2130969567;

	public static final int progressBarPadding = 2130969571;

	public static final int progressBarStyle = 2130969572;

	/**
	 * The psts fields also run consecutively, 2130969574 to 2130969585, which is 12 ids for 12
	 * fields.
	 */
	public static final int pstsDividerColor = 2130969574;

	public static final int pstsDividerPadding = 2130969575;

	public static final int pstsDividerSrc = 2130969576;

	public static final int pstsIndicatorColor = 2130969577;

	public static final int pstsIndicatorHeight = 2130969578;

	public static final int pstsScrollOffset = 2130969579;

	public static final int pstsShouldExpand = 2130969580;

	public static final int pstsTabBackground = 2130969581;

	public static final int pstsTabPaddingLeftRight = 2130969582;

	public static final int pstsTextAllCaps = 2130969583;

	public static final int pstsUnderlineColor = 2130969584;

	public static final int pstsUnderlineHeight = 2130969585;

	public static final int queryBackground = 2130969589;

	public static final int queryHint = 2130969590;

	public static final int radioButtonStyle = 2130969592;

	public static final int ratingBarStyle = 2130969594;

	public static final int ratingBarStyleIndicator = 2130969595;

	public static final int ratingBarStyleSmall = 2130969596;

	public static final int reverseLayout = 2130969608;

	public static final int rightButtonBackground = 2130969609;

	public static final int rightGravity = 2130969616;

	public static final int rightText = 2130969618;

	public static final int rightWeight = 2130969620;

	public static final int rippleColor = 2130969621;

	public static final int scrimAnimationDuration = 2130969648;

	public static final int scrimVisibleHeightTrigger = 2130969650;

	public static final int searchHintIcon = 2130969651;

	public static final int searchIcon = 2130969652;

	public static final int searchViewStyle = 2130969653;

	public static final int seekBarStyle = 2130969654;

	public static final int selectableItemBackground = 2130969655;

	public static final int selectableItemBackgroundBorderless = 2130969656;

	public static final int selectedButton = 2130969657;

	public static final int showAsAction = 2130969682;

	public static final int showDividers = 2130969685;

	public static final int showText = 2130969688;

	public static final int showTitle = 2130969689;

	public static final int singleChoiceItemLayout = 2130969692;

	public static final int spanCount = 2130969702;

	public static final int spinBars = 2130969703;

	public static final int spinnerDropDownItemStyle = 2130969704;

	public static final int spinnerStyle = 2130969705;

	public static final int splitTrack = 2130969706;

	public static final int src = 2130969712;

	public static final int srcCompat = 2130969713;

	public static final int stackFromEnd = 2130969714;

	public static final int startAngle = 2130969716;

	public static final int startExpanded = 2130969717;

	public static final int state_above_anchor = 2130969723;

	public static final int state_collapsed = 2130969724;

	public static final int state_collapsible = 2130969725;

	public static final int statusBarBackground = 2130969729;

	public static final int statusBarScrim = 2130969731;

	public static final int subMenuArrow = 2130969738;

	public static final int submitBackground = 2130969739;

	public static final int subtitle = 2130969740;

	public static final int subtitleTextAppearance = 2130969742;

	public static final int subtitleTextColor = 2130969743;

	public static final int subtitleTextStyle = 2130969744;

	public static final int suggestionRowLayout = 2130969748;

	public static final int switchMinWidth = 2130969750;

	public static final int switchPadding = 2130969751;

	public static final int switchStyle = 2130969752;

	public static final int switchTextAppearance = 2130969753;

	public static final int tabBackground = 2130969754;

	public static final int tabContentStart = 2130969755;

	public static final int tabGravity = 2130969756;

	public static final int tabIndicatorColor = 2130969762;

	public static final int tabIndicatorHeight = 2130969765;

	public static final int tabMaxWidth = 2130969767;

	public static final int tabMinWidth = 2130969768;

	public static final int tabMode = 2130969769;

	public static final int tabPadding = 2130969770;

	public static final int tabPaddingBottom = 2130969771;

	public static final int tabPaddingEnd = 2130969772;

	public static final int tabPaddingStart = 2130969773;

	public static final int tabPaddingTop = 2130969774;

	public static final int tabSelectedTextColor = 2130969776;

	public static final int tabTextAppearance = 2130969778;

	public static final int tabTextColor = 2130969779;

	public static final int textAllCaps = 2130969786;

	public static final int textAppearance = 2130969787;

	public static final int textAppearanceLargePopupMenu = 2130969798;

	public static final int textAppearanceListItem = 2130969800;

	public static final int textAppearanceListItemSecondary = 2130969801;

	public static final int textAppearanceListItemSmall = 2130969802;

	public static final int textAppearancePopupMenuHeader = 2130969804;

	public static final int textAppearanceSearchResultSubtitle = 2130969805;

	public static final int textAppearanceSearchResultTitle = 2130969806;

	public static final int textAppearanceSmallPopupMenu = 2130969807;

	public static final int textColorAlertDialogListItem = 2130969815;

	public static final int textColorSearchUrl = 2130969816;

	public static final int theme = 2130969831;

	public static final int thickness = 2130969833;

	public static final int thousand_length = 2130969834;

	public static final int thumbTextPadding = 2130969840;

	public static final int thumbTint = 2130969841;

	public static final int thumbTintMode = 2130969842;

	public static final int tickMark = 2130969846;

	public static final int tickMarkTint = 2130969847;

	public static final int tickMarkTintMode = 2130969848;

	public static final int tint = 2130969850;

	public static final int tintMode = 2130969851;

	public static final int title = 2130969852;

	public static final int titleEnabled = 2130969855;

	public static final int titleMargin = 2130969857;

	public static final int titleMarginBottom = 2130969858;

	public static final int titleMarginEnd = 2130969859;

	public static final int titleMarginStart = 2130969860;

	public static final int titleMarginTop = 2130969861;

	public static final int titleMargins = 2130969862;

	public static final int titleTextAppearance = 2130969863;

	public static final int titleTextColor = 2130969864;

	public static final int titleTextStyle = 2130969865;

	public static final int toolbarId = 2130969866;

	public static final int toolbarNavigationButtonStyle = 2130969867;

	public static final int toolbarStyle = 2130969868;

	public static final int tooltipForegroundColor = 2130969869;

	public static final int tooltipFrameBackground = 2130969870;

	public static final int tooltipText = 2130969872;

	public static final int track = 2130969877;

	public static final int trackTint = 2130969884;

	public static final int trackTintMode = 2130969885;

	public static final int translate_duration_millis = 2130969892;

	public static final int triangleColor = 2130969893;

	public static final int triangleDirection = 2130969894;

	public static final int tvFont = 2130969930;

	public static final int useCompatPadding = 2130969934;

	public static final int voiceIcon = 2130969945;

	public static final int widthProportion = 2130969953;

	public static final int widthReference = 2130969954;

	public static final int windowActionBar = 2130969955;

	public static final int windowActionBarOverlay = 2130969956;

	public static final int windowActionModeOverlay = 2130969957;

	public static final int windowFixedHeightMajor = 2130969958;

	public static final int windowFixedHeightMinor = 2130969959;

	public static final int windowFixedWidthMajor = 2130969960;

	public static final int windowFixedWidthMinor = 2130969961;

	public static final int windowMinWidthMajor = 2130969962;

	public static final int windowMinWidthMinor = 2130969963;

	/**
	 * This is the largest value in the class, 2130969964. It is 1386 above the first field's
	 * 2130968578, yet the class declares far fewer fields than that, which again shows the
	 * numbering is sparse.
	 */
	public static final int windowNoTitle = 2130969964;

	// Assigned at class initialisation, so these are not compile-time constants
	static {
		// Java requires each blank final to be assigned exactly once before this initialiser ends.
		// Dropping a line here, or assigning a field twice, is a compile error. Code that runs
		// during Attr's own initialisation and reads one of these fields before its line would see
		// 0.
		mtsButtonStyle = 2130969433;
		// The order of these assignments does not matter for correctness, because none of them
		// reads another field.
		mtsCheckBoxStyle = 2130969434;
		mtsEditTextStyle = 2130969436;
		// Every value assigned here also keeps the list strictly increasing where the field is
		// declared. Keep it that way if a value changes, so that == comparisons and any ordering
		// by id stay consistent with the rest of the class.
		mtsRadioButtonStyle = 2130969446;
		mtsTextViewStyle = 2130969454;
	}
}
