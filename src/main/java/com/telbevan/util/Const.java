/*
 * Holds shared integer codes and one lookup table: data-kind tags, event codes built from a
 * category in the high byte plus a subtype in the low byte, transport codes, and a map from view
 * class simple names to short base-36 strings. Everything is static, and the map is filled by the
 * static initializer below when the class loads. The event categories run from 0x100 to 0x500, and
 * the first four of them reserve the low byte 0xFF for an unknown subtype.
 */
package com.telbevan.util;

import java.util.HashMap;
import java.util.Map;

public class Const {

	/**
	 * Data-kind tags numbered 4 to 6. These values coincide with some TRANSPORT_ codes, so a tag
	 * and a transport code cannot be told apart by value alone.
	 */
	public static final int	TEXT_DATA	= 4;
	public static final int	ID_TEXT_DATA	= 5;
	public static final int	AJX_DATA	= 6;
	
	/**
	 * Category base for static view events. Each subtype adds a low byte, so masking with 0xFF00
	 * recovers the category: EVENT_STATIC_CLICKED is 0x102, and 0x102 & 0xFF00 gives 0x100.
	 */
	public static final int STATIC_EVENT = 0X100;
	public static final int EVENT_STATIC_CLICKED_ORIGINAL = 0X101;
	public static final int EVENT_STATIC_CLICKED = 0X102;
	public static final int EVENT_STATIC_TEXT_SELECTION_CHANGED = 0X103;
	public static final int EVENT_STATIC_TOUCH_UP = 0X104;
	public static final int EVENT_STATIC_LISTVIEW_ITEM_CLICKED = 0X105;
	public static final int EVENT_STATIC_EXPANDABLELISTVIEW_CHILD_CLICKED = 0X106;
	public static final int EVENT_STATIC_EXPANDABLELISTVIEW_GROUP_CLICKED = 0X107;
	/**
	 * Catch-all for a static event that matches none of the subtypes from 0x101 to 0x107.
	 */
	public static final int EVENT_STATIC_UNKNOWN = 0X1FF;

	public static final int SIMPLE_EVENT = 0X200;
	public static final int EVENT_SIMPLE_PHYSICS_CLICK = 0X201;
	public static final int EVENT_SIMPLE_ACTIVITY_RESUME = 0X202;
	public static final int EVENT_SIMPLE_ACTIVITY_PAUSE = 0X203;
	public static final int EVENT_SIMPLE_UNKNOWN = 0X2FF;

	public static final int GESTURE_EVENT = 0X300;
	public static final int EVENT_GESTURE_TOUCH = 0X301;
	public static final int EVENT_GESTURE_UNKNOWN = 0X3FF;
	
	/**
	 * The value 0x205 sits inside the 0x2xx block, so masking with 0xFF00 yields SIMPLE_EVENT.
	 */
	public static final int SESSION_EVENT = 0X205;
	
	public static final int AJX_EVENT = 0X400;
	public static final int EVENT_AJX_CLICK = 0X401; 
	public static final int EVENT_AJX_UNKNOWN = 0X4FF;
	
	/**
	 * The page category has only the creation subtype 0x501. Unlike the blocks above, it has no
	 * 0xFF unknown code.
	 */
	public static final int PAGE_EVENT = 0X500;
	public static final int PAGE_ONCREATE = 0X501;
	
	/**
	 * Transport codes run consecutively from 2 to 11 with no category byte, so they never overlap
	 * the event codes, which start at 0x100.
	 */
	public static final int TRANSPORT_CLICKED = 	2;
	public static final int TRANSPORT_TEXT_INPUT =	3;
	public static final int TRANSPORT_PHYSICS_CLICK = 4;
	public static final int TRANSPORT_ACTIVITY_RESUME =	5;
	public static final int TRANSPORT_ACTIVITY_PAUSED =	6;
	public static final int TRANSPORT_TOUCH_UP =	7;
	public static final int TRANSPORT_LIST_VIEW_ITEM_CLICKED =	8;
	public static final int TRANSPORT_AMAP_EVENT_TOUCH = 9;
	public static final int TRANSPORT_AJX_CLICKED = 10;
	public static final int TRANSPORT_PAGE = 11;

	/**
	 * Same value as STATIC_EVENT, so the two compare equal.
	 */
	public static final int _TEXT_ = 0X100;

	/**
	 * Keys are view class simple names and values are base-36 strings of a running index. The
	 * HashMap is public and mutable, so entries can be replaced at run time. A lookup of an
	 * unlisted name returns null.
	 */
	public static final Map<String, String> viewMap = new HashMap<String, String>();
	
	static {
		// Integer.toString(n, 36) writes n in base 36 with lowercase digits. Indexes 1 to 9 become
		// "1" to "9", 10 becomes "a" and 35 becomes "z".
		viewMap.put("FrameLayout", Integer.toString(1, 36));
		viewMap.put("RelativeLayout", Integer.toString(2, 36));
		viewMap.put("ListView", Integer.toString(3, 36));
		viewMap.put("Button", Integer.toString(4, 36));
		viewMap.put("ImageView", Integer.toString(5, 36));
		viewMap.put("EditText", Integer.toString(6, 36));
		viewMap.put("TextView", Integer.toString(7, 36));
		viewMap.put("LinearLayout", Integer.toString(8, 36));
		viewMap.put("ScrollView", Integer.toString(9, 36));
		//extend ids
		viewMap.put("MapInteractiveRelativeLayout", Integer.toString(10, 36));
		// Indexes keep counting from 1 to 91 without gaps or repeats, so every value is unique. A
		// new entry should take the next number, because reusing one would map two names to the
		// same string.
		viewMap.put("SearchEditor", Integer.toString(11, 36));
		viewMap.put("FocusableContainer", Integer.toString(12, 36));
		viewMap.put("SearchSuggListView", Integer.toString(13, 36));
		viewMap.put("LaterImageButton", Integer.toString(14, 36));
		viewMap.put("SuspendViewCommonTemplate", Integer.toString(15, 36));
		viewMap.put("ZoomView", Integer.toString(16, 36));
		viewMap.put("DrawableCenterTextView", Integer.toString(17, 36));
		viewMap.put("SearchPoiTipView", Integer.toString(18, 36));
		viewMap.put("PoiDetailSlidingView", Integer.toString(19, 36));
		viewMap.put("DialogRootView", Integer.toString(20, 36));
		viewMap.put("CheckBox", Integer.toString(21, 36));
		viewMap.put("NightModeImageView", Integer.toString(22, 36));
		viewMap.put("NightModeLinearLayout", Integer.toString(23, 36));
		viewMap.put("AdaptiveButton", Integer.toString(24, 36));
		viewMap.put("ActionBarOverlayLayout", Integer.toString(25, 36));
		viewMap.put("ImageButton", Integer.toString(26, 36));
		viewMap.put("ObservableScrollView", Integer.toString(27, 36));
		viewMap.put("TitleBar", Integer.toString(28, 36));
		viewMap.put("InterruptableRelativeLayout", Integer.toString(29, 36));
		viewMap.put("MineGridView", Integer.toString(30, 36));
		viewMap.put("ShpHotWordLayout", Integer.toString(31, 36));
		viewMap.put("SearchHistoryView", Integer.toString(32, 36));
		viewMap.put("MvpImageView", Integer.toString(33, 36));
		viewMap.put("MapLayerView", Integer.toString(34, 36));
		viewMap.put("GPSButton", Integer.toString(35, 36));
		// Index 36 gives the first two-character value, because 36 in base 36 is "10".
		viewMap.put("AnchorListView", Integer.toString(36, 36));
		viewMap.put("AnchorListWidget", Integer.toString(37, 36));
		viewMap.put("SearchEdit", Integer.toString(38, 36));

		viewMap.put("SearchResultHeaderView", Integer.toString(39, 36));
		viewMap.put("RevealFrameLayout", Integer.toString(40, 36));
		viewMap.put("MineEntryGridView", Integer.toString(41, 36));
		viewMap.put("LinearListView2", Integer.toString(42, 36));
		viewMap.put("InternalListViewSDK9", Integer.toString(43, 36));
		viewMap.put("RefreshViewFrame", Integer.toString(44, 36));
		viewMap.put("PullToRefreshListView", Integer.toString(45, 36));
		viewMap.put("NoSaveStateFrameLayout", Integer.toString(46, 36));
		viewMap.put("ViewPager", Integer.toString(47, 36));
		viewMap.put("SuspendPartitionView", Integer.toString(48, 36));
		viewMap.put("SuspendViewContainer", Integer.toString(49, 36));
		viewMap.put("HorizontalScrollView", Integer.toString(50, 36));
		viewMap.put("GridView", Integer.toString(51, 36));
		viewMap.put("DIYMainMapView", Integer.toString(52, 36));
		viewMap.put("RecyclerView", Integer.toString(53, 36));
		viewMap.put("RouteLineView", Integer.toString(54, 36));
		viewMap.put("ActionSheet", Integer.toString(55, 36));
		viewMap.put("GPSButtonNewMainPage", Integer.toString(56, 36));
		viewMap.put("MsgBoxView", Integer.toString(57, 36));
		viewMap.put("CommonTips", Integer.toString(58, 36));
		viewMap.put("ChoosePointBottomBar", Integer.toString(59, 36));
		viewMap.put("IphoneTreeView", Integer.toString(60, 36));
		viewMap.put("MvpGifImageView", Integer.toString(61, 36));
		viewMap.put("MsgBoxIconView", Integer.toString(62, 36));
		viewMap.put("SearchKeywordResultTitleView", Integer.toString(63, 36));
		viewMap.put("CursorEditText", Integer.toString(64, 36));
		viewMap.put("NumeralKeyBoardDriveView", Integer.toString(65, 36));
		viewMap.put("TabView", Integer.toString(66, 36));
		viewMap.put("MineView", Integer.toString(67, 36));
		viewMap.put("RingProgressBar", Integer.toString(68, 36));
		viewMap.put("View", Integer.toString(69, 36));
		viewMap.put("CircleImage11", Integer.toString(70, 36));
		viewMap.put("RadioButton", Integer.toString(71, 36));
		viewMap.put("Suspend11DefaultTemplate", Integer.toString(72, 36));
		viewMap.put("FeedbackDescriptionTextInput11", Integer.toString(73, 36));
		viewMap.put("ContactInputRow", Integer.toString(74, 36));
		viewMap.put("FeedbackAddPhoto11", Integer.toString(75, 36));
		viewMap.put("ClearableEditText", Integer.toString(76, 36));
		viewMap.put("SlidingUpPanelLayout", Integer.toString(77, 36));
		viewMap.put("RouteBusResultDetail11", Integer.toString(78, 36));
		viewMap.put("AmapButton", Integer.toString(79, 36));
		viewMap.put("SelectTimeRow", Integer.toString(80, 36));
		viewMap.put("Route11Group", Integer.toString(81, 36));
		viewMap.put("MapLocationInputRow", Integer.toString(82, 36));
		viewMap.put("ChooseFixPoint11", Integer.toString(83, 36));
		viewMap.put("TextInputRow", Integer.toString(84, 36));
		viewMap.put("Input", Integer.toString(85, 36));
		viewMap.put("Container", Integer.toString(86, 36));
		viewMap.put("AmapAjxView", Integer.toString(87, 36));
		viewMap.put("AjxAbsoluteLayout", Integer.toString(88, 36));
		viewMap.put("ExpandableListView", Integer.toString(89, 36));
		viewMap.put("SaveSearchTipView", Integer.toString(90, 36));
		// The last index is 91, which prints as "2j" (2×36 + 19, with j as the digit for 19), so
		// the next free index is 92.
		viewMap.put("PoiTipView", Integer.toString(91, 36));
	}
}
