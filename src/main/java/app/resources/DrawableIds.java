/*
 * Holds int identifiers for drawable resources as public compile-time constants. Every value
 * shares the upper 16 bits 0x7f07 and differs only in the low 16 bits. Callers pass a named
 * constant wherever a drawable ID is expected instead of building the number by hand. The class
 * has no methods or mutable state, so there is no shared data and no call order to respect.
 * Because each field is static final with a constant initializer, Java copies the value into every
 * class that reads it at compile time, so changing a value here means recompiling those readers.
 */
package app.resources;

/**
 * Resource IDs for Drawables.
 */
public final class DrawableIds {
	/**
	 * Values rise in declaration order and are one apart within a run:
	 * abc_ab_share_pack_mtrl_alpha is 0x7f070007 and the next constant is 0x7f070008. The first
	 * run starts at low value 0x0007, so no constant in this class holds 0x7f070000 through
	 * 0x7f070006.
	 */
	static final public int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
	static final public int abc_action_bar_item_background_material = 0x7f070008;
	static final public int abc_btn_borderless_material = 0x7f070009;
	static final public int abc_btn_check_material = 0x7f07000a;
	static final public int abc_btn_check_material_anim = 0x7f07000b;
	/**
	 * The digits at the end of a name are not tied to the ID. The _000 constant is 0x7f07000c and
	 * the _015 constant is 0x7f07000d, one apart, even though the suffix steps from 000 to 015.
	 */
	static final public int abc_btn_check_to_on_mtrl_000 = 0x7f07000c;
	static final public int abc_btn_check_to_on_mtrl_015 = 0x7f07000d;
	static final public int abc_btn_colored_material = 0x7f07000e;
	static final public int abc_btn_default_mtrl_shape = 0x7f07000f;
	/**
	 * As compile-time constants these values can serve as case labels in a switch over a resource
	 * ID. Each value in this class is distinct because the sequence only ever increases, so such a
	 * switch will not hit duplicate labels.
	 */
	static final public int abc_btn_radio_material = 0x7f070010;
	static final public int abc_btn_radio_material_anim = 0x7f070011;
	static final public int abc_btn_radio_to_on_mtrl_000 = 0x7f070012;
	static final public int abc_btn_radio_to_on_mtrl_015 = 0x7f070013;
	static final public int abc_btn_switch_to_on_mtrl_00001 = 0x7f070014;
	static final public int abc_btn_switch_to_on_mtrl_00012 = 0x7f070015;
	static final public int abc_cab_background_internal_bg = 0x7f070016;
	static final public int abc_cab_background_top_material = 0x7f070017;
	static final public int abc_cab_background_top_mtrl_alpha = 0x7f070018;
	static final public int abc_control_background_material = 0x7f070019;
	static final public int abc_dialog_material_background = 0x7f07001a;
	static final public int abc_edit_text_material = 0x7f07001b;
	static final public int abc_ic_ab_back_material = 0x7f07001c;
	static final public int abc_ic_arrow_drop_right_black_24dp = 0x7f07001d;
	static final public int abc_ic_clear_material = 0x7f07001e;
	static final public int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001f;
	static final public int abc_ic_go_search_api_material = 0x7f070020;
	static final public int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070021;
	static final public int abc_ic_menu_cut_mtrl_alpha = 0x7f070022;
	static final public int abc_ic_menu_overflow_material = 0x7f070023;
	static final public int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070024;
	static final public int abc_ic_menu_selectall_mtrl_alpha = 0x7f070025;
	static final public int abc_ic_menu_share_mtrl_alpha = 0x7f070026;
	static final public int abc_ic_search_api_material = 0x7f070027;
	static final public int abc_ic_star_black_16dp = 0x7f070028;
	static final public int abc_ic_star_black_36dp = 0x7f070029;
	static final public int abc_ic_star_black_48dp = 0x7f07002a;
	static final public int abc_ic_star_half_black_16dp = 0x7f07002b;
	static final public int abc_ic_star_half_black_36dp = 0x7f07002c;
	static final public int abc_ic_star_half_black_48dp = 0x7f07002d;
	static final public int abc_ic_voice_search_api_material = 0x7f07002e;
	static final public int abc_item_background_holo_dark = 0x7f07002f;
	static final public int abc_item_background_holo_light = 0x7f070030;
	static final public int abc_list_divider_material = 0x7f070031;
	static final public int abc_list_divider_mtrl_alpha = 0x7f070032;
	static final public int abc_list_focused_holo = 0x7f070033;
	static final public int abc_list_longpressed_holo = 0x7f070034;
	static final public int abc_list_pressed_holo_dark = 0x7f070035;
	static final public int abc_list_pressed_holo_light = 0x7f070036;
	static final public int abc_list_selector_background_transition_holo_dark = 0x7f070037;
	static final public int abc_list_selector_background_transition_holo_light = 0x7f070038;
	static final public int abc_list_selector_disabled_holo_dark = 0x7f070039;
	static final public int abc_list_selector_disabled_holo_light = 0x7f07003a;
	static final public int abc_list_selector_holo_dark = 0x7f07003b;
	static final public int abc_list_selector_holo_light = 0x7f07003c;
	static final public int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003d;
	static final public int abc_popup_background_mtrl_mult = 0x7f07003e;
	static final public int abc_ratingbar_indicator_material = 0x7f07003f;
	static final public int abc_ratingbar_material = 0x7f070040;
	static final public int abc_ratingbar_small_material = 0x7f070041;
	static final public int abc_scrubber_control_off_mtrl_alpha = 0x7f070042;
	static final public int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070043;
	static final public int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070044;
	static final public int abc_scrubber_primary_mtrl_alpha = 0x7f070045;
	static final public int abc_scrubber_track_mtrl_alpha = 0x7f070046;
	static final public int abc_seekbar_thumb_material = 0x7f070047;
	static final public int abc_seekbar_tick_mark_material = 0x7f070048;
	static final public int abc_seekbar_track_material = 0x7f070049;
	static final public int abc_spinner_mtrl_am_alpha = 0x7f07004a;
	static final public int abc_spinner_textfield_background_material = 0x7f07004b;
	static final public int abc_switch_thumb_material = 0x7f07004c;
	static final public int abc_switch_track_mtrl_alpha = 0x7f07004d;
	static final public int abc_tab_indicator_material = 0x7f07004e;
	static final public int abc_tab_indicator_mtrl_alpha = 0x7f07004f;
	static final public int abc_text_cursor_material = 0x7f070050;
	static final public int abc_text_select_handle_left_mtrl_dark = 0x7f070051;
	static final public int abc_text_select_handle_left_mtrl_light = 0x7f070052;
	static final public int abc_text_select_handle_middle_mtrl_dark = 0x7f070053;
	static final public int abc_text_select_handle_middle_mtrl_light = 0x7f070054;
	static final public int abc_text_select_handle_right_mtrl_dark = 0x7f070055;
	static final public int abc_text_select_handle_right_mtrl_light = 0x7f070056;
	static final public int abc_textfield_activated_mtrl_alpha = 0x7f070057;
	static final public int abc_textfield_default_mtrl_alpha = 0x7f070058;
	static final public int abc_textfield_search_activated_mtrl_alpha = 0x7f070059;
	static final public int abc_textfield_search_default_mtrl_alpha = 0x7f07005a;
	static final public int abc_textfield_search_material = 0x7f07005b;
	/**
	 * This is the last constant of the run that began at 0x7f070007, ending at 0x7f07005c with no
	 * holes in between.
	 */
	static final public int abc_vector_test = 0x7f07005c;
	/**
	 * The sequence jumps from 0x7f07005c to 0x7f070067 here, skipping ten low values (0x005d
	 * through 0x0066). Never derive one ID from another by adding an offset; only the named
	 * constants are valid.
	 */
	static final public int btn_checkbox_checked_mtrl = 0x7f070067;
	static final public int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070068;
	static final public int btn_checkbox_unchecked_mtrl = 0x7f070069;
	static final public int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07006a;
	static final public int btn_radio_off_mtrl = 0x7f07006b;
	static final public int btn_radio_off_to_on_mtrl_animation = 0x7f07006c;
	static final public int btn_radio_on_mtrl = 0x7f07006d;
	static final public int btn_radio_on_to_off_mtrl_animation = 0x7f07006e;
	/**
	 * A wider gap starts here: the previous constant is 0x7f07006e and this one is 0x7f0700ba,
	 * leaving 75 low values with no constant in this class.
	 */
	static final public int notification_action_background = 0x7f0700ba;
	static final public int notification_bg = 0x7f0700bb;
	static final public int notification_bg_low = 0x7f0700bc;
	static final public int notification_bg_low_normal = 0x7f0700bd;
	static final public int notification_bg_low_pressed = 0x7f0700be;
	static final public int notification_bg_normal = 0x7f0700bf;
	static final public int notification_bg_normal_pressed = 0x7f0700c0;
	static final public int notification_icon_background = 0x7f0700c1;
	static final public int notification_template_icon_bg = 0x7f0700c2;
	static final public int notification_template_icon_low_bg = 0x7f0700c3;
	static final public int notification_tile_bg = 0x7f0700c4;
	static final public int notify_panel_notification_icon_bg = 0x7f0700c5;
	/**
	 * Another gap precedes this pair: from 0x7f0700c5 to 0x7f0700fb, 53 values are skipped. The
	 * dark and light constants that follow sit one apart, at 0x7f0700fb and 0x7f0700fc, the
	 * highest values in the class.
	 */
	static final public int tooltip_frame_dark = 0x7f0700fb;
	static final public int tooltip_frame_light = 0x7f0700fc;
}
