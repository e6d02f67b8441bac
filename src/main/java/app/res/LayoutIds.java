package app.res;

/**
 * Holds one int id per layout name. Values are unique and ascend in declaration order, mostly by
 * one: abc_action_bar_title_item is 2131427328 and the next field is 2131427329.
 */
public final class LayoutIds {

	/**
	 * A field with no initializer here is a blank final set in the static block below. It is not a
	 * compile-time constant, so other classes read its value at run time after this class is
	 * initialized, and it cannot serve as a switch case label.
	 */
	public static final int abc_action_bar_title_item;
	/**
	 * An inline literal makes this a compile-time constant, which javac copies into every class
	 * that uses it. Changing the value means recompiling those classes as well.
	 */
	public static final int abc_action_bar_up_container = 2131427329;
	public static final int abc_action_menu_item_layout;
	public static final int abc_action_menu_layout;
	public static final int abc_action_mode_bar = 2131427332;
	public static final int abc_action_mode_close_item_material;
	public static final int abc_activity_chooser_view = 2131427334;
	public static final int abc_activity_chooser_view_list_item = 2131427335;
	public static final int abc_alert_dialog_button_bar_material = 2131427336;
	public static final int abc_alert_dialog_material = 2131427337;
	public static final int abc_alert_dialog_title_material = 2131427338;
	public static final int abc_cascading_menu_item_layout;
	public static final int abc_dialog_title_material;
	public static final int abc_expanded_menu_layout;
	public static final int abc_list_menu_item_checkbox;
	public static final int abc_list_menu_item_icon;
	public static final int abc_list_menu_item_layout;
	public static final int abc_list_menu_item_radio;
	public static final int abc_popup_menu_header_item_layout;
	public static final int abc_popup_menu_item_layout;
	public static final int abc_screen_content_include = 2131427348;
	public static final int abc_screen_simple;
	public static final int abc_screen_simple_overlay_action_mode;
	public static final int abc_screen_toolbar;
	public static final int abc_search_dropdown_item_icons_2line;
	public static final int abc_search_view;
	public static final int abc_select_dialog_material = 2131427354;
	public static final int abc_tooltip;
	/**
	 * The run jumps here from 2131427355 to 2131427396, and gaps recur below, such as 2131427397
	 * to 2131427404. A lookup by offset from the first id would therefore land on values no field
	 * holds.
	 */
	public static final int notification_action = 2131427396;
	public static final int notification_action_tombstone = 2131427397;
	public static final int notification_template_custom_big = 2131427404;
	public static final int notification_template_icon_group = 2131427405;
	public static final int notification_template_part_chronometer = 2131427409;
	public static final int notification_template_part_time = 2131427410;
	public static final int select_dialog_item_material = 2131427411;
	public static final int select_dialog_multichoice_material = 2131427412;
	public static final int select_dialog_singlechoice_material = 2131427413;
	public static final int support_simple_spinner_dropdown_item;

	static {
		// These assignments run once, when the class is initialized. Each blank final above must
		// be assigned exactly once in this block, or the class does not compile.
		abc_action_bar_title_item = 2131427328;
		abc_action_menu_item_layout = 2131427330;
		abc_action_menu_layout = 2131427331;
		abc_action_mode_close_item_material = 2131427333;
		abc_cascading_menu_item_layout = 2131427339;
		abc_dialog_title_material = 2131427340;
		abc_expanded_menu_layout = 2131427341;
		abc_list_menu_item_checkbox = 2131427342;
		abc_list_menu_item_icon = 2131427343;
		abc_list_menu_item_layout = 2131427344;
		abc_list_menu_item_radio = 2131427345;
		abc_popup_menu_header_item_layout = 2131427346;
		abc_popup_menu_item_layout = 2131427347;
		abc_screen_simple = 2131427349;
		abc_screen_simple_overlay_action_mode = 2131427350;
		abc_screen_toolbar = 2131427351;
		abc_search_dropdown_item_icons_2line = 2131427352;
		abc_search_view = 2131427353;
		abc_tooltip = 2131427355;
		// The last id, 2131427415, skips 2131427414, which no field here uses.
		support_simple_spinner_dropdown_item = 2131427415;
	}

}
