/*
 * Maps each layout name to a distinct int identifier through public static final fields, with no
 * methods or instances. Nineteen fields carry their value in the declaration and twenty are blank
 * finals filled by the static initializer, so reading one of the latter loads and initialises the
 * class first. Callers only read these values, and the class holds no mutable state.
 */
package app.res;

/**
 * Values here are distinct and ascend in declaration order, from 2131492864 to 2131492940. None
 * falls inside Drawable's range of 2131230753 to 2131230964.
 */
public final class Layout {
    /**
     * Blank final: the static block must assign it exactly once or the class fails to compile; it
     * gets 2131492864, the lowest value here.
     */
    public static final int abc_action_bar_title_item;

    /**
     * With a constant initializer this is a compile-time constant, so javac copies 2131492865 into
     * referencing classes, and changing it means recompiling them; it can also serve as a switch
     * case label, which the blank finals cannot.
     */
    public static final int abc_action_bar_up_container = 2131492865;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar = 2131492868;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view = 2131492870;

    public static final int abc_activity_chooser_view_list_item = 2131492871;

    public static final int abc_alert_dialog_button_bar_material = 2131492872;

    public static final int abc_alert_dialog_material = 2131492873;

    public static final int abc_alert_dialog_title_material = 2131492874;

    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_content_include = 2131492884;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    /**
     * 2131492890 sits between abc_search_view (2131492889) and abc_tooltip (2131492891), so the
     * values from the first field through abc_tooltip form an unbroken run of 28.
     */
    public static final int abc_select_dialog_material = 2131492890;

    public static final int abc_tooltip;

    /**
     * The eighteen values 2131492892 to 2131492909 go unused here, so custom_dialog stands alone
     * before a second gap of twenty values.
     */
    public static final int custom_dialog = 2131492910;

    /**
     * From here to the last field the values run without gaps, from 2131492931 to 2131492940.
     */
    public static final int notification_action = 2131492931;

    public static final int notification_action_tombstone = 2131492932;

    public static final int notification_template_custom_big = 2131492933;

    public static final int notification_template_icon_group = 2131492934;

    public static final int notification_template_part_chronometer = 2131492935;

    public static final int notification_template_part_time = 2131492936;

    public static final int select_dialog_item_material = 2131492937;

    public static final int select_dialog_multichoice_material = 2131492938;

    public static final int select_dialog_singlechoice_material = 2131492939;

    public static final int support_simple_spinner_dropdown_item;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Assignments follow declaration order, and their values interleave with the inline ones
        // to keep the ascending sequence; for example, 2131492866 lands between 2131492865 and
        // 2131492868.
        abc_action_bar_title_item = 2131492864;
        abc_action_menu_item_layout = 2131492866;
        abc_action_menu_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492869;
        abc_cascading_menu_item_layout = 2131492875;
        abc_dialog_title_material = 2131492876;
        abc_expanded_menu_layout = 2131492877;
        abc_list_menu_item_checkbox = 2131492878;
        abc_list_menu_item_icon = 2131492879;
        abc_list_menu_item_layout = 2131492880;
        abc_list_menu_item_radio = 2131492881;
        abc_popup_menu_header_item_layout = 2131492882;
        abc_popup_menu_item_layout = 2131492883;
        abc_screen_simple = 2131492885;
        abc_screen_simple_overlay_action_mode = 2131492886;
        abc_screen_toolbar = 2131492887;
        abc_search_dropdown_item_icons_2line = 2131492888;
        abc_search_view = 2131492889;
        abc_tooltip = 2131492891;
        support_simple_spinner_dropdown_item = 2131492940;
    }
}
