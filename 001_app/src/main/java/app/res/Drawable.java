/*
 * Holds 108 named int values and no methods. The 45 blank finals, all between 2131230753 and
 * 2131230837, get their values from the static block when the class is initialised; the other 63
 * fields are compile-time constants. Both kinds share one ascending sequence from 2131230753 to
 * 2131230964, broken by three gaps, so a field's position among the declarations matches its place
 * in that order.
 */
package app.res;

/**
 * Every field holds a distinct int, and declaration order follows ascending value:
 * abc_ab_share_pack_mtrl_alpha is 2131230753 and abc_action_bar_item_background_material, next, is
 * 2131230754. A new entry must not reuse any value already listed here.
 */
public final class Drawable {
    /**
     * This is a blank final, so the static block below must assign it exactly once or the class
     * does not compile. Its value is not a constant expression, so it cannot serve as a switch
     * case label or an annotation element value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * A literal initialiser makes this a compile-time constant. javac copies 2131230754 into every
     * class that reads it, so changing the number here reaches those callers only once they are
     * recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230754;

    /**
     * Blank, like the next two; the static block gives them 2131230755, 2131230756 and 2131230757,
     * the values right after the constant 2131230754 above.
     */
    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * Constants resume at 2131230758, directly after the blank abc_btn_check_material_anim, so
     * constants and blank finals share one numbering without collisions.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230758;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230759;

    /**
     * This and the next three blank finals take 2131230760 to 2131230763; the constants after them
     * continue at 2131230764.
     */
    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230764;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230765;

    /**
     * The two switch entries, 2131230766 and 2131230767, close a run of four constants that is
     * followed by three blank finals.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230766;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230767;

    /**
     * Blank run 2131230768 to 2131230770, assigned in the static block in the same order as
     * declared here.
     */
    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 2131230771;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 2131230774;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230775;

    public static final int abc_ic_clear_material = 2131230776;

    /**
     * Blank at 2131230777, between the constants 2131230776 and 2131230778. Because blank values
     * appear only in the static block, checking a new number for reuse means searching there as
     * well as in the declarations.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131230778;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230781;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131230785;

    public static final int abc_ic_star_black_16dp = 2131230786;

    public static final int abc_ic_star_black_36dp = 2131230787;

    public static final int abc_ic_star_black_48dp = 2131230788;

    public static final int abc_ic_star_half_black_16dp = 2131230789;

    public static final int abc_ic_star_half_black_36dp = 2131230790;

    public static final int abc_ic_star_half_black_48dp = 2131230791;

    public static final int abc_ic_voice_search_api_material = 2131230792;

    public static final int abc_item_background_holo_dark = 2131230793;

    public static final int abc_item_background_holo_light = 2131230794;

    public static final int abc_list_divider_material = 2131230795;

    /**
     * The only blank final among the list_* entries, at 2131230796; the constants on either side
     * hold 2131230795 and 2131230797.
     */
    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230797;

    public static final int abc_list_longpressed_holo = 2131230798;

    public static final int abc_list_pressed_holo_dark = 2131230799;

    public static final int abc_list_pressed_holo_light = 2131230800;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230801;

    public static final int abc_list_selector_background_transition_holo_light = 2131230802;

    public static final int abc_list_selector_disabled_holo_dark = 2131230803;

    public static final int abc_list_selector_disabled_holo_light = 2131230804;

    public static final int abc_list_selector_holo_dark = 2131230805;

    public static final int abc_list_selector_holo_light = 2131230806;

    /**
     * Five blank finals, 2131230807 to 2131230811, sit between the holo list constants ending at
     * 2131230806 and the scrubber constants starting at 2131230812.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230812;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230813;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230814;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230815;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230816;

    /**
     * All eight fields from here to abc_tab_indicator_material are blank and take 2131230817 to
     * 2131230824.
     */
    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    /**
     * The only constant among the values 2131230817 to 2131230837, holding 2131230825.
     */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230825;

    /**
     * Twelve blank finals follow, 2131230826 to 2131230837, ending one below abc_vector_test.
     */
    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * abc_vector_test closes an unbroken run of 86 consecutive values, from 2131230753 to
     * 2131230838.
     */
    public static final int abc_vector_test = 2131230838;

    /**
     * Values jump from 2131230838 to 2131230874 here, so no field in this class holds the numbers
     * in between.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230874;

    /**
     * Every field from btn_checkbox_checked_mtrl onward is a constant, and the eight btn_* values
     * run without a gap from 2131230874 to 2131230881.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230875;

    public static final int btn_checkbox_unchecked_mtrl = 2131230876;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230877;

    public static final int btn_radio_off_mtrl = 2131230878;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230879;

    public static final int btn_radio_on_mtrl = 2131230880;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230881;

    /**
     * Another gap follows, from 2131230881 straight to 2131230943.
     */
    public static final int notification_action_background = 2131230943;

    /**
     * The twelve notification entries run without a gap from 2131230943 to 2131230954.
     */
    public static final int notification_bg = 2131230944;

    public static final int notification_bg_low = 2131230945;

    public static final int notification_bg_low_normal = 2131230946;

    public static final int notification_bg_low_pressed = 2131230947;

    public static final int notification_bg_normal = 2131230948;

    public static final int notification_bg_normal_pressed = 2131230949;

    public static final int notification_icon_background = 2131230950;

    public static final int notification_template_icon_bg = 2131230951;

    public static final int notification_template_icon_low_bg = 2131230952;

    public static final int notification_tile_bg = 2131230953;

    public static final int notify_panel_notification_icon_bg = 2131230954;

    /**
     * Values skip from 2131230954 to 2131230963. tooltip_frame_light, at 2131230964, is the
     * largest value in the class.
     */
    public static final int tooltip_frame_dark = 2131230963;

    public static final int tooltip_frame_light = 2131230964;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Reading a constant field such as abc_vector_test does not run this block, since its
        // value is inlined at the reader. The first read of any blank field does run it, once per
        // class loader. Each blank final declared above must be assigned exactly once here.
        abc_ab_share_pack_mtrl_alpha = 2131230753;
        // Assignments follow declaration order and skip each constant: 2131230754 belongs to the
        // literal-initialised field declared second, so this line takes 2131230755.
        abc_btn_borderless_material = 2131230755;
        abc_btn_check_material = 2131230756;
        abc_btn_check_material_anim = 2131230757;
        abc_btn_colored_material = 2131230760;
        abc_btn_default_mtrl_shape = 2131230761;
        abc_btn_radio_material = 2131230762;
        abc_btn_radio_material_anim = 2131230763;
        // The numbers jump here from 2131230763 to 2131230768, since 2131230764 to 2131230767 are
        // the four radio and switch constants.
        abc_cab_background_internal_bg = 2131230768;
        abc_cab_background_top_material = 2131230769;
        abc_cab_background_top_mtrl_alpha = 2131230770;
        abc_dialog_material_background = 2131230772;
        abc_edit_text_material = 2131230773;
        abc_ic_commit_search_api_mtrl_alpha = 2131230777;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230779;
        abc_ic_menu_cut_mtrl_alpha = 2131230780;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230782;
        abc_ic_menu_selectall_mtrl_alpha = 2131230783;
        abc_ic_menu_share_mtrl_alpha = 2131230784;
        // After 2131230796 the next assignment jumps to 2131230807, over the ten holo list
        // constants.
        abc_list_divider_mtrl_alpha = 2131230796;
        abc_menu_hardkey_panel_mtrl_mult = 2131230807;
        abc_popup_background_mtrl_mult = 2131230808;
        abc_ratingbar_indicator_material = 2131230809;
        abc_ratingbar_material = 2131230810;
        abc_ratingbar_small_material = 2131230811;
        // Jumps from 2131230811 to 2131230817, over the five scrubber constants.
        abc_seekbar_thumb_material = 2131230817;
        abc_seekbar_tick_mark_material = 2131230818;
        abc_seekbar_track_material = 2131230819;
        abc_spinner_mtrl_am_alpha = 2131230820;
        abc_spinner_textfield_background_material = 2131230821;
        abc_switch_thumb_material = 2131230822;
        abc_switch_track_mtrl_alpha = 2131230823;
        abc_tab_indicator_material = 2131230824;
        // 2131230825 is skipped because abc_tab_indicator_mtrl_alpha holds it as a constant.
        abc_text_cursor_material = 2131230826;
        abc_text_select_handle_left_mtrl_dark = 2131230827;
        abc_text_select_handle_left_mtrl_light = 2131230828;
        abc_text_select_handle_middle_mtrl_dark = 2131230829;
        abc_text_select_handle_middle_mtrl_light = 2131230830;
        abc_text_select_handle_right_mtrl_dark = 2131230831;
        abc_text_select_handle_right_mtrl_light = 2131230832;
        abc_textfield_activated_mtrl_alpha = 2131230833;
        abc_textfield_default_mtrl_alpha = 2131230834;
        abc_textfield_search_activated_mtrl_alpha = 2131230835;
        abc_textfield_search_default_mtrl_alpha = 2131230836;
        // Last assignment, 2131230837; each of the 45 blank finals declared above has exactly one
        // line in this block.
        abc_textfield_search_material = 2131230837;
    }
}
