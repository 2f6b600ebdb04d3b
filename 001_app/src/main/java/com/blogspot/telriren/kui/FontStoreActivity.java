/*
 * Switches fonts for a user font file whose path arrives in an intent extra or in saved state.
 * onCreate sends the user to MainActivity when there is no path, and shows a blocking dialog
 * unless the "patched" preference is true. Otherwise it builds the switch screen. switchFonts runs
 * a FontSwitcherTask over the app's files directory, with this activity as its TaskListener. The
 * task reports through onStart, through onProgress, which drives a timer on the progress bar, and
 * through onResult, which saves font names, sets the activity result and rebinds the switch button
 * to finish. onDestroy stops the task and the timer.
 */
package com.blogspot.telriren.kui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.setup.AppFacade;
import app.setup.BaseActivity;
import app.setup.BoldToggleListener;
import app.setup.DialogFinishListener;
import app.setup.FinishClickListener;
import app.setup.FontSwitcherTask;
import app.setup.FontTask;
import app.setup.ReturnToMainListener;
import app.setup.TaskListener;

public class FontStoreActivity extends BaseActivity implements TaskListener {
    public RaButton switchButton;
    public ImageButton closeButton;
    public CountDownTimer progressTimer;
    public FontSwitcherTask switcherTask;
    public String userFontPath;

    /**
     * Builds a new task on every call and sets all of its fields before execute(). The same
     * regularFontName and boldFontName are handed to the task unchanged.
     */
    public final void switchFonts(final String regularFontName, final String boldFontName) {
        this.switcherTask = new FontSwitcherTask();
        this.switcherTask.type = FontTask.TaskType.FONT_SWITCHER;
        this.switcherTask.listener = this;
        this.switcherTask.fontsFolder = this.getFilesDir();
        this.switcherTask.regularFontName = regularFontName;
        this.switcherTask.boldFontName = boldFontName;
        this.switcherTask.execute(new Void[0]);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        boolean hasFontPath;
        if (intent != null) {
            // Saved state takes priority over the intent extra, so a recreated activity keeps the
            // path it was given the first time.
            if (bundle != null) {
                this.userFontPath = bundle.getString("user_font_path_state_key");
            }
            else {
                this.userFontPath = intent.getStringExtra("kfs_to_kui_font_path_tag");
            }
            // A null or empty path is treated as no path and leads to the redirect below.
            hasFontPath = (this.userFontPath != null && !this.userFontPath.isEmpty());
        }
        else {
            hasFontPath = false;
        }
        if (hasFontPath) {
            // A missing preference and a stored false both block switching.
            if (!this.hasPreference("patched") || !this.getBooleanPreference("patched")) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(this.getSpannedResource(R.string.alert_title_system_font_need_patching));
                builder.setMessage(this.getSpannedResource(R.string.alert_message_system_font_need_patching));
                builder.setPositiveButton(this.getSpannedResource(R.string.alert_action_start_kui), new ReturnToMainListener(this));
                builder.setNegativeButton(R.string.action_exit, new DialogFinishListener(this));
                final AlertDialog dialog = builder.create();
                // Tapping outside cannot dismiss the dialog, so only its two buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Returns before setContentView, so switchButton and closeButton stay null on this
                // path.
                return;
            }
            this.setContentView(R.layout.activity_font_store);
            this.switchButton = this.findViewById(R.id.button_font_store_switch);
            this.closeButton = this.findViewById(R.id.button_font_store_close);
            this.setTextViewText(R.id.text_font_store_user_font_name, AppFacade.getFileName(this.userFontPath));
            this.setTextResource(R.id.text_font_store_status, R.string.text_status_start_switching_to_begin);
            this.switchButton.setOnClickListener(new BoldToggleListener(this));
            this.closeButton.setOnClickListener(new FinishClickListener(this));
        }
        else {
            // Opens MainActivity and finishes this screen, so Back does not return to an empty
            // font store.
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    @Override
    public void onStart(final FontTask.TaskType taskType) {
        ((ProgressBar)this.findViewById(R.id.progress_font_store)).setProgress(0);
        this.setTextResource(R.id.text_font_store_status, R.string.switching_fonts);
        // The switch button stays disabled until onResult enables it again with a new label.
        this.disableView(R.id.button_font_store_switch);
    }

    @Override
    public void onResult(final FontTask.TaskType taskType, final Boolean status, final String[] arguments) {
        AppFacade.log(String.format("Font Switching Finished: %b", status));
        // status is unboxed here, so a null value would throw.
        if (status) {
            this.saveBooleanPreference("switched", true);
            // arguments[0] is stored as the bold font and arguments[1] as the regular one, which is the
            // reverse of the argument order of switchFonts. A non-null array needs at least two
            // entries. Each value is saved only if non-empty; otherwise the earlier preference is
            // kept.
            if (arguments != null) {
                if (arguments[0] != null && !arguments[0].isEmpty()) {
                    this.saveStringPreference("switched_bold_font", arguments[0]);
                }
                if (arguments[1] != null && !arguments[1].isEmpty()) {
                    this.saveStringPreference("switched_regular_font", arguments[1]);
                }
            }
            // Success and failure build the same action and extra. Only the result code and the
            // button label differ.
            final Intent intent = new Intent("com.example.fontstore.action.SWITCH_FONT_RESULT");
            intent.putExtra("kfs_to_kui_font_path_tag", this.userFontPath);
            // RESULT_OK on success and RESULT_CANCELED on failure. Both carry the path under the
            // same extra key that onCreate reads.
            this.setResult(RESULT_OK, intent);
            this.setButtonLabelEnabled(R.id.button_font_store_switch, R.string.action_return_to_kfs);
            // Replaces the BoldToggleListener set in onCreate, so the button now only closes the
            // screen.
            this.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    FontStoreActivity.this.finish();
                }
            });
        }
        else {
            final Intent intent = new Intent("com.example.fontstore.action.SWITCH_FONT_RESULT");
            intent.putExtra("kfs_to_kui_font_path_tag", this.userFontPath);
            this.setResult(RESULT_CANCELED, intent);
            this.setButtonLabelEnabled(R.id.button_font_store_switch, R.string.action_exit);
            this.switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    FontStoreActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onProgress(final FontTask.TaskType taskType, final Integer[] values) {
        // The values mean the same as in CheckerActivity: total ms, tick ms and a string resource.
        // The bar is looked up once when the timer is built, not on every tick.
        this.progressTimer = new CountDownTimer(values[0], values[1]) {
            public final ProgressBar progressBar = FontStoreActivity.this.findViewById(R.id.progress_font_store);

            @Override
            public void onFinish() {
                FontStoreActivity.this.setTextResource(R.id.text_font_store_status, values[2]);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                progressBar.incrementProgressBy(1);
            }
        };
        this.progressTimer.start();
    }

    @Override
    public void onDestroy() {
        // Skips cancel when the task was never started or is already cancelled.
        if (this.switcherTask != null && !this.switcherTask.isCancelled()) {
            this.switcherTask.cancel(true);
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The path is written before super so that it is in the bundle that onCreate reads back
        // under the same key.
        outState.putString("user_font_path_state_key", this.userFontPath);
        super.onSaveInstanceState(outState);
    }
}
