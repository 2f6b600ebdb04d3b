/*
 * Shows a root check running in the background, with a medium-rectangle ad above it. onCreate
 * builds and loads the ad, attaches listeners to the start button and the status text, then starts
 * a RootChecker whose callback is this activity. The checker reports back through onCheckStarted,
 * onProgress, onResult and onCancel. onProgress drives a CountDownTimer that advances the progress
 * bar, and onResult marks the views with START_TAG or ERROR_TAG. The lifecycle methods pause,
 * resume and destroy the ad, and they stop the checker and the timer.
 */
package com.blogspot.telriren.kui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.setup.BaseActivity;
import app.setup.CheckerClickListener;
import app.setup.ContinueClickListener;
import app.setup.RootChecker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.stericson.RootTools.RootTools;

public class CheckerActivity extends BaseActivity implements RootChecker.RootCheckCallback {
    /**
     * onResult stores these boxed values as view tags: START_TAG on the start button, and
     * ERROR_TAG on the status text when the result is -1.
     */
    public static final Integer START_TAG = 1;
    public static final Integer ERROR_TAG = 2;
    public CountDownTimer timer;
    public RootChecker rootChecker;
    public AdView adView;

    @Override
    public void onCreate(final Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_checker);

        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        ((LinearLayout)findViewById(R.id.ad_checker_medium)).addView(this.adView);

        final AdRequest adRequest =
                new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);

        final Button button = findViewById(R.id.button_checker_start);
        button.setOnClickListener(new ContinueClickListener(this));
        findViewById(R.id.text_checker_status).setOnClickListener(new CheckerClickListener(this));

        this.rootChecker = new RootChecker();
        // The callback is assigned before execute() so the task has a listener from its very first
        // report.
        this.rootChecker.callback = this;
        this.rootChecker.execute(new Void[0]);
    }

    /**
     * The OK button offers BusyBox through RootTools and then closes this activity. Cancel only
     * dismisses the dialog and leaves the activity open.
     */
    public final void showBusyboxDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getSpannedResource(R.string.dialog_title_busybox));
        builder.setMessage(this.getSpannedResource(R.string.dialog_message_busybox));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                try {
                    // Any exception is printed and swallowed, so finish() on the next step still
                    // runs.
                    RootTools.offerBusyBox(CheckerActivity.this);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                CheckerActivity.this.finish();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResult(final Integer result) {
        final ProgressBar progressBar = findViewById(R.id.progress_checker_status);
        // Forces the bar to full when the result arrives, even if the timer's ticks have not
        // reached it yet.
        if (progressBar.getProgress() < 100) {
            progressBar.setProgress(100);
        }
        this.setButtonLabelEnabled(R.id.button_checker_start, R.string.start);
        this.findViewById(R.id.button_checker_start).setTag(CheckerActivity.START_TAG);
        // result is unboxed for this comparison, so it must not be null.
        if (result == -1) {
            this.findViewById(R.id.text_checker_status).setTag(CheckerActivity.ERROR_TAG);
        }
    }

    @Override
    public void onProgress(final Integer... values) {
        (this.timer = new CountDownTimer(values[0], values[1]) {
            @Override
            public void onFinish() {
                CheckerActivity.this.setTextResource(R.id.text_checker_status, values[2]);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                ((ProgressBar)CheckerActivity.this.findViewById(R.id.progress_checker_status)).incrementProgressBy(1);
            }
        }).start();
    }

    @Override
    public void onCheckStarted() {
        ((ProgressBar)this.findViewById(R.id.progress_checker_status)).setProgress(0);
        this.setTextResource(R.id.text_checker_status, R.string.checking_for_root);
        this.setButtonLabelDisabled(R.id.button_checker_start, R.string.checking);
    }

    @Override
    public void onCancel() {
        // The timer is null if onProgress has never been called.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }

        // cancel(true) is skipped when the task is already cancelled.
        if (this.rootChecker != null && !this.rootChecker.isCancelled()) {
            this.rootChecker.cancel(true);
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        // super.onDestroy() is called last, after the ad, task and timer have been released.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            // pause() runs before super.onPause(), whereas resume() in onResume runs after
            // super.onResume().
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
