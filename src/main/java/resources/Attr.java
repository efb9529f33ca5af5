/*
 * Maps names to int ids through public static final fields of one final class, with no methods and
 * no mutable state. Code elsewhere reads a field by name to get its number. All but five fields
 * are compile-time constants, which Java copies into each class that reads them, so a changed
 * value reaches those callers only when they are recompiled. The other five are blank finals, set
 * by the static block at the end and read from Attr at run time. Names appear in character-code
 * order and values rise strictly along that order, so no two fields share a number.
 */
package resources;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies an
 * implicit public no-argument one, though every field is static and is reached through the class
 * name alone. A field added out of name order, or with a number already used, would break the
 * strict rise the list otherwise keeps.
 */
public final class Attr {
	/**
	 * This is the smallest value in the class. 2130771970 is 0x7F010002 in hex, and every value
	 * through the last field's 2130773356 (0x7F01056C) keeps the same top 16 bits, 0x7F01. Only
	 * the low 16 bits tell fields apart, and all values stay well below Integer.MAX_VALUE
	 * (2147483647).
	 */
	public static final int actionBarDivider = 2130771970;

	/**
	 * The low 16 bits of a value come from value & 0xFFFF. Here 2130771971 minus 0x7F010000
	 * (2130771968) leaves 3, and the first field leaves 2. From actionBarDivider through
	 * actionModeCloseButtonStyle the values run without a hole, 2130771970 to 2130771987, which is
	 * 18 fields on 18 ids.
	 */
	public static final int actionBarItemBackground = 2130771971;

	public static final int actionBarPopupTheme = 2130771972;

	public static final int actionBarSize = 2130771973;

	public static final int actionBarSplitStyle = 2130771974;

	public static final int actionBarStyle = 2130771975;

	public static final int actionBarTabBarStyle = 2130771976;

	public static final int actionBarTabStyle = 2130771977;

	public static final int actionBarTabTextStyle = 2130771978;

	public static final int actionBarTheme = 2130771979;

	public static final int actionBarWidgetTheme = 2130771980;

	public static final int actionButtonStyle = 2130771981;

	public static final int actionDropDownStyle = 2130771982;

	public static final int actionLayout = 2130771983;

	public static final int actionMenuTextAppearance = 2130771984;

	public static final int actionMenuTextColor = 2130771985;

	public static final int actionModeBackground = 2130771986;

	public static final int actionModeCloseButtonStyle = 2130771987;

	/**
	 * The numbers are not dense. 2130771988 lies between actionModeCloseButtonStyle (2130771987)
	 * and this field, yet no field holds it. An id cannot be derived by adding an offset to a
	 * neighbour's value; read the named field instead.
	 */
	public static final int actionModeCloseDrawable = 2130771989;

	public static final int actionModeCopyDrawable = 2130771990;

	public static final int actionModeCutDrawable = 2130771991;

	public static final int actionModeFindDrawable = 2130771992;

	public static final int actionModePasteDrawable = 2130771993;

	public static final int actionModePopupWindowStyle = 2130771994;

	public static final int actionModeSelectAllDrawable = 2130771995;

	public static final int actionModeShareDrawable = 2130771996;

	public static final int actionModeSplitBackground = 2130771997;

	public static final int actionModeStyle = 2130771998;

	/**
	 * actionModeStyle is 2130771998 and this field is 2130772000, so 2130771999 has no field.
	 * Counting from 2130771970, the first 31 values hold 29 fields, and the two holes are here and
	 * at 2130771988.
	 */
	public static final int actionModeWebSearchDrawable = 2130772000;

	public static final int actionOverflowButtonStyle = 2130772001;

	public static final int actionOverflowMenuStyle = 2130772002;

	public static final int actionProviderClass = 2130772003;

	/**
	 * 2130772004 is skipped between actionProviderClass (2130772003) and this field.
	 */
	public static final int actionViewClass = 2130772005;

	public static final int activityChooserViewStyle = 2130772006;

	/**
	 * Three values, 2130772007 to 2130772009, lie unused between activityChooserViewStyle
	 * (2130772006) and this field.
	 */
	public static final int alertDialogButtonGroupStyle = 2130772010;

	public static final int alertDialogCenterButtons = 2130772011;

	public static final int alertDialogStyle = 2130772012;

	public static final int alertDialogTheme = 2130772013;

	public static final int allowStacking = 2130772014;

	public static final int alpha = 2130772015;

	public static final int alphabeticModifiers = 2130772016;

	/**
	 * Another gap: alphabeticModifiers is 2130772016 and this is 2130772027, with ten unused
	 * values between them.
	 */
	public static final int arrowHeadLength = 2130772027;

	public static final int arrowShaftLength = 2130772028;

	public static final int aspectRatio = 2130772029;

	public static final int aspectRatioEnabled = 2130772030;

	/**
	 * aspectRatioEnabled is 2130772030, so 2130772031 and 2130772032 have no field before this
	 * one.
	 */
	public static final int autoCompleteTextViewStyle = 2130772033;

	public static final int autoSize = 2130772035;

	public static final int autoSizeMaxTextSize = 2130772036;

	public static final int autoSizeMinTextSize = 2130772037;

	public static final int autoSizePresetSizes = 2130772038;

	public static final int autoSizeStepGranularity = 2130772039;

	public static final int autoSizeTextType = 2130772040;

	public static final int background = 2130772042;

	public static final int backgroundSplit = 2130772050;

	public static final int backgroundStacked = 2130772051;

	public static final int backgroundTint = 2130772052;

	public static final int backgroundTintMode = 2130772054;

	public static final int barLength = 2130772060;

	public static final int behavior_autoHide = 2130772064;

	/**
	 * behavior_autoHide is 2130772064 and this field is 2130772070, leaving five unused values,
	 * 2130772065 to 2130772069, inside a group whose names share a prefix. A shared prefix does
	 * not mean consecutive ids.
	 */
	public static final int behavior_hideable = 2130772070;

	public static final int behavior_overlapTop = 2130772071;

	public static final int behavior_peekHeight = 2130772072;

	public static final int behavior_skipCollapsed = 2130772074;

	public static final int borderWidth = 2130772078;

	public static final int borderlessButtonStyle = 2130772079;

	public static final int bottomSheetDialogTheme = 2130772083;

	public static final int bottomSheetStyle = 2130772084;

	public static final int boxBackgroundColor = 2130772085;

	/**
	 * boxBackgroundColor is 2130772085, so the ten values 2130772086 to 2130772095 have no field
	 * before this one.
	 */
	public static final int boxWidth = 2130772096;

	public static final int buttonBarButtonStyle = 2130772108;

	public static final int buttonBarNegativeButtonStyle = 2130772109;

	public static final int buttonBarNeutralButtonStyle = 2130772110;

	public static final int buttonBarPositiveButtonStyle = 2130772111;

	public static final int buttonBarStyle = 2130772112;

	public static final int buttonGravity = 2130772114;

	public static final int buttonPanelSideLayout = 2130772116;

	public static final int buttonSingleLine = 2130772118;

	public static final int buttonStyle = 2130772121;

	public static final int buttonStyleSmall = 2130772122;

	public static final int buttonTextColor = 2130772124;

	public static final int buttonTextPadding = 2130772125;

	public static final int buttonTint = 2130772126;

	public static final int buttonTintMode = 2130772127;

	/**
	 * buttonTintMode ends at 2130772127. This field's 2130772154 leaves 26 unused values,
	 * 2130772128 to 2130772153.
	 */
	public static final int checkboxStyle = 2130772154;

	public static final int checkedTextViewStyle = 2130772163;

	/**
	 * checkedTextViewStyle is 2130772163, so 37 values, 2130772164 to 2130772200, lie unused
	 * before this one.
	 */
	public static final int closeIcon = 2130772201;

	public static final int closeItemLayout = 2130772208;

	public static final int collapseContentDescription = 2130772209;

	public static final int collapseIcon = 2130772210;

	public static final int collapsedTitleGravity = 2130772212;

	public static final int collapsedTitleTextAppearance = 2130772213;

	/**
	 * From color through colorError the values run 2130772215 to 2130772222, eight fields on eight
	 * ids. Then six values, 2130772223 to 2130772228, go unused before colorPrimary.
	 */
	public static final int color = 2130772215;

	public static final int colorAccent = 2130772216;

	public static final int colorBackgroundFloating = 2130772217;

	public static final int colorButtonNormal = 2130772218;

	public static final int colorControlActivated = 2130772219;

	public static final int colorControlHighlight = 2130772220;

	public static final int colorControlNormal = 2130772221;

	public static final int colorError = 2130772222;

	public static final int colorPrimary = 2130772229;

	public static final int colorPrimaryDark = 2130772230;

	public static final int colorSwitchThumbNormal = 2130772237;

	public static final int commitIcon = 2130772238;

	public static final int contentDescription = 2130772247;

	/**
	 * contentDescription (2130772247) and the six contentInset fields fill 2130772247 to
	 * 2130772253 with no hole, seven fields on seven ids.
	 */
	public static final int contentInsetEnd = 2130772248;

	public static final int contentInsetEndWithActions = 2130772249;

	public static final int contentInsetLeft = 2130772250;

	public static final int contentInsetRight = 2130772251;

	public static final int contentInsetStart = 2130772252;

	public static final int contentInsetStartWithNavigation = 2130772253;

	public static final int contentScrim = 2130772261;

	public static final int controlBackground = 2130772263;

	public static final int count = 2130772280;

	public static final int counterEnabled = 2130772281;

	public static final int counterMaxLength = 2130772282;

	public static final int counterOverflowTextAppearance = 2130772283;

	public static final int counterTextAppearance = 2130772285;

	public static final int cursorLineColor = 2130772292;

	public static final int customNavigationLayout = 2130772300;

	/**
	 * Sorting is by character code, not by letters alone. customNavigationLayout comes first
	 * because 'N' (78) is below '_' (95), and the values agree: 2130772300, then 2130772304.
	 */
	public static final int custom_font = 2130772304;

	public static final int decimal_length = 2130772317;

	public static final int defaultQueryHint = 2130772319;

	public static final int dialogPreferredPadding = 2130772325;

	public static final int dialogTheme = 2130772326;

	public static final int displayOptions = 2130772329;

	public static final int divider = 2130772331;

	public static final int dividerHorizontal = 2130772332;

	public static final int dividerPadding = 2130772333;

	public static final int dividerVertical = 2130772334;

	public static final int dominantMeasurement = 2130772336;

	/**
	 * dominantMeasurement is 2130772336, so 26 values, 2130772337 to 2130772362, have no field
	 * before this one.
	 */
	public static final int drawableSize = 2130772363;

	public static final int drawerArrowStyle = 2130772376;

	public static final int driving_layout_id = 2130772377;

	public static final int dropDownListViewStyle = 2130772378;

	/**
	 * Upper case sorts before lower case. dropDownListViewStyle ('D', 68) precedes this name ('d',
	 * 100), and its value, 2130772378, is one lower.
	 */
	public static final int dropdownListPreferredItemHeight = 2130772379;

	public static final int editTextBackground = 2130772381;

	public static final int editTextColor = 2130772382;

	public static final int editTextStyle = 2130772384;

	public static final int elevation = 2130772386;

	/**
	 * elevation is 2130772386 and this field is 2130772401, leaving 14 unused values between them.
	 */
	public static final int errorEnabled = 2130772401;

	public static final int errorLayoutId = 2130772405;

	public static final int errorLineColor = 2130772406;

	public static final int errorRefreshViewId = 2130772407;

	public static final int errorTextAppearance = 2130772408;

	public static final int errorTextViewId = 2130772410;

	public static final int expandActivityOverflowButtonDrawable = 2130772411;

	/**
	 * The same character-code order places expand_color after expandActivityOverflowButtonDrawable
	 * ('A' 65 before '_' 95) and before expandableResId ('_' 95 before 'a' 97). The values
	 * 2130772411 to 2130772414 follow that order one apart.
	 */
	public static final int expand_color = 2130772412;

	public static final int expand_font = 2130772413;

	public static final int expandableResId = 2130772414;

	public static final int expanded = 2130772415;

	public static final int expandedTitleGravity = 2130772417;

	public static final int expandedTitleMargin = 2130772418;

	public static final int expandedTitleMarginBottom = 2130772419;

	public static final int expandedTitleMarginEnd = 2130772420;

	public static final int expandedTitleMarginStart = 2130772421;

	public static final int expandedTitleMarginTop = 2130772422;

	public static final int expandedTitleTextAppearance = 2130772423;

	/**
	 * expandedTitleTextAppearance is 2130772423, so nine values, 2130772424 to 2130772432, are
	 * unused before this one.
	 */
	public static final int fabSize = 2130772433;

	public static final int fastScrollEnabled = 2130772437;

	public static final int fastScrollHorizontalThumbDrawable = 2130772438;

	public static final int fastScrollHorizontalTrackDrawable = 2130772439;

	public static final int fastScrollVerticalThumbDrawable = 2130772440;

	public static final int fastScrollVerticalTrackDrawable = 2130772441;

	/**
	 * 22 values, 2130772442 to 2130772463, go unused between fastScrollVerticalTrackDrawable and
	 * this field.
	 */
	public static final int font = 2130772464;

	public static final int fontFamily = 2130772465;

	public static final int fontProviderAuthority = 2130772467;

	public static final int fontProviderCerts = 2130772468;

	public static final int fontProviderFetchStrategy = 2130772470;

	public static final int fontProviderFetchTimeout = 2130772471;

	public static final int fontProviderPackage = 2130772472;

	public static final int fontProviderQuery = 2130772473;

	public static final int fontStyle = 2130772475;

	public static final int fontWeight = 2130772477;

	public static final int foregroundInsidePadding = 2130772479;

	public static final int gapBetweenBars = 2130772482;

	public static final int goIcon = 2130772484;

	public static final int headerLayout = 2130772488;

	public static final int headerResId = 2130772489;

	public static final int height = 2130772490;

	public static final int heightProportion = 2130772491;

	public static final int heightReference = 2130772492;

	public static final int hideOnContentScroll = 2130772499;

	public static final int hint = 2130772501;

	public static final int hintAnimationEnabled = 2130772502;

	public static final int hintEnabled = 2130772503;

	public static final int hintTextAppearance = 2130772504;

	public static final int homeAsUpIndicator = 2130772506;

	public static final int homeLayout = 2130772507;

	/**
	 * icon is 2130772510 and iconTint is 2130772517, and the six values between them have no
	 * field.
	 */
	public static final int icon = 2130772510;

	public static final int iconTint = 2130772517;

	public static final int iconTintMode = 2130772518;

	public static final int iconifiedByDefault = 2130772519;

	public static final int imageButtonStyle = 2130772524;

	public static final int indeterminateProgressStyle = 2130772530;

	public static final int inflateResources = 2130772536;

	public static final int initialActivityCount = 2130772537;

	public static final int insetForeground = 2130772540;

	public static final int isLightTheme = 2130772541;

	public static final int itemBackground = 2130772547;

	public static final int itemIconTint = 2130772553;

	public static final int itemPadding = 2130772555;

	public static final int itemTextAppearance = 2130772567;

	public static final int itemTextColor = 2130772570;

	public static final int keylines = 2130772575;

	public static final int layout = 2130772583;

	/**
	 * A bare name sorts before its longer forms, so layout (2130772583) precedes layoutManager.
	 * layoutManager in turn precedes layout_anchor because 'M' (77) is below '_' (95), and the
	 * values 2130772586 and 2130772587 keep step with that order.
	 */
	public static final int layoutManager = 2130772586;

	public static final int layout_anchor = 2130772587;

	public static final int layout_anchorGravity = 2130772588;

	public static final int layout_behavior = 2130772589;

	public static final int layout_collapseMode = 2130772590;

	public static final int layout_collapseParallaxMultiplier = 2130772591;

	/**
	 * The jump from layout_collapseParallaxMultiplier (2130772591) to here skips 46 values. Gaps
	 * can be wide as well as single.
	 */
	public static final int layout_dodgeInsetEdges = 2130772638;

	public static final int layout_insetEdge = 2130772648;

	public static final int layout_keyline = 2130772649;

	public static final int layout_scrollFlags = 2130772655;

	public static final int layout_scrollInterpolator = 2130772656;

	public static final int leftButtonBackground = 2130772658;

	public static final int leftGravity = 2130772664;

	public static final int leftText = 2130772666;

	public static final int leftWeight = 2130772668;

	public static final int less_text = 2130772669;

	public static final int library_font = 2130772670;

	public static final int lineColor = 2130772674;

	public static final int lineHeight = 2130772675;

	public static final int listChoiceBackgroundIndicator = 2130772678;

	public static final int listDividerAlertDialog = 2130772681;

	public static final int listItemLayout = 2130772682;

	public static final int listLayout = 2130772683;

	public static final int listMenuViewStyle = 2130772684;

	public static final int listPopupWindowStyle = 2130772685;

	public static final int listPreferredItemHeight = 2130772686;

	public static final int listPreferredItemHeightLarge = 2130772687;

	public static final int listPreferredItemHeightSmall = 2130772688;

	public static final int listPreferredItemPaddingLeft = 2130772690;

	public static final int listPreferredItemPaddingRight = 2130772691;

	public static final int logo = 2130772702;

	public static final int logoDescription = 2130772703;

	/**
	 * logoDescription is 2130772703, so 20 values, 2130772704 to 2130772723, are unused before
	 * this one.
	 */
	public static final int marginBetweenArcs = 2130772724;

	public static final int marginClickableView = 2130772725;

	public static final int marginInnerLayout = 2130772726;

	public static final int marginInternal = 2130772727;

	public static final int marginTextViews = 2130772728;

	/**
	 * maskSign sorts before masked because 'S' (83) is below 'e' (101), and its value, 2130772729,
	 * is one below masked's.
	 */
	public static final int maskSign = 2130772729;

	public static final int masked = 2130772730;

	/**
	 * masked is 2130772730, so 29 values, 2130772731 to 2130772759, have no field before this one.
	 */
	public static final int maxActionInlineWidth = 2130772760;

	public static final int maxButtonHeight = 2130772761;

	public static final int maxTextSize = 2130772767;

	public static final int measureWithLargestChild = 2130772770;

	public static final int menu = 2130772771;

	public static final int minAutoTextSize = 2130772776;

	public static final int minRatioForClickableArc = 2130772779;

	public static final int minTextSize = 2130772781;

	public static final int more_text = 2130772792;

	/**
	 * Once the five blank finals below are counted, the mts fields from here to mtsValueWeight
	 * fill 2130772822 to 2130772850 with no hole, 29 fields on 29 ids.
	 */
	public static final int mtsAlternateDrawable = 2130772822;

	public static final int mtsAmountViewCurrency = 2130772823;

	public static final int mtsAmountViewStyle = 2130772824;

	/**
	 * Declared without an initializer; the static block at the end gives it 2130772825, one above
	 * mtsAmountViewStyle (2130772824). As a blank final it is not a constant expression, so it
	 * cannot serve as a switch case label or an annotation element value. Reading it from another
	 * class makes Attr initialise first, which runs that block before the read. Reading a sibling
	 * that has an initializer does not trigger initialisation.
	 */
	public static final int mtsButtonStyle;

	/**
	 * Blank final like mtsButtonStyle. Its value, 2130772826, sits between mtsButtonStyle
	 * (2130772825) and mtsDefaultState (2130772827), so the increasing order of the list still
	 * holds.
	 */
	public static final int mtsCheckBoxStyle;

	public static final int mtsDefaultState = 2130772827;

	/**
	 * Blank final. Its value, 2130772828, fills the slot between mtsDefaultState (2130772827) and
	 * mtsImageButtonBackground (2130772829).
	 */
	public static final int mtsEditTextStyle;

	public static final int mtsImageButtonBackground = 2130772829;

	public static final int mtsInputFilter = 2130772830;

	public static final int mtsKeyLabel = 2130772831;

	public static final int mtsKeyPadding = 2130772832;

	public static final int mtsKeyTextAppearance = 2130772833;

	public static final int mtsKeyWeight = 2130772834;

	public static final int mtsProgressBarSize = 2130772835;

	public static final int mtsProgressDrawable = 2130772836;

	public static final int mtsProgressLayoutStyle = 2130772837;

	/**
	 * Blank final. Its value, 2130772838, fills the slot between mtsProgressLayoutStyle
	 * (2130772837) and mtsRegularDrawable (2130772839).
	 */
	public static final int mtsRadioButtonStyle;

	public static final int mtsRegularDrawable = 2130772839;

	public static final int mtsRightText = 2130772840;

	public static final int mtsRightTextLayoutId = 2130772841;

	public static final int mtsSeparatorBackgroundSelector = 2130772842;

	public static final int mtsStepBackgroundSelector = 2130772843;

	public static final int mtsStepCount = 2130772844;

	public static final int mtsStepTextColorSelector = 2130772845;

	/**
	 * Blank final. Its value, 2130772846, fills the slot between mtsStepTextColorSelector
	 * (2130772845) and mtsValueLabel (2130772847).
	 */
	public static final int mtsTextViewStyle;

	public static final int mtsValueLabel = 2130772847;

	public static final int mtsValuePadding = 2130772848;

	public static final int mtsValueTextAppearance = 2130772849;

	/**
	 * The mts run ends here at 2130772850. The next field, mts_fx_converter_calculate_from_button,
	 * is 2130772856, so five values go unused between them.
	 */
	public static final int mtsValueWeight = 2130772850;

	/**
	 * From here to mts_fx_converter_value_right_text the values run with no gaps, from 2130772856
	 * to 2130772869, which is 14 consecutive ids for 14 fields.
	 */
	public static final int mts_fx_converter_calculate_from_button = 2130772856;

	public static final int mts_fx_converter_calculate_to_button = 2130772857;

	public static final int mts_fx_converter_currency_interchange_image = 2130772858;

	public static final int mts_fx_converter_currency_left_spinner = 2130772859;

	public static final int mts_fx_converter_currency_left_text = 2130772860;

	public static final int mts_fx_converter_currency_right_spinner = 2130772861;

	public static final int mts_fx_converter_currency_right_text = 2130772862;

	public static final int mts_fx_converter_delete_button = 2130772863;

	public static final int mts_fx_converter_number_button = 2130772864;

	public static final int mts_fx_converter_rate_info_text = 2130772865;

	public static final int mts_fx_converter_value_left_fraction_text = 2130772866;

	public static final int mts_fx_converter_value_left_text = 2130772867;

	public static final int mts_fx_converter_value_right_fraction_text = 2130772868;

	public static final int mts_fx_converter_value_right_text = 2130772869;

	/**
	 * Values continue without a hole from the mts_fx_converter run. From 2130772856 through
	 * navigationIcon's 2130772873 there are 18 consecutive ids for 18 fields.
	 */
	public static final int multiChoiceItemLayout = 2130772870;

	public static final int multitouchable = 2130772871;

	public static final int navigationContentDescription = 2130772872;

	public static final int navigationIcon = 2130772873;

	/**
	 * navigationIcon is 2130772873, so 2130772874 is skipped right after that run.
	 */
	public static final int navigationMode = 2130772875;

	public static final int numericModifiers = 2130772882;

	public static final int overlapAnchor = 2130772891;

	public static final int paddingBottomNoButtons = 2130772894;

	public static final int paddingEnd = 2130772896;

	public static final int paddingStart = 2130772899;

	public static final int paddingTopNoTitle = 2130772900;

	public static final int panelBackground = 2130772902;

	public static final int panelMenuListTheme = 2130772903;

	public static final int panelMenuListWidth = 2130772904;

	public static final int passwordToggleContentDescription = 2130772911;

	public static final int passwordToggleDrawable = 2130772912;

	public static final int passwordToggleEnabled = 2130772913;

	public static final int passwordToggleTint = 2130772914;

	public static final int passwordToggleTintMode = 2130772915;

	/**
	 * passwordToggleTintMode is 2130772915, so 35 values, 2130772916 to 2130772950, lie unused
	 * before this one.
	 */
	public static final int popupMenuStyle = 2130772951;

	public static final int popupTheme = 2130772952;

	public static final int popupWindowStyle = 2130772953;

	public static final int preserveIconSpacing = 2130772957;

	public static final int pressedTranslationZ = 2130772959;

	public static final int progressBarPadding = 2130772963;

	public static final int progressBarStyle = 2130772964;

	/**
	 * The psts fields also run consecutively, 2130772966 to 2130772977, which is 12 ids for 12
	 * fields.
	 */
	public static final int pstsDividerColor = 2130772966;

	public static final int pstsDividerPadding = 2130772967;

	public static final int pstsDividerSrc = 2130772968;

	public static final int pstsIndicatorColor = 2130772969;

	public static final int pstsIndicatorHeight = 2130772970;

	public static final int pstsScrollOffset = 2130772971;

	public static final int pstsShouldExpand = 2130772972;

	public static final int pstsTabBackground = 2130772973;

	public static final int pstsTabPaddingLeftRight = 2130772974;

	public static final int pstsTextAllCaps = 2130772975;

	public static final int pstsUnderlineColor = 2130772976;

	public static final int pstsUnderlineHeight = 2130772977;

	public static final int queryBackground = 2130772981;

	public static final int queryHint = 2130772982;

	public static final int radioButtonStyle = 2130772984;

	public static final int ratingBarStyle = 2130772986;

	public static final int ratingBarStyleIndicator = 2130772987;

	public static final int ratingBarStyleSmall = 2130772988;

	/**
	 * ratingBarStyleSmall is 2130772988, so eleven values, 2130772989 to 2130772999, have no field
	 * before this one.
	 */
	public static final int reverseLayout = 2130773000;

	public static final int rightButtonBackground = 2130773001;

	public static final int rightGravity = 2130773008;

	public static final int rightText = 2130773010;

	public static final int rightWeight = 2130773012;

	public static final int rippleColor = 2130773013;

	/**
	 * rippleColor is 2130773013, so 26 values, 2130773014 to 2130773039, are unused before this
	 * one.
	 */
	public static final int scrimAnimationDuration = 2130773040;

	public static final int scrimVisibleHeightTrigger = 2130773042;

	public static final int searchHintIcon = 2130773043;

	public static final int searchIcon = 2130773044;

	public static final int searchViewStyle = 2130773045;

	public static final int seekBarStyle = 2130773046;

	public static final int selectableItemBackground = 2130773047;

	public static final int selectableItemBackgroundBorderless = 2130773048;

	public static final int selectedButton = 2130773049;

	/**
	 * selectedButton is 2130773049, so 24 values, 2130773050 to 2130773073, go unused before this
	 * one.
	 */
	public static final int showAsAction = 2130773074;

	public static final int showDividers = 2130773077;

	public static final int showText = 2130773080;

	public static final int showTitle = 2130773081;

	public static final int singleChoiceItemLayout = 2130773084;

	public static final int spanCount = 2130773094;

	public static final int spinBars = 2130773095;

	public static final int spinnerDropDownItemStyle = 2130773096;

	public static final int spinnerStyle = 2130773097;

	public static final int splitTrack = 2130773098;

	public static final int src = 2130773104;

	public static final int srcCompat = 2130773105;

	public static final int stackFromEnd = 2130773106;

	public static final int startAngle = 2130773108;

	public static final int startExpanded = 2130773109;

	/**
	 * state_above_anchor and its two siblings sort before statusBarBackground because 'e' (101) is
	 * below 'u' (117). The values agree: 2130773115 to 2130773117, then 2130773121.
	 */
	public static final int state_above_anchor = 2130773115;

	public static final int state_collapsed = 2130773116;

	public static final int state_collapsible = 2130773117;

	public static final int statusBarBackground = 2130773121;

	public static final int statusBarScrim = 2130773123;

	/**
	 * subMenuArrow precedes submitBackground because 'M' (77) is below 'm' (109). Their values are
	 * 2130773130 and 2130773131.
	 */
	public static final int subMenuArrow = 2130773130;

	public static final int submitBackground = 2130773131;

	public static final int subtitle = 2130773132;

	public static final int subtitleTextAppearance = 2130773134;

	public static final int subtitleTextColor = 2130773135;

	public static final int subtitleTextStyle = 2130773136;

	public static final int suggestionRowLayout = 2130773140;

	public static final int switchMinWidth = 2130773142;

	public static final int switchPadding = 2130773143;

	public static final int switchStyle = 2130773144;

	public static final int switchTextAppearance = 2130773145;

	public static final int tabBackground = 2130773146;

	public static final int tabContentStart = 2130773147;

	public static final int tabGravity = 2130773148;

	public static final int tabIndicatorColor = 2130773154;

	public static final int tabIndicatorHeight = 2130773157;

	/**
	 * tabMaxWidth through tabPaddingTop fill 2130773159 to 2130773166 with no hole, eight fields
	 * on eight ids.
	 */
	public static final int tabMaxWidth = 2130773159;

	public static final int tabMinWidth = 2130773160;

	public static final int tabMode = 2130773161;

	public static final int tabPadding = 2130773162;

	public static final int tabPaddingBottom = 2130773163;

	public static final int tabPaddingEnd = 2130773164;

	public static final int tabPaddingStart = 2130773165;

	public static final int tabPaddingTop = 2130773166;

	public static final int tabSelectedTextColor = 2130773168;

	public static final int tabTextAppearance = 2130773170;

	public static final int tabTextColor = 2130773171;

	/**
	 * tabTextColor is 2130773171, so six values, 2130773172 to 2130773177, have no field before
	 * this one.
	 */
	public static final int textAllCaps = 2130773178;

	public static final int textAppearance = 2130773179;

	public static final int textAppearanceLargePopupMenu = 2130773190;

	public static final int textAppearanceListItem = 2130773192;

	public static final int textAppearanceListItemSecondary = 2130773193;

	public static final int textAppearanceListItemSmall = 2130773194;

	public static final int textAppearancePopupMenuHeader = 2130773196;

	public static final int textAppearanceSearchResultSubtitle = 2130773197;

	public static final int textAppearanceSearchResultTitle = 2130773198;

	public static final int textAppearanceSmallPopupMenu = 2130773199;

	public static final int textColorAlertDialogListItem = 2130773207;

	public static final int textColorSearchUrl = 2130773208;

	/**
	 * textColorSearchUrl is 2130773208, leaving 14 unused values before this one.
	 */
	public static final int theme = 2130773223;

	public static final int thickness = 2130773225;

	public static final int thousand_length = 2130773226;

	public static final int thumbTextPadding = 2130773232;

	public static final int thumbTint = 2130773233;

	public static final int thumbTintMode = 2130773234;

	public static final int tickMark = 2130773238;

	public static final int tickMarkTint = 2130773239;

	public static final int tickMarkTintMode = 2130773240;

	public static final int tint = 2130773242;

	public static final int tintMode = 2130773243;

	public static final int title = 2130773244;

	public static final int titleEnabled = 2130773247;

	/**
	 * From titleMargin through tooltipFrameBackground the values run 2130773249 to 2130773262, 14
	 * fields on 14 ids.
	 */
	public static final int titleMargin = 2130773249;

	public static final int titleMarginBottom = 2130773250;

	public static final int titleMarginEnd = 2130773251;

	public static final int titleMarginStart = 2130773252;

	public static final int titleMarginTop = 2130773253;

	/**
	 * titleMargins follows titleMarginTop because 'T' (84) is below 's' (115), and its value,
	 * 2130773254, is one higher.
	 */
	public static final int titleMargins = 2130773254;

	public static final int titleTextAppearance = 2130773255;

	public static final int titleTextColor = 2130773256;

	public static final int titleTextStyle = 2130773257;

	public static final int toolbarId = 2130773258;

	public static final int toolbarNavigationButtonStyle = 2130773259;

	public static final int toolbarStyle = 2130773260;

	public static final int tooltipForegroundColor = 2130773261;

	public static final int tooltipFrameBackground = 2130773262;

	public static final int tooltipText = 2130773264;

	public static final int track = 2130773269;

	public static final int trackTint = 2130773276;

	public static final int trackTintMode = 2130773277;

	public static final int translate_duration_millis = 2130773284;

	public static final int triangleColor = 2130773285;

	public static final int triangleDirection = 2130773286;

	/**
	 * triangleDirection is 2130773286, so 35 values, 2130773287 to 2130773321, lie unused before
	 * this one.
	 */
	public static final int tvFont = 2130773322;

	public static final int useCompatPadding = 2130773326;

	public static final int voiceIcon = 2130773337;

	public static final int widthProportion = 2130773345;

	public static final int widthReference = 2130773346;

	/**
	 * widthProportion, widthReference and the ten window fields fill 2130773345 to 2130773356 with
	 * no hole, 12 fields on 12 ids. The run ends at the class's largest value.
	 */
	public static final int windowActionBar = 2130773347;

	public static final int windowActionBarOverlay = 2130773348;

	public static final int windowActionModeOverlay = 2130773349;

	public static final int windowFixedHeightMajor = 2130773350;

	public static final int windowFixedHeightMinor = 2130773351;

	public static final int windowFixedWidthMajor = 2130773352;

	public static final int windowFixedWidthMinor = 2130773353;

	public static final int windowMinWidthMajor = 2130773354;

	/**
	 * 2130773355 & 0xFFFF is 1387, one below the 1388 (0x056C) of the field that follows.
	 */
	public static final int windowMinWidthMinor = 2130773355;

	/**
	 * This is the largest value in the class, 2130773356. It is 1386 above the first field's
	 * 2130771970, yet the class declares far fewer fields than that, which again shows the
	 * numbering is sparse.
	 */
	public static final int windowNoTitle = 2130773356;

	// Assigned at class initialisation, so these are not compile-time constants
	static {
		// Each of the five blank finals must be assigned exactly once before this block ends.
		// Dropping a line leaves a field not definitely assigned, and repeating one assigns a
		// final twice; both fail to compile. No statement here reads another field, so their order
		// does not change any result.
		mtsButtonStyle = 2130772825;
		mtsCheckBoxStyle = 2130772826;
		// No field initializer in the class reads any of these five, so no code in Attr sees their
		// default 0 before this block assigns them.
		mtsEditTextStyle = 2130772828;
		mtsRadioButtonStyle = 2130772838;
		// The five values set here, 2130772825, 2130772826, 2130772828, 2130772838 and 2130772846,
		// are exactly the slots that would otherwise leave holes in the mts run from 2130772822 to
		// 2130772850.
		mtsTextViewStyle = 2130772846;
	}
}
