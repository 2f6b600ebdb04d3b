package app.setup;

import com.blogspot.telriren.kui.R;

/**
 * StepperActivity's view ids grouped for code that handles these views together: panelIds are the
 * panels it shows and hides, whose visibility it saves; clickableIds are the views its onClick
 * handles, whose enabled states it saves.
 */
public final class ViewIds {

    public static final int[] panelIds = {
            R.id.container_content_step_2,
            R.id.container_content_step_3,
            R.id.container_content_step_4,
            R.id.container_content_step_5,
            R.id.container_klt_ad,
            R.id.container_kfs_installed,
            R.id.card_view_kfs_ad_container_step_3,
            R.id.card_view_kfs_ad_container_step_4,
            R.id.card_view_step_1_native_ad_container,
            R.id.card_view_step_3_native_ad_container,
            R.id.card_view_step_5_native_ad_container
    };

    public static final int[] clickableIds = {
            R.id.button_accept,
            R.id.button_decline,
            R.id.image_view_klt_ad,
            R.id.button_prepare_assets,
            R.id.button_patch_fonts,
            R.id.button_reset_patched_fonts,
            R.id.button_change_language,
            R.id.button_clear_picked_fonts,
            R.id.button_switch_fonts,
            R.id.check_custom_fonts,
            R.id.button_kfs_ad_try_it_out_step_3,
            R.id.button_kfs_ad_try_it_out_step_4,
            R.id.button_kfs_ad_hide_step_3,
            R.id.button_kfs_ad_hide_step_4
    };
}
