/*
 * Drives a five-step setup screen for system fonts. Each step's button builds a background task,
 * registers this activity as its listener, and the onStart, onProgress and onResult callbacks then
 * update the status text, the progress bar and which step panel is shown. The steps are accept
 * (1), asset check or cache (2), patch (3), reset and language (4), and picking and switching
 * custom fonts (5). onResult chooses the next step from the stored preferences patched,
 * can_switch, switched and restarted. Shared fields hold the picked font paths, the bold step
 * title and the running tasks, and onSaveInstanceState and onCreate copy panel visibility and
 * enabled states by index through the ViewIds arrays.
 */
package com.blogspot.telriren.kui;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.setup.AppFacade;
import app.setup.AssetChecker;
import app.setup.BaseActivity;
import app.setup.FilePickerDialog;
import app.setup.FontCacherTask;
import app.setup.FontPatcherTask;
import app.setup.FontResetterTask;
import app.setup.FontStoreLauncher;
import app.setup.FontSwitcherTask;
import app.setup.FontTask;
import app.setup.NoExternalStorageException;
import app.setup.RemoteConfigListener;
import app.setup.StorageClickHandler;
import app.setup.StorageClickListener;
import app.setup.TaskListener;
import app.setup.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.stericson.RootTools.RootTools;

import java.io.File;

public class StepperActivity extends BaseActivity
        implements TaskListener,
        FilePickerDialog.FilePickerListener,
        View.OnClickListener {
  /**
   * Id of the step title currently drawn bold, or 0 for none. onSaveInstanceState stores it only
   * when positive, and on restore a missing key reads back as 0, so no title is bolded.
   */
  public int activeTitleId;
  public AdView adBanner;
  /**
   * Full path picked for the bold font, or empty when none is picked. onFilePicked sets it; the
   * clear button and every FONT_SWITCHER result, success or not, reset it to empty.
   */
  public String boldFontPath;
  /**
   * Set only when the asset check fails, from that task's result arguments, and handed to the
   * cacher when the prepare button is clicked. It is null until a check has failed.
   */
  public String[] assetFiles;
  public AssetChecker assetCheckTask;
  public FontCacherTask assetCacheTask;
  public InterstitialAd interstitialAd;
  /**
   * Holds the most recent timer from onProgress. Each call replaces it, and onDestroy cancels
   * whichever one it holds at that point.
   */
  public CountDownTimer progressTimer;
  public FontPatcherTask fontPatchTask;
  public FontResetterTask fontResetTask;
  public FontSwitcherTask fontSwitchTask;
  public FirebaseRemoteConfig remoteConfig;

  /**
   * Read by the ad image click; an empty value makes that click use the built-in store listing for
   * both launch attempts.
   */
  public String kltAdUrl;
  /**
   * Counterpart of boldFontPath for the regular font. The switch button runs with at least one of
   * the two non-empty, while onFilePicked enables it only once both are set.
   */
  public String regularFontPath;
  public boolean customFontsEnabled;

  // Strictly for storing states of orientation change, etc.
  public int[] contentStates;
  /**
   * Parallel to ViewIds.clickableIds; contentStates is parallel to ViewIds.panelIds. Both are filled
   * in onSaveInstanceState and read back in onCreate by index.
   */
  public boolean[] widgetStates;
  /**
   * Id of the view whose click asked for storage permission. onRequestPermissionsResult finds that
   * view again and passes its id to showFilePicker, so it must name a view in this layout.
   */
  public int pendingViewId;
  public int scrollPosition;

  // Shows a Snackbar with the given message resource and length
  public static void showSnackbar(StepperActivity stepper, int stringId, int length) {
    // Static form of showMessage that takes a string resource and a caller-chosen length;
    // onProgress uses it for FONT_SNACKBAR, passing the timer duration as the length.
    Snackbar snackbar = Snackbar.make(stepper.findViewById(R.id.container_stepper_snackbar), stepper.getString(stringId), length);
    TextView msg = snackbar.getView().findViewById(R.id.snackbar_text);
    msg.setTypeface(stepper.fontTypeface);
    snackbar.show();
  }

  /**
   * Configures an AssetChecker with the cache directory and the names from R.array.compares, makes
   * this activity its listener, and starts it; the outcome arrives in onResult as ASSET_CHECKER.
   * It runs when the step 2 panel finishes expanding after Accept.
   */
  public final void startAssetCheck() {
    assetCheckTask = new AssetChecker();
    assetCheckTask.type = FontTask.TaskType.ASSET_CHECKER;
    assetCheckTask.listener = this;
    assetCheckTask.cacheDir = getCacheDirectory();
    assetCheckTask.requiredFiles = getResources().getStringArray(R.array.compares);
    assetCheckTask.execute();
  }

  /**
   * Shows a single-file picker rooted at the fonts directory. viewId is handed to the dialog and
   * comes back in onFilePicked, where it decides whether the pick is the regular or the bold font.
   * A missing, non-directory or unreadable directory, or a viewId of zero or less, throws
   * IllegalArgumentException before anything is shown.
   */
  public final void showFilePicker(int viewId) {
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // Removes a picker left by an earlier call under the same tag, so two pickers are not stacked.
    Fragment prevFragment = getFragmentManager().findFragmentByTag("dialogFontPicker");
    if (prevFragment != null) {
      transaction.remove(prevFragment);
    }
    // Putting the transaction on the back stack lets the Back key pop the dialog like any other
    // fragment.
    transaction.addToBackStack(null);

    FilePickerDialog.Builder builder = new FilePickerDialog.Builder(FilePickerDialog.ChooserType.FILE_PICKER, this);
    File directory = new File(AppFacade.getInstance().getFontsDirectory());
    if (!directory.exists()) {
      throw new IllegalArgumentException(directory.getPath() + " Does not exist.");
    }
    if (!directory.isDirectory()) {
      throw new IllegalArgumentException(directory.getPath() + " Is not a directory.");
    }
    if (!directory.canRead()) {
      throw new IllegalArgumentException("Can't access " + directory.getPath());
    }
    builder.directoryPath = directory.getPath();
    if (builder.chooserType == FilePickerDialog.ChooserType.DIRECTORY_PICKER) {
      throw new IllegalStateException("Multiple file selection can't be enabled when chooser type is DIRECTORY_PICKER.");
    }
    builder.multipleSelection = false;
    if (viewId <= 0) {
      throw new IllegalArgumentException("resId can't be less than or equal to zero.");
    }
    builder.resourceId = viewId;

    // A NoExternalStorageException from building the dialog is printed and no picker appears; the
    // argument exceptions above propagate to the caller.
    try {
      builder.buildFileDialog().show(transaction, "dialogFontPicker");
    } catch (NoExternalStorageException e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a long Snackbar in the stepper's snackbar container, with its text view switched to the
   * activity's typeface so the message matches the rest of the screen.
   */
  public final void showMessage(String sequence) {
    final Snackbar snackbar = Snackbar.make(findViewById(R.id.container_stepper_snackbar), sequence, Snackbar.LENGTH_LONG);
    TextView msg = snackbar.getView().findViewById(R.id.snackbar_text);
    msg.setTypeface(fontTypeface);
    snackbar.show();
  }

  /**
   * Single click handler for every id in ViewIds.clickableIds, registered in onCreate. Each case
   * either starts a task, whose callbacks then drive the screen, or changes which step panel is
   * shown. The two pick-font buttons and the font store button get their own listeners instead.
   */
  @Override
  public void onClick(final View inputView) {
    switch (inputView.getId()) {
      case R.id.button_accept:
        // Accept ticks step 1 and disables both Accept and Decline, so the step 2 transition and
        // the asset check can't be started a second time.
        markChecked(new Integer[]{R.id.text_icon_step_1});
        disableView(inputView.getId());
        disableView(R.id.button_decline);

        final LinearLayout step2Container = findViewById(R.id.container_content_step_2);
        final TextView titleStep1 = findViewById(R.id.text_title_step_1);
        final TextView titleStep2 = findViewById(R.id.text_title_step_2);
        // Step 2 expands with this animation: the panel becomes visible when it starts, and only
        // when it ends does step 2's title turn bold, the screen scroll to it and the asset check
        // begin.
        final Animation step1ToBottom = AnimationUtils.loadAnimation(this, R.anim.scale_top_to_bottom);

        // Animate the container
        step1ToBottom.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationRepeat(Animation anim) {
          }

          @Override
          public void onAnimationStart(Animation anim) {
            step2Container.setVisibility(View.VISIBLE);
            titleStep1.setTypeface(fontTypeface, Typeface.NORMAL);
          }

          @Override
          public void onAnimationEnd(Animation anim) {
            activeTitleId = R.id.text_title_step_2;
            titleStep2.setTypeface(fontTypeface, Typeface.BOLD);
            scrollToLayout(step2Container, false);
            startAssetCheck();
          }
        });
        step2Container.startAnimation(step1ToBottom);
        break;

      case R.id.button_decline:
        // Decline only disables both buttons and reveals nothing; the disabled states survive
        // recreation through widgetStates.
        disableView(R.id.button_accept);
        disableView(inputView.getId());
        break;

      case R.id.image_view_klt_ad:
        try {
          // The market scheme is tried first. If no app handles it, ActivityNotFoundException
          // leads to the same listing opened as a web address.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(kltAdUrl.isEmpty() ? "market://details?id=com.example.tv" : kltAdUrl)));
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(kltAdUrl.isEmpty() ? "https://play.google.com/store/apps/details?id=com.example.tv" : kltAdUrl)));
        }

        // The ad container is hidden once a launch attempt has returned.
        findViewById(R.id.container_klt_ad).setVisibility(View.GONE);
        break;

      case R.id.button_prepare_assets:
        // A fresh cacher per click, reading from the app's assets. It gets assetFiles from the
        // last failed check plus the R.array.unneeded_files names, and reports back as
        // FONT_CACHER.
        assetCacheTask = new FontCacherTask(getAssets());
        assetCacheTask.type = FontTask.TaskType.FONT_CACHER;
        assetCacheTask.listener = this;
        assetCacheTask.cacheDir = getCacheDirectory();
        assetCacheTask.assetFiles = assetFiles;
        assetCacheTask.systemFontFiles = getResources().getStringArray(R.array.unneeded_files);
        assetCacheTask.execute();
        break;

      case R.id.button_patch_fonts:
        fontPatchTask = new FontPatcherTask();
        fontPatchTask.type = FontTask.TaskType.FONT_PATCHER;
        fontPatchTask.listener = this;
        fontPatchTask.cacheDir = getCacheDirectory();
        fontPatchTask.fontFolder = getFilesDir();
        fontPatchTask.backupFontNames = getResources().getStringArray(R.array.original_fonts);
        fontPatchTask.khmerFontNames = getResources().getStringArray(R.array.hanuman_fonts);
        fontPatchTask.systemFontNames = getResources().getStringArray(R.array.khmer_fonts);
        // Only API level 23 exactly uses the separate link-source list; every other level, older
        // or newer, uses R.array.patched_fonts.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
          fontPatchTask.setLinkSourceNames(getResources().getStringArray(R.array.patched_api_23_fonts));
        } else {
          fontPatchTask.setLinkSourceNames(getResources().getStringArray(R.array.patched_fonts));
        }
        fontPatchTask.execute();
        break;

      case R.id.button_reset_patched_fonts:
        fontResetTask = new FontResetterTask();
        fontResetTask.type = FontTask.TaskType.FONT_RESETTER;
        fontResetTask.listener = this;
        fontResetTask.cacheDir = getCacheDirectory();
        // The reset task gets the same R.array.original_fonts names that the patcher receives as
        // backupFontNames.
        fontResetTask.fontNames = getResources().getStringArray(R.array.original_fonts);
        fontResetTask.execute();
        break;

      case R.id.button_change_language:
        // When isKclInstalled returns true, the named component is launched explicitly, and any
        // failure to start it is only logged. Otherwise the user is told to patch and restart
        // first.
        if (isKclInstalled()) {
          try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.blogspot.telriren.kui.kcl",
                    "com.android.settings.morelocale.ui.KCL"));

            startActivity(intent);
            AppFacade.log("KCL MoreLocale Activity can be opened");
          } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log("KCL MoreLocale Activity can not be opened");
          }
        } else {
          showMessage(getString(R.string.text_patch_system_restart_first));
        }
        break;

      case R.id.button_clear_picked_fonts:
        // Empty paths mean nothing is picked. The name views go back to the stored switched names
        // in normal weight, because bold weight marks a pick that has not been switched yet.
        regularFontPath = "";
        boldFontPath = "";

        TextView regularFontName = findViewById(R.id.text_regular_font_name);
        regularFontName.setText(getStringPreference("switched_regular_font"));
        regularFontName.setTypeface(fontTypeface, Typeface.NORMAL);

        TextView boldFontName = findViewById(R.id.text_bold_font_name);
        boldFontName.setText(getStringPreference("switched_bold_font"));
        boldFontName.setTypeface(fontTypeface, Typeface.NORMAL);
        break;

      case R.id.button_switch_fonts:
        // The switch runs when at least one path is set; a single pick is passed together with an
        // empty string for the other font.
        if (regularFontPath.isEmpty() && boldFontPath.isEmpty()) {
          showMessage(getString(R.string.text_pick_at_least_one_font));
        } else {
          fontSwitchTask = new FontSwitcherTask();
          fontSwitchTask.type = FontTask.TaskType.FONT_SWITCHER;
          fontSwitchTask.listener = this;
          fontSwitchTask.setFontsFolder(getFilesDir());
          fontSwitchTask.setFontNames(regularFontPath, boldFontPath);
          fontSwitchTask.execute();
        }
        break;

      case R.id.check_custom_fonts:
        // Only a click reaches this code; setChecked elsewhere does not call onClick. Checking
        // stores can_switch, ticks step 4 and reveals step 5 with the stored font names and an
        // enabled switch button.
        if (((CheckBox) inputView).isChecked()) {
          saveBooleanPreference("can_switch", true);

          markChecked(new Integer[]{R.id.text_icon_step_4});

          // activeTitleId changes before the animation runs, so a save during it already records
          // step 5 as the bold title and the restore bolds it.
          activeTitleId = R.id.text_title_step_5;
          revealStep(R.id.container_content_step_5, R.id.container_icon_step_5, R.id.text_title_step_4, R.id.text_title_step_5);

          // Check if font switching done before
          if (hasPreference("switched") &&
                  getBooleanPreference("switched")) {
            markChecked(new Integer[]{R.id.text_icon_step_5});
          }

          if (isFontStoreInstalled()) {
            findViewById(R.id.container_kfs_installed).setVisibility(View.VISIBLE);
          } else {
            findViewById(R.id.container_kfs_installed).setVisibility(View.GONE);
          }

          setTextResource(R.id.text_step_5_status, R.string.text_message_step_5);

          setTextViewText(R.id.text_regular_font_name,
                  getStringPreference("switched_regular_font"));
          setTextViewText(R.id.text_bold_font_name,
                  getStringPreference("switched_bold_font"));

          setButtonLabelEnabled(R.id.button_switch_fonts, R.string.ra_switch);
        } else {
          // Remove the step 5 native ad view
          FrameLayout nativeAdLayout = findViewById(R.id.card_view_step_5_native_ad_container);
          // Unchecking empties the step 5 native ad container, stores can_switch as false, turns
          // the step 4 and 5 icons back into their numbers, and collapses step 5 back to step 4.
          if (nativeAdLayout.getChildCount() > 0) {
            nativeAdLayout.removeAllViews();
          }
          nativeAdLayout.setVisibility(View.GONE);

          saveBooleanPreference("can_switch", false);

          // Reset tick marks back to default element index (i.e step#)
          setTextViews(
                  new int[]{
                          R.id.text_icon_step_5,
                          R.id.text_icon_step_4
                  },
                  new String[]{
                          getString(R.string.five),
                          getString(R.string.four)
                  }
          );

          activeTitleId = R.id.text_title_step_4;
          collapseStepWithTitles(R.id.container_content_step_5, R.id.container_icon_step_4, R.id.text_title_step_5, R.id.text_title_step_4);
        }
        break;

      case R.id.button_kfs_ad_try_it_out_step_3:
      case R.id.button_kfs_ad_try_it_out_step_4:
        // Both font store cards open the same listing, with the same market-then-web fallback as
        // the ad image.
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fontstore")));
        } catch (ActivityNotFoundException anf) {
          anf.printStackTrace();
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.fontstore")));
        }
        break;

      case R.id.button_kfs_ad_hide_step_3:
        findViewById(R.id.card_view_kfs_ad_container_step_3).setVisibility(View.GONE);
        break;

      case R.id.button_kfs_ad_hide_step_4:
        findViewById(R.id.card_view_kfs_ad_container_step_4).setVisibility(View.GONE);
        break;

      default:
        break;
    }
  }

  /**
   * Resets the fields, starts Remote Config, loads the ads, sets up the toolbar and click
   * listeners, then either restores the saved stepper state or, on a fresh start, bolds step 1 and
   * counts toward the rating prompt. A package_name extra is handled last on both paths.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stepper);

    // These defaults hold for a fresh start; when saved state exists, the block below overwrites
    // most of them.
    customFontsEnabled = false;
    activeTitleId = 0;
    scrollPosition = 0;
    regularFontPath = "";
    boldFontPath = "";
    contentStates = null;
    widgetStates = null;
    pendingViewId = 0;
    assetFiles = null;

    // Firebase Remote Config
    remoteConfig = FirebaseRemoteConfig.getInstance();
    // Remote Config may fetch as often as every 3 seconds. The listener is attached with this
    // activity, so the Tasks API drops it once the activity stops.
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3L)
            .build();
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, new RemoteConfigListener(this));

    // Load the banner ad
    adBanner = new AdView(this);
    adBanner.setAdSize(AdSize.BANNER);
    adBanner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
    final LinearLayout layout = findViewById(R.id.container_ad_stepper_banner);
    layout.addView(adBanner);
    final AdRequest adRequest = new AdRequest.Builder().build();
    adBanner.loadAd(adRequest);

    // Load the interstitial ad
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
    // A load is requested only if the interstitial is neither loading nor loaded. The ad is shown
    // later, after every patch and reset result.
    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    final CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
    collapsingToolbarLayout.setCollapsedTitleTypeface(fontTypeface);
    collapsingToolbarLayout.setExpandedTitleTypeface(fontTypeface);
    collapsingToolbarLayout.setTitle(getString(R.string.title_activity_steppers));

    ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(false);

    setSupportActionBar(findViewById(R.id.stepper_toolbar));

    // One blink animation is shared by both font store labels; a repeat count of 180 plays it 181
    // times in all.
    Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
    blink.setRepeatCount(180);
    findViewById(R.id.text_view_kfs_ad_label_step_3).startAnimation(blink);
    findViewById(R.id.text_view_kfs_ad_label_step_4).startAnimation(blink);

    // ViewIds.clickableIds is also the order used to save and restore enabled states, so adding an id
    // here changes the saved array length.
    for (int viewId : ViewIds.clickableIds) {
      findViewById(viewId).setOnClickListener(this);
    }

    // Show file picker
    findViewById(R.id.button_pick_regular_font).setOnClickListener(new StorageClickListener(this));
    findViewById(R.id.button_pick_bold_font).setOnClickListener(new StorageClickHandler(this));

    // Khmer Font Store
    findViewById(R.id.button_kfs_open_khmer_font_store).setOnClickListener(new FontStoreLauncher(this));

    // The check box is restored with setChecked, which triggers no click, so the step panels come
    // back through contentStates rather than through onClick.
    if (savedInstanceState != null) {
      // Retrieve state of check boxes
      customFontsEnabled = savedInstanceState.getBoolean("stepper_custom_font_state");
      ((CheckBox)findViewById(R.id.check_custom_fonts)).setChecked(customFontsEnabled);
      // Retrieve active title id for re-setting the bold style on it
      activeTitleId = savedInstanceState.getInt("stepper_title_active");
      // A missing key reads back as 0, so bold is reapplied only when a title id was saved.
      if (activeTitleId > 0) {
        ((TextView) findViewById(activeTitleId)).setTypeface(fontTypeface, Typeface.BOLD);
      }
      // Retrieve current scrolling position
      scrollPosition = savedInstanceState.getInt("scroll_position");
      // Both branches restore the same offset; they differ only in the second argument to
      // scrollToOffset, which is true when the offset is 0.
      if (scrollPosition == 0) {
        scrollToOffset(scrollPosition, true);
      } else {
        scrollToOffset(scrollPosition, false);
      }
      // Retrieve selected regular font
      regularFontPath = savedInstanceState.getString("stepper_regular_font");
      // An empty saved path shows the stored switched name. A non-empty one is shown bold by its
      // file name, marking a pick that has not been switched yet.
      if (regularFontPath != null && regularFontPath.isEmpty()) {
        setTextViewText(R.id.text_regular_font_name, getStringPreference("switched_regular_font"));
      } else {
        TextView regularFontName = findViewById(R.id.text_regular_font_name);
        regularFontName.setTypeface(fontTypeface, Typeface.BOLD);
        regularFontName.setText(AppFacade.getFileName(regularFontPath));
      }
      // Retrieve selected bold font
      boldFontPath = savedInstanceState.getString("stepper_bold_font");
      if (boldFontPath != null && boldFontPath.isEmpty()) {
        setTextViewText(R.id.text_bold_font_name, getStringPreference("switched_bold_font"));
      } else {
        TextView boldFontName = findViewById(R.id.text_bold_font_name);
        boldFontName.setTypeface(fontTypeface, Typeface.BOLD);
        boldFontName.setText(AppFacade.getFileName(boldFontPath));
      }
      // Retrieve visibility of container layouts (i.e. LinearLayout)
      contentStates = savedInstanceState.getIntArray("stepper_content_states");
      // The array length comes from the saved state, so ViewIds.panelIds must be at least that
      // long and in the same order as at save time.
      if (contentStates != null) {
        for (int i = 0; i < contentStates.length; i++) {
          findViewById(ViewIds.panelIds[i]).setVisibility(contentStates[i]);
        }
      }
      // Retrieve enabled states of the widgets
      widgetStates = savedInstanceState.getBooleanArray("stepper_widget_states");
      // Same rule as above, for ViewIds.clickableIds and enabled states.
      if (widgetStates != null) {
        // Enabled states are applied after the click listeners are attached, so buttons disabled
        // before the save stay disabled whatever step logic ran earlier.
        for (int i = 0; i < widgetStates.length; i++) {
          findViewById(ViewIds.clickableIds[i]).setEnabled(widgetStates[i]);
        }
      }
    } else {
      // Strictly run this if the activity is missing state...
      activeTitleId = R.id.text_title_step_1;
      ((TextView) findViewById(R.id.text_title_step_1)).setTypeface(fontTypeface, Typeface.BOLD);
      // Only a fresh start calls the rating prompt in preset mode, so rotations and other
      // recreations don't advance its counter.
      showRatingPrompt(true);
    }

    // Open Google Play for a package passed with the intent
    if (getIntent().hasExtra("package_name")) {
      // A package_name extra opens that app's store page, with the web address as fallback.
      // onNewIntent repeats this for intents delivered to an instance that already exists.
      final String appId = getIntent().getStringExtra("package_name");
      try {
        startActivity(AppFacade.buildIntent("market://details", appId));
      } catch (ActivityNotFoundException anf) {
        startActivity(AppFacade.buildIntent("https://play.google.com/store/apps/details", appId));
      }
    }
  }

  /**
   * Acts on request code 42 only; any other code does nothing. On a grant it checks write-storage
   * permission, asks for it again under the same code if it is still missing, and otherwise opens
   * the picker for the pending view.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 42:
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          View pendingView = findViewById(pendingViewId);
          // Re-requesting under code 42 brings the next result back into this branch, until write
          // permission is held or a request is denied.
          if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingViewId = pendingView.getId();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 42);
          } else {
            // Exceptions from showFilePicker, such as IllegalArgumentException for an unusable
            // fonts directory, are logged and the activity keeps running.
            try {
              showFilePicker(pendingView.getId());
            } catch (Exception e) {
              e.printStackTrace();
              AppFacade.log(String.format("Exception: %s", e.toString()));
            }
          }
        }
        break;

      default:
        break;
    }
  }

  /**
   * Writes the check box, bold title id, scroll offset, picked paths and two arrays captured in
   * the order of ViewIds.clickableIds and ViewIds.panelIds. onCreate reads the same keys back.
   */
  @Override
  public void onSaveInstanceState(Bundle state) {
    state.putBoolean("stepper_custom_font_state", ((CheckBox) findViewById(R.id.check_custom_fonts)).isChecked());
    if (activeTitleId > 0) {
      state.putInt("stepper_title_active", activeTitleId);
    }
    state.putInt("scroll_position", findViewById(R.id.container_stepper).getScrollY());
    // Sized from ViewIds.clickableIds so the restore loop in onCreate can index it the same way.
    widgetStates = new boolean[ViewIds.clickableIds.length];
    for (int i = 0; i < widgetStates.length; i++) {
      widgetStates[i] = findViewById(ViewIds.clickableIds[i]).isEnabled();
    }
    state.putBooleanArray("stepper_widget_states", widgetStates);
    // Each entry is the raw visibility constant (VISIBLE, INVISIBLE or GONE), so the restore can
    // pass it straight to setVisibility.
    contentStates = new int[ViewIds.panelIds.length];
    for (int i = 0; i < contentStates.length; i++) {
      contentStates[i] = findViewById(ViewIds.panelIds[i]).getVisibility();
    }
    state.putIntArray("stepper_content_states", contentStates);
    state.putString("stepper_regular_font", regularFontPath);
    state.putString("stepper_bold_font", boldFontPath);
    super.onSaveInstanceState(state);
  }

  /**
   * Final callback of every task. It fills the progress bar, logs the outcome, and on success
   * advances the stepper to a step that depends on the task type and on the patched, can_switch
   * and switched preferences. On failure it re-enables the relevant button, except that a failed
   * patch repurposes its button.
   */
  @Override
  public void onResult(FontTask.TaskType taskType, Boolean status, String[] arguments) {
    ProgressBar progressBar = findViewById(R.id.progress_stepper_status);
    // Forces the bar to full in case the onProgress timer ticks stopped short of 100.
    if (progressBar.getProgress() < 100) {
      progressBar.setProgress(100);
    }
    switch (taskType) {
      case ASSET_CHECKER:
      case FONT_CACHER:
        // Checking and caching share one outcome path; only the log text differs.
        if (taskType == FontTask.TaskType.ASSET_CHECKER) {
          AppFacade.log(String.format("Assets Checking Finished: %b", status));
        }
        if (taskType == FontTask.TaskType.FONT_CACHER) {
          AppFacade.log(String.format("Font Caching Finished: %b", status));
        }

        // After step 2 succeeds the route is: not patched goes to step 3; patched without
        // can_switch goes to step 4; patched with can_switch shows step 4 and opens step 5,
        // ticking step 5 as well if switched is stored.
        if (status) {
          // Remove previous Ad view
          FrameLayout nativeAdLayout = findViewById(R.id.card_view_step_1_native_ad_container);
          if (nativeAdLayout.getChildCount() > 0) {
            nativeAdLayout.removeAllViews();
          }
          nativeAdLayout.setVisibility(View.GONE);

          markChecked(new Integer[]{R.id.text_icon_step_2});

          // Check if font patching done before
          if (hasPreference("patched") &&
                  getBooleanPreference("patched")) {

            markChecked(new Integer[]{R.id.text_icon_step_3});

            // Then check if font switch permission is given
            if (hasPreference("can_switch") &&
                    getBooleanPreference("can_switch")) {
              markChecked(new Integer[]{R.id.text_icon_step_4});

              // Reveal step 4 container
              revealStep(R.id.container_content_step_4, 0, 0, 0);

              // Show the step 4 Khmer Font Store card and hide the step 3 one
              swapCardViews(R.id.card_view_kfs_ad_container_step_4, R.id.card_view_kfs_ad_container_step_3);

              // Show current message for step 4
              setTextResource(R.id.text_step_4_status, R.string.text_message_step_4);

              // Show appropriate label for buttons
              setButtonLabelEnabled(R.id.button_reset_patched_fonts, R.string.reset);
              setButtonLabelEnabled(R.id.button_change_language, R.string.change_language);

              // Check let user re-pick fonts (if any)
              ((CheckBox) findViewById(R.id.check_custom_fonts)).setChecked(true);

              // Check if font switching done before
              if (hasPreference("switched") &&
                      getBooleanPreference("switched")) {
                markChecked(new Integer[]{R.id.text_icon_step_5});
              }

              // Collapses step 2, then expands step 5 and scrolls to its icon. Step 4 was expanded
              // just above by revealStep, with no scroll or title change because its other three
              // ids are 0.
              activeTitleId = R.id.text_title_step_5;
              transitionSteps(R.id.container_content_step_2, R.id.container_content_step_5, R.id.container_icon_step_5, R.id.text_title_step_2, R.id.text_title_step_5);

              if (isFontStoreInstalled()) {
                findViewById(R.id.container_kfs_installed).setVisibility(View.VISIBLE);
              } else {
                findViewById(R.id.container_kfs_installed).setVisibility(View.GONE);
              }

              setTextResource(R.id.text_step_5_status, R.string.text_message_step_5);
              setTextViewText(R.id.text_regular_font_name, getStringPreference("switched_regular_font"));
              setTextViewText(R.id.text_bold_font_name, getStringPreference("switched_bold_font"));
              setButtonLabelEnabled(R.id.button_switch_fonts, R.string.ra_switch);
            } else {
              // Patched but custom fonts not allowed: step 4 becomes the active step and its font
              // store card replaces step 3's.
              activeTitleId = R.id.text_title_step_4;
              transitionSteps(R.id.container_content_step_2, R.id.container_content_step_4, R.id.container_icon_step_4, R.id.text_title_step_2, R.id.text_title_step_4);
              swapCardViews(R.id.card_view_kfs_ad_container_step_4, R.id.card_view_kfs_ad_container_step_3);
              setTextResource(R.id.text_step_4_status, R.string.text_message_step_4);

              setButtonLabelEnabled(R.id.button_reset_patched_fonts, R.string.reset);

              setButtonLabelEnabled(R.id.button_change_language, R.string.change_language);
            }

          } else {
            // Not patched yet, so step 3 comes next and its patch button is relabelled and
            // enabled.
            activeTitleId = R.id.text_title_step_3;
            transitionSteps(R.id.container_content_step_2, R.id.container_content_step_3, R.id.container_icon_step_3, R.id.text_title_step_2, R.id.text_title_step_3);

            // Show the step 3 Khmer Font Store card and hide the step 4 one
            swapCardViews(R.id.card_view_kfs_ad_container_step_3, R.id.card_view_kfs_ad_container_step_4);

            // Show current message for step 3
            setTextResource(R.id.text_step_3_status, R.string.text_message_step_3);

            // Show the patch label on the patch button
            setButtonLabelEnabled(R.id.button_patch_fonts, R.string.patch);

          }

          // The restart dialog appears only when the restarted key exists and holds false; a
          // missing key shows no dialog.
          if (hasPreference("restarted") &&
                  !getBooleanPreference("restarted")) {
            // Try restart Android
            try {
              showRestartDialog(true);
            } catch (Exception e) {
              e.printStackTrace();
              AppFacade.log(String.format("Exception: %s", e.toString()));
            }
          }
        } else {
          if (taskType == FontTask.TaskType.ASSET_CHECKER) {
            // On a failed check the task's arguments become assetFiles, the list the prepare
            // button later gives the cacher; a failed cache keeps the previous list.
            assetFiles = arguments;
          }
          // Either failure leaves step 2 open, with the prepare button enabled for a retry.
          setButtonLabelEnabled(R.id.button_prepare_assets, R.string.prepare);
        }
        break;

      case FONT_PATCHER:
        AppFacade.log(String.format("Font Patching Finished: %b", status));

        if (status) {
          // The patched flag and the current font names are saved before the step routing below,
          // which reads the names back through getStringPreference.
          saveBooleanPreference("patched", true);

          saveStringPreference("switched_regular_font", getString(R.string.khmer_ui_regular_font_name));
          saveStringPreference("switched_bold_font", getString(R.string.khmer_ui_bold_font_name));

          // Remove previous Ad view
          FrameLayout nativeAdLayout = findViewById(R.id.card_view_step_3_native_ad_container);
          if (nativeAdLayout.getChildCount() > 0) {
            nativeAdLayout.removeAllViews();
          }
          nativeAdLayout.setVisibility(View.GONE);

          markChecked(new Integer[]{R.id.text_icon_step_3});

          // Then check if font switch permission is given
          if (hasPreference("can_switch") &&
                  getBooleanPreference("can_switch")) {
            // Same can_switch routing as after step 2, but starting from step 3. When switched
            // isn't stored, the step 5 icon is set back to its number.
            markChecked(new Integer[]{R.id.text_icon_step_4});

            // Reveal step 4 container
            revealStep(R.id.container_content_step_4, 0, 0, 0);

            // Show the step 4 Khmer Font Store card and hide the step 3 one
            swapCardViews(R.id.card_view_kfs_ad_container_step_4, R.id.card_view_kfs_ad_container_step_3);

            // Show current message for step 4
            setTextResource(R.id.text_step_4_status, R.string.text_message_step_4);

            // Show appropriate label for buttons
            setButtonLabelEnabled(R.id.button_reset_patched_fonts, R.string.reset);
            setButtonLabelEnabled(R.id.button_change_language, R.string.change_language);

            // Check let user re-pick fonts (if any)
            ((CheckBox) findViewById(R.id.check_custom_fonts)).setChecked(true);

            // Check if font switching done before
            if (hasPreference("switched") &&
                    getBooleanPreference("switched")) {
              markChecked(new Integer[]{R.id.text_icon_step_5});
            } else {
              // put back to default to avoid check mark
              setTextViews(
                      new int[]{
                              R.id.text_icon_step_5
                      },
                      new String[]{
                              getString(R.string.five)
                      }
              );
            }

            // Reveal step 5 as well
            activeTitleId = R.id.text_title_step_5;
            transitionSteps(R.id.container_content_step_3, R.id.container_content_step_5, R.id.container_icon_step_5, R.id.text_title_step_3, R.id.text_title_step_5);

            if (isFontStoreInstalled()) {
              findViewById(R.id.container_kfs_installed).setVisibility(View.VISIBLE);
            } else {
              findViewById(R.id.container_kfs_installed).setVisibility(View.GONE);
            }

            setTextResource(R.id.text_step_5_status, R.string.text_message_step_5);
            setTextViewText(R.id.text_regular_font_name, getStringPreference("switched_regular_font"));
            setTextViewText(R.id.text_bold_font_name, getStringPreference("switched_bold_font"));
            setButtonLabelEnabled(R.id.button_switch_fonts, R.string.ra_switch);

          } else {
            activeTitleId = R.id.text_title_step_4;
            transitionSteps(R.id.container_content_step_3, R.id.container_content_step_4, R.id.container_icon_step_4, R.id.text_title_step_3, R.id.text_title_step_4);

            swapCardViews(R.id.card_view_kfs_ad_container_step_4, R.id.card_view_kfs_ad_container_step_3);

            setTextResource(R.id.text_step_4_status, R.string.text_message_step_4);

            setButtonLabelEnabled(R.id.button_reset_patched_fonts, R.string.reset);

            setButtonLabelEnabled(R.id.button_change_language, R.string.change_language);
          }

          // Try restart Android before proceeding to the next step...
          try {
            // Every successful patch offers the restart dialog in cancel-recording mode, whichever
            // step ends up shown.
            showRestartDialog(true);
          } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log(String.format("Exception: %s", e.toString()));
          }
        } else {
          // A failed patch relabels the button and replaces its click listener for the rest of
          // this instance's life. Later clicks then open a web search built from the device
          // manufacturer and model joined by plus signs, and do not patch; onCreate makes this
          // activity the button's listener again after recreation.
          setButtonLabelEnabled(R.id.button_patch_fonts, R.string.action_how_to_root);
          findViewById(R.id.button_patch_fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              try {
                String url = String.format("%s+%s+%s", "https://www.google.com/search?q=how+to+root", Build.MANUFACTURER, Build.MODEL);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
              } catch (Exception e) {
                e.printStackTrace();
                AppFacade.log(String.format("Exception: %s", e.toString()));
              }
            }

          });
        }
        // The interstitial is shown after every patch result, success or failure.
        interstitialAd.show();
        break;

      case FONT_SWITCHER:
        AppFacade.log(String.format("Font Switching Finished: %b", status));

        if (status) {
          // On success the switched flag is saved, and the names the task returns replace the
          // stored ones; a null or empty entry keeps the previous name.
          saveBooleanPreference("switched", true);

          // Save switched fonts information for displaying on next run
          if (arguments != null) {
            // Index 0 is stored as the bold name and index 1 as the regular name, so a non-null
            // array needs at least two entries.
            if (arguments[0] != null && !arguments[0].isEmpty()) {
              saveStringPreference("switched_bold_font", arguments[0]);
            }
            if (arguments[1] != null && !arguments[1].isEmpty()) {
              saveStringPreference("switched_regular_font", arguments[1]);
            }
          }

          markChecked(new Integer[]{R.id.text_icon_step_5});

          try {
            showRestartDialog(true);
          } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log(String.format("Exception: %s", e.toString()));
          }
        }

        // Clear the currently picked fonts
        regularFontPath = "";
        // Whatever the status, the picks are cleared, the name views show the stored names in
        // normal weight, and the switch button is relabelled and enabled again.
        boldFontPath = "";

        TextView regularFontName = findViewById(R.id.text_regular_font_name);
        regularFontName.setText(getStringPreference("switched_regular_font"));
        regularFontName.setTypeface(fontTypeface, Typeface.NORMAL);

        TextView boldFontName = findViewById(R.id.text_bold_font_name);
        boldFontName.setText(getStringPreference("switched_bold_font"));
        boldFontName.setTypeface(fontTypeface, Typeface.NORMAL);

        setButtonLabelEnabled(R.id.button_switch_fonts, R.string.ra_switch);
        break;

      case FONT_RESETTER:
        // A successful reset takes steps 4 and 5 back to step 3, turns icons 3 to 5 back into
        // numbers, offers the restart dialog, and then writes the preferences that mark the fonts
        // as unpatched and unswitched.
        AppFacade.log(String.format("Font Resetting Finished: %b", status));

        if (status) {
          // Remove previous Ad view if user selected to reset fonts
          // but already proceed to step 5
          if (hasPreference("can_switch") &&
                  getBooleanPreference("can_switch")) {
            FrameLayout nativeAdLayout = findViewById(R.id.card_view_step_5_native_ad_container);
            if (nativeAdLayout.getChildCount() > 0) {
              nativeAdLayout.removeAllViews();
            }
            nativeAdLayout.setVisibility(View.GONE);
          }

          // Step 5 collapses with no scroll and no new bold title, at the same moment as
          // transitionSteps below starts collapsing step 4.
          collapseStepWithTitles(R.id.container_content_step_5, 0, R.id.text_title_step_5, 0);

          activeTitleId = R.id.text_title_step_3;
          transitionSteps(R.id.container_content_step_4, R.id.container_content_step_3, R.id.container_icon_step_3, R.id.text_title_step_4, R.id.text_title_step_3);

          swapCardViews(R.id.card_view_kfs_ad_container_step_3, R.id.card_view_kfs_ad_container_step_4);

          // Put step ordering back to default
          setTextViews(
                  new int[]{
                          R.id.text_icon_step_5,
                          R.id.text_icon_step_4,
                          R.id.text_icon_step_3
                  },
                  new String[]{
                          getString(R.string.five),
                          getString(R.string.four),
                          getString(R.string.three)
                  }
          );

          setTextResource(R.id.text_step_3_status, R.string.text_message_step_3);
          setButtonLabelEnabled(R.id.button_patch_fonts, R.string.patch);

          // Try restart Android
          try {
            showRestartDialog(true);
          } catch (Exception e) {
            e.printStackTrace();
            AppFacade.log(String.format("Exception: %s", e.toString()));
          }

          // Mark preference status
          saveBooleanPreference("patched", false);
          // These writes run right after the dialog is shown, before the user can press either of
          // its buttons.
          saveBooleanPreference("restarted", false);
          saveBooleanPreference("switched", false);

          // The stored names become the original font names, which the step 5 name views show the
          // next time they are filled.
          saveStringPreference("switched_regular_font", getString(R.string.original_regular_font_name));
          saveStringPreference("switched_bold_font", getString(R.string.original_bold_font_name));

        } else {
          setButtonLabelEnabled(R.id.button_reset_patched_fonts, R.string.reset);
        }
        interstitialAd.show();
        break;
    }
  }

  /**
   * Static entry point for helpers that hold only a StepperActivity reference; it runs
   * showFilePicker and passes on its exceptions.
   */
  public static void openFilePicker(StepperActivity stepper, int viewId) {
    stepper.showFilePicker(viewId);
  }

  /**
   * Called when a task begins. It zeroes the progress bar, shows the task's busy text in its step,
   * and disables the button that started it so the same task can't be started again while it runs.
   * The reset also disables the switch button.
   */
  @Override
  public void onStart(final FontTask.TaskType taskType) {
    ((ProgressBar) findViewById(R.id.progress_stepper_status)).setProgress(0);
    switch (taskType) {
      case ASSET_CHECKER:
        setTextResource(R.id.text_step_2_status, R.string.checking_prepared_files);
        setButtonLabelDisabled(R.id.button_prepare_assets, R.string.checking);
        break;

      case FONT_CACHER:
        setTextResource(R.id.text_step_2_status, R.string.preparing_files);
        setButtonLabelDisabled(R.id.button_prepare_assets, R.string.preparing);
        break;

      case FONT_PATCHER:
        setTextResource(R.id.text_step_3_status, R.string.patching_fonts);
        disableView(R.id.button_patch_fonts);
        break;

      case FONT_SWITCHER:
        setTextResource(R.id.text_step_5_status, R.string.switching_fonts);
        disableView(R.id.button_switch_fonts);
        break;

      case FONT_RESETTER:
        setTextResource(R.id.text_step_4_status, R.string.restoring_fonts);
        disableView(R.id.button_reset_patched_fonts);
        disableView(R.id.button_switch_fonts);
        break;

      default:
        break;
    }
  }

  /**
   * Animates the bar with a CountDownTimer rather than real progress: arguments[0] is the run time
   * and arguments[1] the tick interval, both in milliseconds, and each tick adds 1. For example
   * 2000 and 20 give about 100 ticks and fill the bar. When the timer finishes, arguments[2] is
   * shown as the status string of the task's step.
   */
  @Override
  public void onProgress(final FontTask.TaskType taskType, final Integer[] arguments) {
    progressTimer = new CountDownTimer(arguments[0], arguments[1]) {
      @Override
      public void onTick(long millisUntilFinished) {
        ((ProgressBar) findViewById(R.id.progress_stepper_status)).incrementProgressBy(1);
      }

      @Override
      public void onFinish() {
        switch (taskType) {
          case ASSET_CHECKER:
            setTextResource(R.id.text_step_2_status, arguments[2]);
            break;

          case FONT_CACHER:
            setTextResource(R.id.text_step_2_status, arguments[2]);
            break;

          case FONT_PATCHER:
            setTextResource(R.id.text_step_3_status, arguments[2]);
            break;

          case FONT_RESETTER:
            setTextResource(R.id.text_step_4_status, arguments[2]);
            break;

          case FONT_SWITCHER:
            setTextResource(R.id.text_step_5_status, arguments[2]);
            break;

          case FONT_SNACKBAR:
            // For FONT_SNACKBAR, arguments[2] is the message resource, and arguments[0], the timer
            // length, doubles as the Snackbar length.
            showSnackbar(StepperActivity.this, arguments[2], arguments[0]);
            break;

          default:
            break;
        }
      }
    };
    // Each call starts a new timer and keeps only the newest in progressTimer; timers from earlier
    // calls keep running until they finish.
    progressTimer.start();
  }

  /**
   * Receives the picked path, with viewId being the id given to showFilePicker, which selects the
   * font that is set. The name view turns bold to mark a pick not yet switched. The switch button
   * is enabled only once both fonts are picked and the patched flag is set.
   */
  @Override
  public void onFilePicked(FilePickerDialog dialog, String dir, int viewId) {
    dialog.dismiss();
    // The shown name is the text after the last slash, so fonts/Sample-Bold.ttf gives
    // Sample-Bold.ttf. A path with no slash gives index -1 + 1 = 0 and is kept whole.
    String filename = dir.substring(dir.lastIndexOf("/") + 1);
    TextView font;
    switch (viewId) {
      case R.id.button_pick_bold_font:
        boldFontPath = dir;

        font = findViewById(R.id.text_bold_font_name);
        font.setTypeface(fontTypeface, Typeface.BOLD);
        font.setText(filename);
        break;

      case R.id.button_pick_regular_font:
        regularFontPath = dir;

        font = findViewById(R.id.text_regular_font_name);
        font.setTypeface(fontTypeface, Typeface.BOLD);
        font.setText(filename);
        break;

      default:
        break;
    }
    if (!boldFontPath.isEmpty() && !regularFontPath.isEmpty()) {
      if (getBooleanPreference("patched")) {
        enableView(R.id.button_switch_fonts);
      } else {
        // Tell the user to patch stock fonts first...
        showMessage(getString(R.string.text_patch_system_font_first));
      }
    }
  }

  // Helper method to make swapping CardViews easier...
  public final void swapCardViews(int toBeVisible, int initiallyVisible) {
    // Hide the card that is currently visible
    FrameLayout newCard = findViewById(toBeVisible);
    // Swaps which font store card is shown. Each card changes only from the expected state, so an
    // INVISIBLE card is left alone and a repeated call changes nothing.
    FrameLayout oldCard = findViewById(initiallyVisible);
    if (oldCard.getVisibility() == View.VISIBLE) {
      oldCard.setVisibility(View.GONE);
    }
    // Reveal the other card
    if (newCard.getVisibility() == View.GONE) {
      newCard.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Expands one step panel with scale_top_to_bottom. formerStepTitleId loses bold when the
   * animation starts; activeStepTitleId gains bold and the view activeStepId is scrolled to when
   * it ends. Passing 0 for any of the last three skips that part, as the step 4 reveals in
   * onResult do.
   */
  public final void revealStep(int toBeRevealedStepId, int activeStepId, int formerStepTitleId, int activeStepTitleId) {
    final LinearLayout step = findViewById(toBeRevealedStepId);
    final TextView titleTo = findViewById(formerStepTitleId);
    final TextView titleFrom = findViewById(activeStepTitleId);
    final Animation scaleToBottom = AnimationUtils.loadAnimation(this, R.anim.scale_top_to_bottom);

    // Animate the container
    scaleToBottom.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(Animation anim) {
      }

      @Override
      public void onAnimationStart(Animation anim) {
        step.setVisibility(View.VISIBLE);
        if (formerStepTitleId != 0) {
          titleTo.setTypeface(fontTypeface, Typeface.NORMAL);
        }
      }

      @Override
      public void onAnimationEnd(Animation anim) {
        if (activeStepTitleId != 0) {
          titleFrom.setTypeface(fontTypeface, Typeface.BOLD);
        }
        if (activeStepId != 0) {
          scrollToView(activeStepId, false);
        }
      }
    });
    step.startAnimation(scaleToBottom);
  }

  /**
   * Reverse of revealStep: stepId is animated closed with scale_bottom_to_top, titleFromId is
   * unbolded at the start, and at the end the panel is hidden, titleToId is bolded and nextStepId
   * is scrolled to; 0 skips each of those.
   */
  public final void collapseStepWithTitles(int stepId, int nextStepId, int titleFromId, int titleToId) {
    final LinearLayout layoutFrom = findViewById(stepId);
    final TextView titleFrom = findViewById(titleFromId);
    final TextView titleTo = findViewById(titleToId);
    final Animation scaleToTop = AnimationUtils.loadAnimation(this, R.anim.scale_bottom_to_top);

    // Animate the container
    scaleToTop.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(Animation anim) {
      }

      @Override
      public void onAnimationStart(Animation anim) {
        if (titleFromId != 0) {
          titleFrom.setTypeface(fontTypeface, Typeface.NORMAL);
        }
      }

      @Override
      public void onAnimationEnd(Animation anim) {
        // GONE is set only when the animation ends, so the panel stays on screen while it shrinks.
        layoutFrom.setVisibility(View.GONE);
        if (titleToId != 0) {
          titleTo.setTypeface(fontTypeface, Typeface.BOLD);
        }
        if (nextStepId != 0) {
          scrollToView(nextStepId, false);
        }
      }
    });
    layoutFrom.startAnimation(scaleToTop);
  }

  /**
   * Chains two animations: fromStepId collapses first, and only when that ends does toStepId start
   * expanding. titleFromId is unbolded at the start; titleToId is bolded and toStepScrollId
   * scrolled to at the very end; 0 skips each.
   */
  public final void transitionSteps(int fromStepId, int toStepId, int toStepScrollId, int titleFromId, int titleToId) {
    final LinearLayout layoutFrom = findViewById(fromStepId);
    final LinearLayout layoutTo = findViewById(toStepId);
    final TextView titleFrom = findViewById(titleFromId);
    final TextView titleTo = findViewById(titleToId);
    final Animation scaleToTop = AnimationUtils.loadAnimation(this, R.anim.scale_bottom_to_top);
    final Animation scaleToBottom = AnimationUtils.loadAnimation(this, R.anim.scale_top_to_bottom);

    scaleToTop.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(Animation anim) {
      }

      @Override
      public void onAnimationStart(Animation anim) {
        if (titleFromId != 0) {
          titleFrom.setTypeface(fontTypeface, Typeface.NORMAL);
        }
      }

      @Override
      public void onAnimationEnd(Animation anim) {
        layoutFrom.setVisibility(View.GONE);
        // Starting the second animation from this callback is what puts the two in sequence;
        // started together, the shrinking and growing panels would overlap.
        layoutTo.startAnimation(scaleToBottom);
      }
    });

    scaleToBottom.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(Animation anim) {
      }

      @Override
      public void onAnimationStart(Animation anim) {
        // The target panel becomes visible only as its own animation starts, after the old panel
        // is already gone.
        layoutTo.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animation anim) {
        if (titleToId != 0) {
          titleTo.setTypeface(fontTypeface, Typeface.BOLD);
        }
        if (toStepScrollId != 0) {
          scrollToView(toStepScrollId, false);
        }
      }
    });

    layoutFrom.startAnimation(scaleToTop);
  }

  /**
   * recordNoRestart controls only the Cancel button. When false, Cancel just dismisses; when true,
   * it first records that no restart was done.
   */
  public final void showRestartDialog(final boolean recordNoRestart) {
    // Dialog texts come from spanned resources. OK restarts the device through RootTools only when
    // setRestarted(true) returns true.
    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
    builder.setTitle(getSpannedResource(R.string.dialog_title_restart));
    builder.setMessage(getSpannedResource(R.string.dialog_message_restart));
    builder.setPositiveButton(getSpannedResource(android.R.string.ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (setRestarted(true)) {
          RootTools.restartAndroid();
        }
      }
    });
    // Short-circuit: with recordNoRestart false, setRestarted is never called. With it true, the
    // dialog stays open unless setRestarted(false) returns true.
    builder.setNegativeButton(getSpannedResource(android.R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // After a task, record that no restart was done before dismissing
        if (!recordNoRestart || setRestarted(false)) {
          dialog.dismiss();
        }
      }
    });
    builder.create().show();
  }

  /**
   * With shouldPreset false the rating screen opens at once, as from the menu. With true it counts
   * calls in the show_rating preference: a stored count of 3 becomes 4 and the method returns.
   * Only at exactly 5 does it open RateActivity, and it leaves the count at 5, so later preset
   * calls keep opening it.
   */
  public final void showRatingPrompt(boolean shouldPreset) {
    Intent intent;
    if (shouldPreset) {
      int shownCount = getIntPreference("show_rating");
      if (shownCount != 5) {
        saveIntPreference("show_rating", shownCount + 1);
        return;
      }
      intent = new Intent(this, RateActivity.class);
    } else {
      intent = new Intent(this, RateActivity.class);
    }
    startActivity(intent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_steppers, menu);
    // Apply the custom typeface to each menu title
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      item.setTitle(getSpannedText(item.getTitle().toString()));
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Releases the banner, cancels every task not already cancelled with interruption allowed, and
   * cancels the timer held in progressTimer, all before the superclass teardown.
   */
  @Override
  public void onDestroy() {
    if (adBanner != null) {
      adBanner.destroy();
    }
    if (assetCheckTask != null && !assetCheckTask.isCancelled()) {
      assetCheckTask.cancel(true);
    }
    if (assetCacheTask != null && !assetCacheTask.isCancelled()) {
      assetCacheTask.cancel(true);
    }
    if (fontPatchTask != null && !fontPatchTask.isCancelled()) {
      fontPatchTask.cancel(true);
    }
    if (fontSwitchTask != null && !fontSwitchTask.isCancelled()) {
      fontSwitchTask.cancel(true);
    }
    if (fontResetTask != null && !fontResetTask.isCancelled()) {
      fontResetTask.cancel(true);
    }
    if (progressTimer != null) {
      progressTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * Same package_name handling as at the end of onCreate, for intents delivered to an instance
   * that already exists.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Open Google Play for a package passed with the intent
    if (intent.hasExtra("package_name")) {
      final String appId = intent.getStringExtra("package_name");
      try {
        startActivity(AppFacade.buildIntent("market://details", appId));
      } catch (ActivityNotFoundException anf) {
        startActivity(AppFacade.buildIntent("https://play.google.com/store/apps/details", appId));
      }
    }
  }

  /**
   * Menu actions. Each language item stores a language and country code pair and calls recreate(),
   * which rebuilds the activity through onSaveInstanceState and onCreate.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case R.id.action_exit:
        finish();
        return true;

      case R.id.action_khmer:
        saveStringPreference("language_code", "km");
        saveStringPreference("country_code", "KH");
        recreate();
        return true;

      case R.id.action_rate:
        showRatingPrompt(false);
        return true;

      case R.id.action_restart:
        try {
          // The menu restart passes false, so Cancel just dismisses and records nothing.
          showRestartDialog(false);
        } catch (Exception e) {
          e.printStackTrace();
          AppFacade.log(String.format("Exception: %s", e.toString()));
        }
        return true;

      case R.id.action_settings:
        startActivity(new Intent(this, PreferencesActivity.class));
        return true;

      case R.id.action_english:
        saveStringPreference("language_code", "en");
        saveStringPreference("country_code", "US");
        recreate();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Banner pause and resume follow the activity lifecycle, and the null check skips them when
   * there is no banner.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (adBanner != null) {
      adBanner.pause();
    }
  }

  /**
   * Resumes the banner paused in onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (adBanner != null) {
      adBanner.resume();
    }
  }
}
