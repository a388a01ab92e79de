/*
 * Holds a flat table of named int constants with no behavior of its own, so other code reads each
 * value directly as a static field such as R$drawable.main_bg. Every field is static final and set
 * to a literal, which makes it a compile-time constant that javac copies into each class that
 * reads it. A changed value therefore reaches those readers only after they are recompiled as
 * well. The values rise strictly from top to bottom, from 2131165190 to 2131166057, so no two
 * names share a value, but the sequence has gaps and no ID should be derived from another by
 * arithmetic.
 */
package com.test.rommatch;

/**
 * The dollar sign is an ordinary identifier character and this class is top level, so source must
 * spell the name R$drawable; the dotted form R.drawable would instead name a nested class drawable
 * inside some class R, which this declaration does not provide.
 */
public final class R$drawable {
    /**
     * The lowest value in the table. Fields are listed in ascending value order, so a new constant
     * placed by its value keeps the gaps and neighbours easy to check by eye.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * The sequence skips here: abc_btn_check_material is 2131165193 and this field is 2131165195,
     * so 2131165194 has no name in this class. The same single gap appears between
     * abc_btn_radio_material at 2131165199 and the next field at 2131165201.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * These two names differ only in their numeric suffix, yet their values are consecutive,
     * 2131165203 and 2131165204. The suffix plays no part in the value, so neither can be computed
     * from the other.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * A gap of three: abc_spinner_textfield_background_material is 2131165252 and this field is
     * 2131165255, leaving 2131165253 and 2131165254 unnamed in this class.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * Another gap: abc_text_cursor_material is 2131165259 and this field is 2131165263, so the
     * three values in between are not declared here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    /**
     * The two fields starting here hold 2131165271 and 2131165272, two above abc_vector_test at
     * 2131165268. Code that tells them apart must compare against these constants rather than
     * assume any offset.
     */
    public static final int avd_hide_password = 2131165271;
    public static final int avd_show_password = 2131165272;
    public static final int bg_dialog_floating_window_permission_tips = 2131165288;
    public static final int bg_dialog_permissiontps = 2131165292;
    /**
     * Three variants of the same prefix hold consecutive values, 2131165292 to 2131165294. Each is
     * still a separate constant, and the digits in this name are part of the identifier with no
     * link to its value.
     */
    public static final int bg_dialog_permissiontps_88000000 = 2131165293;
    public static final int bg_dialog_permissiontps_repair = 2131165294;
    public static final int bg_fragment_permission_list_repair = 2131165298;
    public static final int bg_fragment_permission_list_repair6 = 2131165299;
    /**
     * The names bg_toast, bg_vivo_toast, guide_toast_bg and toast_bg all hold different values:
     * 2131165324, 2131165332, 2131165441 and 2131166032. Code that selects one of them gets only
     * that exact value.
     */
    public static final int bg_toast = 2131165324;
    public static final int bg_vivo_toast = 2131165332;
    public static final int brvah_sample_footer_loading = 2131165352;
    public static final int brvah_sample_footer_loading_progress = 2131165353;
    /**
     * The names color_app_bg and complete sit five values apart, 2131165387 and 2131165392, with
     * nothing declared between them.
     */
    public static final int color_app_bg = 2131165387;
    public static final int complete = 2131165392;
    public static final int design_bottom_navigation_item_background = 2131165401;
    public static final int design_fab_background = 2131165402;
    public static final int design_ic_visibility = 2131165403;
    public static final int design_ic_visibility_off = 2131165404;
    public static final int design_password_eye = 2131165405;
    public static final int design_snackbar_background = 2131165406;
    public static final int guide_toast_bg = 2131165441;
    public static final int ic_mtrl_chip_checked_black = 2131165459;
    public static final int ic_mtrl_chip_checked_circle = 2131165460;
    public static final int ic_mtrl_chip_close_circle = 2131165461;
    /**
     * The largest jump in the table: ic_mtrl_chip_close_circle is 2131165461 and this field is
     * 2131165721, a difference of 260 with no field in between.
     */
    public static final int main_bg = 2131165721;
    public static final int mi_style_btn_bg = 2131165729;
    public static final int mtrl_tabs_default_indicator = 2131165759;
    /**
     * The run from mtrl_tabs_default_indicator at 2131165759 through
     * notify_panel_notification_icon_bg at 2131165775 has no gaps, 17 consecutive values for 17
     * fields.
     */
    public static final int nav_close_bg = 2131165760;
    public static final int nav_close_black = 2131165761;
    public static final int nav_close_white = 2131165762;
    public static final int navigation_empty_icon = 2131165763;
    public static final int notification_action_background = 2131165764;
    public static final int notification_bg = 2131165765;
    public static final int notification_bg_low = 2131165766;
    public static final int notification_bg_low_normal = 2131165767;
    public static final int notification_bg_low_pressed = 2131165768;
    public static final int notification_bg_normal = 2131165769;
    public static final int notification_bg_normal_pressed = 2131165770;
    public static final int notification_icon_background = 2131165771;
    public static final int notification_template_icon_bg = 2131165772;
    public static final int notification_template_icon_low_bg = 2131165773;
    public static final int notification_tile_bg = 2131165774;
    public static final int notify_panel_notification_icon_bg = 2131165775;
    /**
     * The run starts at 2131165795, 20 above the previous field. From here through
     * repair_start_btn_bg at 2131165863 the values are contiguous: 69 fields for 69 values.
     */
    public static final int qmui_dialog_bg = 2131165795;
    public static final int qmui_divider = 2131165796;
    public static final int qmui_divider_bottom_bitmap = 2131165797;
    public static final int qmui_divider_top_bitmap = 2131165798;
    public static final int qmui_edittext_bg_border_bottom = 2131165799;
    public static final int qmui_icon_checkbox_checked = 2131165800;
    public static final int qmui_icon_checkbox_normal = 2131165801;
    public static final int qmui_icon_checkmark = 2131165802;
    public static final int qmui_icon_chevron = 2131165803;
    public static final int qmui_icon_notify_done = 2131165804;
    public static final int qmui_icon_notify_error = 2131165805;
    public static final int qmui_icon_notify_info = 2131165806;
    public static final int qmui_icon_scroll_bar = 2131165807;
    public static final int qmui_icon_switch_checked = 2131165808;
    public static final int qmui_icon_switch_normal = 2131165809;
    public static final int qmui_icon_tip_new = 2131165810;
    public static final int qmui_icon_topbar_back = 2131165811;
    public static final int qmui_list_item_bg_with_border_bottom = 2131165812;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131165813;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131165814;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165815;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165816;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131165817;
    public static final int qmui_list_item_bg_with_border_top = 2131165818;
    public static final int qmui_list_item_bg_with_border_top_inset = 2131165819;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131165820;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165821;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131165822;
    public static final int qmui_list_item_bg_with_border_top_pressed = 2131165823;
    public static final int qmui_list_item_bg_with_double_border = 2131165824;
    public static final int qmui_list_item_bg_with_double_border_pressed = 2131165825;
    public static final int qmui_popup_arrow_down = 2131165826;
    public static final int qmui_popup_arrow_up = 2131165827;
    public static final int qmui_popup_bg = 2131165828;
    /**
     * The names with the qmui_s_ prefix are distinct from the similar names without it. For
     * example, qmui_s_switch_thumb is 2131165840 while qmui_switch_thumb is 2131165843, so
     * swapping one name for the other changes the value used.
     */
    public static final int qmui_s_checkbox = 2131165829;
    public static final int qmui_s_dialog_check_mark = 2131165830;
    public static final int qmui_s_icon_switch = 2131165831;
    public static final int qmui_s_list_item_bg_with_border_bottom = 2131165832;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131165833;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165834;
    public static final int qmui_s_list_item_bg_with_border_double = 2131165835;
    public static final int qmui_s_list_item_bg_with_border_none = 2131165836;
    public static final int qmui_s_list_item_bg_with_border_top = 2131165837;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131165838;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131165839;
    public static final int qmui_s_switch_thumb = 2131165840;
    public static final int qmui_s_switch_track = 2131165841;
    public static final int qmui_sign_count_view_bg = 2131165842;
    public static final int qmui_switch_thumb = 2131165843;
    public static final int qmui_switch_thumb_checked = 2131165844;
    public static final int qmui_switch_track = 2131165845;
    public static final int qmui_switch_track_checked = 2131165846;
    public static final int qmui_tip_dialog_bg = 2131165847;
    public static final int qmui_tips_point = 2131165848;
    /**
     * Where a name has a _done partner, the partner is the next value up, as with repair_call at
     * 2131165849 and repair_call_done at 2131165850. Not every name has one, though:
     * repair_caution, repair_loading and repair_start_btn_bg stand alone. Code should not reach a
     * partner by adding 1.
     */
    public static final int repair_call = 2131165849;
    public static final int repair_call_done = 2131165850;
    public static final int repair_caution = 2131165851;
    public static final int repair_exchange = 2131165852;
    public static final int repair_exchange_done = 2131165853;
    public static final int repair_keep = 2131165854;
    public static final int repair_keep_done = 2131165855;
    public static final int repair_loading = 2131165856;
    public static final int repair_locking = 2131165857;
    public static final int repair_locking_done = 2131165858;
    public static final int repair_notice = 2131165859;
    public static final int repair_notice_done = 2131165860;
    public static final int repair_ring = 2131165861;
    public static final int repair_ring_done = 2131165862;
    public static final int repair_start_btn_bg = 2131165863;
    /**
     * The value jumps 168 from repair_start_btn_bg at 2131165863 to this field at 2131166031, the
     * second-largest gap in the table.
     */
    public static final int tips_item_circle_bg = 2131166031;
    public static final int toast_bg = 2131166032;
    /**
     * The two tooltip fields hold adjacent values, 2131166036 and 2131166037, four above toast_bg
     * at 2131166032.
     */
    public static final int tooltip_frame_dark = 2131166036;
    public static final int tooltip_frame_light = 2131166037;
    /**
     * The highest value, 2131166057, is still below Integer.MAX_VALUE, 2147483647, so every field
     * fits in an int. Any field added after this one should hold a larger value to keep the
     * ascending order.
     */
    public static final int vivo_guide_count_down_bg = 2131166057;

    /**
     * The private constructor blocks instances from outside the class, and the final modifier
     * blocks subclasses. Together they leave the class as a namespace that is reached only through
     * its static fields.
     */
    private R$drawable() {
    }
}
