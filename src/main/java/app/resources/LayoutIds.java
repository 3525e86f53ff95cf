/*
 * Holds int identifiers for layout resources as public compile-time constants sharing the upper 16
 * bits 0x7f0b. This keeps them apart from the DrawableIds values, which all begin with 0x7f07. As
 * there, each value is copied into reading classes at compile time, so changing one requires
 * recompiling those classes.
 */
package app.resources;

/**
 * Resource IDs for layout XMLs.
 */
public final class LayoutIds {
	/**
	 * The first run starts at 0x7f0b0000 and runs without holes to abc_tooltip at 0x7f0b001b.
	 */
	static final public int abc_action_bar_title_item = 0x7f0b0000;
	static final public int abc_action_bar_up_container = 0x7f0b0001;
	static final public int abc_action_menu_item_layout = 0x7f0b0002;
	static final public int abc_action_menu_layout = 0x7f0b0003;
	static final public int abc_action_mode_bar = 0x7f0b0004;
	static final public int abc_action_mode_close_item_material = 0x7f0b0005;
	static final public int abc_activity_chooser_view = 0x7f0b0006;
	static final public int abc_activity_chooser_view_list_item = 0x7f0b0007;
	static final public int abc_alert_dialog_button_bar_material = 0x7f0b0008;
	static final public int abc_alert_dialog_material = 0x7f0b0009;
	static final public int abc_alert_dialog_title_material = 0x7f0b000a;
	static final public int abc_cascading_menu_item_layout = 0x7f0b000b;
	static final public int abc_dialog_title_material = 0x7f0b000c;
	static final public int abc_expanded_menu_layout = 0x7f0b000d;
	static final public int abc_list_menu_item_checkbox = 0x7f0b000e;
	static final public int abc_list_menu_item_icon = 0x7f0b000f;
	static final public int abc_list_menu_item_layout = 0x7f0b0010;
	static final public int abc_list_menu_item_radio = 0x7f0b0011;
	static final public int abc_popup_menu_header_item_layout = 0x7f0b0012;
	static final public int abc_popup_menu_item_layout = 0x7f0b0013;
	static final public int abc_screen_content_include = 0x7f0b0014;
	static final public int abc_screen_simple = 0x7f0b0015;
	static final public int abc_screen_simple_overlay_action_mode = 0x7f0b0016;
	static final public int abc_screen_toolbar = 0x7f0b0017;
	static final public int abc_search_dropdown_item_icons_2line = 0x7f0b0018;
	static final public int abc_search_view = 0x7f0b0019;
	static final public int abc_select_dialog_material = 0x7f0b001a;
	static final public int abc_tooltip = 0x7f0b001b;
	/**
	 * Six values, 0x7f0b001c through 0x7f0b0021, are skipped before this constant, so IDs cannot
	 * be computed by offset from the previous run.
	 */
	static final public int custom_dialog = 0x7f0b0022;
	/**
	 * From 0x7f0b0022 the sequence jumps to 0x7f0b005c, leaving 57 values unassigned in this
	 * class.
	 */
	static final public int notification_action = 0x7f0b005c;
	static final public int notification_action_tombstone = 0x7f0b005d;
	static final public int notification_template_custom_big = 0x7f0b005e;
	static final public int notification_template_icon_group = 0x7f0b005f;
	static final public int notification_template_part_chronometer = 0x7f0b0060;
	static final public int notification_template_part_time = 0x7f0b0061;
	/**
	 * Two values, 0x0062 and 0x0063, are skipped after 0x7f0b0061.
	 */
	static final public int select_dialog_item_material = 0x7f0b0064;
	static final public int select_dialog_multichoice_material = 0x7f0b0065;
	static final public int select_dialog_singlechoice_material = 0x7f0b0066;
	/**
	 * One value, 0x7f0b0067, is skipped, making this the highest layout ID here at 0x7f0b0068.
	 */
	static final public int support_simple_spinner_dropdown_item = 0x7f0b0068;
}
