/*
 * Binds the views of the dialog_default_setting layout to typed fields, so callers reach each one
 * directly instead of looking it up by id again. A caller gets an instance from one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or by calling bind on a
 * hierarchy that was inflated elsewhere. bind looks up each required id beneath the root in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id's resource. Only when every lookup succeeds does it pass the views to the private
 * constructor, which stores them in final fields that never change afterward.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.t3k.bcm.android.R;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * bind or inflate, and its references stay the same for its whole life.
 */
public final class DialogDefaultSettingBinding {
  /**
   * Root of the layout, exposed only through getRoot. bind fills it by casting the view it
   * receives to RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, marked NonNull because bind builds no instance unless the
   * lookup for that id found a view.
   */
  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Button fields are typed AppCompatButton. bind assigns each lookup result to a local of this
   * same type, so the layout element for the id must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton btBcmExpertMode;

  @NonNull
  public final AppCompatButton btBcmMatchMode;

  @NonNull
  public final AppCompatButton btnCalibrateStart;

  @NonNull
  public final AppCompatButton btnEnrollmentStart;

  @NonNull
  public final AppCompatButton btnLicenseKey;

  @NonNull
  public final AppCompatButton btnResetSettings;

  /**
   * The field type must match the type of the matching local in bind. Changing a container's class
   * in the layout means changing both this field and that local, or bind fails with
   * ClassCastException during the lookup.
   */
  @NonNull
  public final RelativeLayout customCalibrationLayout;

  @NonNull
  public final LinearLayout customCalibrationSlidersPn;

  /**
   * These three LinearLayout sections are each required by bind. None can be removed from the
   * layout without also removing this field, its constructor parameter and its lookup.
   */
  @NonNull
  public final LinearLayout defaultSetting;

  @NonNull
  public final LinearLayout developerSetting;

  @NonNull
  public final LinearLayout expertSetting;

  /**
   * This field is typed ImageView, unlike the button and text fields around it, so only ImageView
   * methods are reachable on it without a cast.
   */
  @NonNull
  public final ImageView icClose;

  /**
   * Despite the Pn suffix used for another LinearLayout below, this one is typed RelativeLayout,
   * and bind's lookup casts to the same type.
   */
  @NonNull
  public final RelativeLayout licenseExpiryDatePn;

  /**
   * Despite the ll prefix, typed RelativeLayout rather than LinearLayout. The layout element for
   * this id must be a RelativeLayout, or the cast in bind throws.
   */
  @NonNull
  public final RelativeLayout llAxolotlServer;

  /**
   * These ll-prefixed fields are LinearLayout, so the prefix alone does not tell the type; the
   * declared type here is what bind checks against.
   */
  @NonNull
  public final LinearLayout llCalibration;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final LinearLayout llScanTermination;

  @NonNull
  public final LinearLayout matchingMode;

  @NonNull
  public final RelativeLayout rlBcmSdkExpert;

  @NonNull
  public final RelativeLayout rlExpert;

  @NonNull
  public final RelativeLayout rlMatcher;

  @NonNull
  public final RelativeLayout rlPadCheck;

  @NonNull
  public final RelativeLayout rlRecordingMode;

  @NonNull
  public final RelativeLayout rlScanAssistant;

  @NonNull
  public final RelativeLayout rlWhitelabel;

  /**
   * The scroll container is found by the same child lookup as the other views, so it lies beneath
   * the root rather than being the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Seek bars are held as the framework android.widget.SeekBar, not an AppCompat class.
   */
  @NonNull
  public final SeekBar seekBarCountDownTimer;

  @NonNull
  public final SeekBar seekBarCustomFocusPoint;

  @NonNull
  public final SeekBar seekBarCustomResolution;

  @NonNull
  public final SeekBar seekBarScoreThreshold;

  /**
   * Spinner fields are AppCompatSpinner, so callers set adapters and selection listeners on these
   * references directly.
   */
  @NonNull
  public final AppCompatSpinner spinnerAxolotlServerEndpoint;

  /**
   * Typed AppCompatTextView despite the spinner prefix. Only text view methods are available on
   * it, and bind requires a text view under this id.
   */
  @NonNull
  public final AppCompatTextView spinnerCameraFrameResolution;

  @NonNull
  public final AppCompatSpinner spinnerScanTermination;

  @NonNull
  public final AppCompatSpinner spnOrientation;

  /**
   * Toggle fields use the framework android.widget.Switch class. Their checked state lives only in
   * these views; this class stores nothing else.
   */
  @NonNull
  public final Switch swCustomCalibrationDataSwitch;

  @NonNull
  public final Switch swIdCardCalibration;

  @NonNull
  public final Switch swPadCheck;

  @NonNull
  public final Switch swRecordingMode;

  @NonNull
  public final Switch swScanAssistant;

  @NonNull
  public final Switch swScanViewDebugMode;

  @NonNull
  public final Switch swVibration;

  @NonNull
  public final Switch swWhiteLabel;

  /**
   * Text fields from here on are AppCompatTextView except tvTitle. A name and its Text-suffixed
   * twin are separate views, each looked up and required on its own.
   */
  @NonNull
  public final AppCompatTextView tvAxolotlServerEndpoint;

  @NonNull
  public final AppCompatTextView tvBcmDemoAppVersion;

  @NonNull
  public final AppCompatTextView tvBcmDemoAppVersionText;

  @NonNull
  public final AppCompatTextView tvBcmSdkVersion;

  @NonNull
  public final AppCompatTextView tvBcmSdkVersionText;

  @NonNull
  public final AppCompatTextView tvCalibrateStart;

  @NonNull
  public final AppCompatTextView tvCalibrateStartText;

  @NonNull
  public final AppCompatTextView tvCameraDpi;

  @NonNull
  public final AppCompatTextView tvCameraDpiCalibrated;

  @NonNull
  public final AppCompatTextView tvCameraFocusPoint;

  @NonNull
  public final AppCompatTextView tvCameraFocusPointText;

  @NonNull
  public final AppCompatTextView tvCameraFrameResolution;

  @NonNull
  public final AppCompatTextView tvCountDownTimer;

  @NonNull
  public final AppCompatTextView tvCustomCalibrationLabel;

  @NonNull
  public final AppCompatTextView tvCustomCalibrationSubText;

  @NonNull
  public final AppCompatTextView tvCustomFocusPoint;

  @NonNull
  public final AppCompatTextView tvCustomResolution;

  @NonNull
  public final AppCompatTextView tvEnrollmentStart;

  @NonNull
  public final AppCompatTextView tvEnrollmentStartText;

  @NonNull
  public final AppCompatTextView tvIdCardCalibration;

  @NonNull
  public final AppCompatTextView tvIdCardCalibrationText;

  @NonNull
  public final AppCompatTextView tvLicenseExpiryDate;

  @NonNull
  public final AppCompatTextView tvLicenseKey;

  @NonNull
  public final AppCompatTextView tvLicenseKeyText;

  @NonNull
  public final AppCompatTextView tvMatcher;

  @NonNull
  public final AppCompatTextView tvOrientation;

  @NonNull
  public final AppCompatTextView tvPadCheck;

  @NonNull
  public final AppCompatTextView tvRecordingMode;

  @NonNull
  public final AppCompatTextView tvResetSettings;

  @NonNull
  public final AppCompatTextView tvResetSettingsText;

  @NonNull
  public final AppCompatTextView tvScanAssistant;

  @NonNull
  public final AppCompatTextView tvScanViewDebugMode;

  @NonNull
  public final AppCompatTextView tvScanViewDebugModeText;

  @NonNull
  public final AppCompatTextView tvScoreThreshold;

  @NonNull
  public final AppCompatTextView tvTerminationDetailsText;

  @NonNull
  public final AppCompatTextView tvTerminationOption;

  /**
   * Unlike the other text fields, typed as plain TextView, so AppCompatTextView-specific methods
   * are not reachable on it without a cast.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVibration;

  @NonNull
  public final AppCompatTextView tvWhiteLabel;

  /**
   * Last field and also the last lookup in bind. The constructor's parameter order must stay
   * aligned with the argument list bind passes: many parameters share a type, so swapping two
   * would still compile but wire the wrong view to a field.
   */
  @NonNull
  public final RelativeLayout vibrate;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor only copies each reference into its field and does no lookups or checks
   * of its own.
   */
  private DialogDefaultSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatButton btBcmExpertMode,
      @NonNull AppCompatButton btBcmMatchMode, @NonNull AppCompatButton btnCalibrateStart,
      @NonNull AppCompatButton btnEnrollmentStart, @NonNull AppCompatButton btnLicenseKey,
      @NonNull AppCompatButton btnResetSettings, @NonNull RelativeLayout customCalibrationLayout,
      @NonNull LinearLayout customCalibrationSlidersPn, @NonNull LinearLayout defaultSetting,
      @NonNull LinearLayout developerSetting, @NonNull LinearLayout expertSetting,
      @NonNull ImageView icClose, @NonNull RelativeLayout licenseExpiryDatePn,
      @NonNull RelativeLayout llAxolotlServer, @NonNull LinearLayout llCalibration,
      @NonNull LinearLayout llResolution, @NonNull LinearLayout llScanTermination,
      @NonNull LinearLayout matchingMode, @NonNull RelativeLayout rlBcmSdkExpert,
      @NonNull RelativeLayout rlExpert, @NonNull RelativeLayout rlMatcher,
      @NonNull RelativeLayout rlPadCheck, @NonNull RelativeLayout rlRecordingMode,
      @NonNull RelativeLayout rlScanAssistant, @NonNull RelativeLayout rlWhitelabel,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBarCountDownTimer,
      @NonNull SeekBar seekBarCustomFocusPoint, @NonNull SeekBar seekBarCustomResolution,
      @NonNull SeekBar seekBarScoreThreshold, @NonNull AppCompatSpinner spinnerAxolotlServerEndpoint,
      @NonNull AppCompatTextView spinnerCameraFrameResolution,
      @NonNull AppCompatSpinner spinnerScanTermination, @NonNull AppCompatSpinner spnOrientation,
      @NonNull Switch swCustomCalibrationDataSwitch, @NonNull Switch swIdCardCalibration,
      @NonNull Switch swPadCheck, @NonNull Switch swRecordingMode, @NonNull Switch swScanAssistant,
      @NonNull Switch swScanViewDebugMode, @NonNull Switch swVibration,
      @NonNull Switch swWhiteLabel, @NonNull AppCompatTextView tvAxolotlServerEndpoint,
      @NonNull AppCompatTextView tvBcmDemoAppVersion,
      @NonNull AppCompatTextView tvBcmDemoAppVersionText, @NonNull AppCompatTextView tvBcmSdkVersion,
      @NonNull AppCompatTextView tvBcmSdkVersionText, @NonNull AppCompatTextView tvCalibrateStart,
      @NonNull AppCompatTextView tvCalibrateStartText, @NonNull AppCompatTextView tvCameraDpi,
      @NonNull AppCompatTextView tvCameraDpiCalibrated, @NonNull AppCompatTextView tvCameraFocusPoint,
      @NonNull AppCompatTextView tvCameraFocusPointText,
      @NonNull AppCompatTextView tvCameraFrameResolution, @NonNull AppCompatTextView tvCountDownTimer,
      @NonNull AppCompatTextView tvCustomCalibrationLabel,
      @NonNull AppCompatTextView tvCustomCalibrationSubText,
      @NonNull AppCompatTextView tvCustomFocusPoint, @NonNull AppCompatTextView tvCustomResolution,
      @NonNull AppCompatTextView tvEnrollmentStart, @NonNull AppCompatTextView tvEnrollmentStartText,
      @NonNull AppCompatTextView tvIdCardCalibration,
      @NonNull AppCompatTextView tvIdCardCalibrationText,
      @NonNull AppCompatTextView tvLicenseExpiryDate, @NonNull AppCompatTextView tvLicenseKey,
      @NonNull AppCompatTextView tvLicenseKeyText, @NonNull AppCompatTextView tvMatcher,
      @NonNull AppCompatTextView tvOrientation, @NonNull AppCompatTextView tvPadCheck,
      @NonNull AppCompatTextView tvRecordingMode, @NonNull AppCompatTextView tvResetSettings,
      @NonNull AppCompatTextView tvResetSettingsText, @NonNull AppCompatTextView tvScanAssistant,
      @NonNull AppCompatTextView tvScanViewDebugMode,
      @NonNull AppCompatTextView tvScanViewDebugModeText,
      @NonNull AppCompatTextView tvScoreThreshold,
      @NonNull AppCompatTextView tvTerminationDetailsText,
      @NonNull AppCompatTextView tvTerminationOption, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvVibration, @NonNull AppCompatTextView tvWhiteLabel,
      @NonNull RelativeLayout vibrate) {
    // rootView goes to the private field; every other argument lands in the public field of the
    // same name.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btBcmExpertMode = btBcmExpertMode;
    this.btBcmMatchMode = btBcmMatchMode;
    this.btnCalibrateStart = btnCalibrateStart;
    this.btnEnrollmentStart = btnEnrollmentStart;
    this.btnLicenseKey = btnLicenseKey;
    this.btnResetSettings = btnResetSettings;
    this.customCalibrationLayout = customCalibrationLayout;
    this.customCalibrationSlidersPn = customCalibrationSlidersPn;
    this.defaultSetting = defaultSetting;
    this.developerSetting = developerSetting;
    this.expertSetting = expertSetting;
    this.icClose = icClose;
    this.licenseExpiryDatePn = licenseExpiryDatePn;
    this.llAxolotlServer = llAxolotlServer;
    this.llCalibration = llCalibration;
    this.llResolution = llResolution;
    this.llScanTermination = llScanTermination;
    this.matchingMode = matchingMode;
    this.rlBcmSdkExpert = rlBcmSdkExpert;
    this.rlExpert = rlExpert;
    this.rlMatcher = rlMatcher;
    this.rlPadCheck = rlPadCheck;
    this.rlRecordingMode = rlRecordingMode;
    this.rlScanAssistant = rlScanAssistant;
    this.rlWhitelabel = rlWhitelabel;
    this.scrollView = scrollView;
    this.seekBarCountDownTimer = seekBarCountDownTimer;
    this.seekBarCustomFocusPoint = seekBarCustomFocusPoint;
    this.seekBarCustomResolution = seekBarCustomResolution;
    this.seekBarScoreThreshold = seekBarScoreThreshold;
    this.spinnerAxolotlServerEndpoint = spinnerAxolotlServerEndpoint;
    this.spinnerCameraFrameResolution = spinnerCameraFrameResolution;
    this.spinnerScanTermination = spinnerScanTermination;
    this.spnOrientation = spnOrientation;
    this.swCustomCalibrationDataSwitch = swCustomCalibrationDataSwitch;
    this.swIdCardCalibration = swIdCardCalibration;
    this.swPadCheck = swPadCheck;
    this.swRecordingMode = swRecordingMode;
    this.swScanAssistant = swScanAssistant;
    this.swScanViewDebugMode = swScanViewDebugMode;
    this.swVibration = swVibration;
    this.swWhiteLabel = swWhiteLabel;
    this.tvAxolotlServerEndpoint = tvAxolotlServerEndpoint;
    this.tvBcmDemoAppVersion = tvBcmDemoAppVersion;
    this.tvBcmDemoAppVersionText = tvBcmDemoAppVersionText;
    this.tvBcmSdkVersion = tvBcmSdkVersion;
    this.tvBcmSdkVersionText = tvBcmSdkVersionText;
    this.tvCalibrateStart = tvCalibrateStart;
    this.tvCalibrateStartText = tvCalibrateStartText;
    this.tvCameraDpi = tvCameraDpi;
    this.tvCameraDpiCalibrated = tvCameraDpiCalibrated;
    this.tvCameraFocusPoint = tvCameraFocusPoint;
    this.tvCameraFocusPointText = tvCameraFocusPointText;
    this.tvCameraFrameResolution = tvCameraFrameResolution;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvCustomCalibrationLabel = tvCustomCalibrationLabel;
    this.tvCustomCalibrationSubText = tvCustomCalibrationSubText;
    this.tvCustomFocusPoint = tvCustomFocusPoint;
    this.tvCustomResolution = tvCustomResolution;
    this.tvEnrollmentStart = tvEnrollmentStart;
    this.tvEnrollmentStartText = tvEnrollmentStartText;
    this.tvIdCardCalibration = tvIdCardCalibration;
    this.tvIdCardCalibrationText = tvIdCardCalibrationText;
    this.tvLicenseExpiryDate = tvLicenseExpiryDate;
    this.tvLicenseKey = tvLicenseKey;
    this.tvLicenseKeyText = tvLicenseKeyText;
    this.tvMatcher = tvMatcher;
    this.tvOrientation = tvOrientation;
    this.tvPadCheck = tvPadCheck;
    this.tvRecordingMode = tvRecordingMode;
    this.tvResetSettings = tvResetSettings;
    this.tvResetSettingsText = tvResetSettingsText;
    this.tvScanAssistant = tvScanAssistant;
    this.tvScanViewDebugMode = tvScanViewDebugMode;
    this.tvScanViewDebugModeText = tvScanViewDebugModeText;
    this.tvScoreThreshold = tvScoreThreshold;
    this.tvTerminationDetailsText = tvTerminationDetailsText;
    this.tvTerminationOption = tvTerminationOption;
    this.tvTitle = tvTitle;
    this.tvVibration = tvVibration;
    this.tvWhiteLabel = tvWhiteLabel;
    // After this last assignment every field is set, and nothing in the class reassigns them
    // later.
    this.vibrate = vibrate;
  }

  /**
   * Returns the RelativeLayout that bind received. This is the view to place on screen, since
   * every other field is a descendant of it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    // The same object as the view passed to bind or created by inflate, not a copy.
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. LayoutInflater then has no parent to resolve
   * the root element's layout parameters against, and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static DialogDefaultSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the attach branch in the three-argument form from running, so
    // a null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply the future parent, so the root's layout parameters are built for that
   * parent, and choose whether the root is attached right away.
   */
  @NonNull
  public static DialogDefaultSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the call
    // returns the layout's own root rather than the parent. Attaching is then done by hand below;
    // passing parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_default_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With false, parent may be null and is only used for layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root either way. Attaching only changes where the root sits,
    // not the children bind searches beneath it.
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a RelativeLayout containing every required id. For
   * example, a root that lacks only tv_title passes 79 lookups, breaks on the 80th and throws
   * naming that id, while a root lacking nothing passes all 83 and returns a new instance.
   */
  @NonNull
  public static DialogDefaultSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the code after the block can still read which
    // lookup failed.
    int id;
    // A labeled block used as an early exit: any failed lookup breaks out, skipping the return and
    // falling through to the exception. Java keeps labels apart from variables, so this label does
    // not clash with the String local of the same name further down.
    missingId: {
      // Each step sets id before its lookup, so at a break id always holds the view that was not
      // found.
      id = R.id.actionBar;
      // findChildViewById returns a generic type, so this assignment casts to the local's declared
      // type. A view of a different class under this id throws ClassCastException here instead of
      // producing null.
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with that id exists under the root. The block exits at once
      // and no later id is checked, so only the first missing id in this order is reported.
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bt_bcm_expert_mode;
      AppCompatButton btBcmExpertMode = ViewBindings.findChildViewById(rootView, id);
      if (btBcmExpertMode == null) {
        break missingId;
      }

      id = R.id.bt_bcm_match_mode;
      AppCompatButton btBcmMatchMode = ViewBindings.findChildViewById(rootView, id);
      if (btBcmMatchMode == null) {
        break missingId;
      }

      id = R.id.btn_calibrate_start;
      AppCompatButton btnCalibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrateStart == null) {
        break missingId;
      }

      id = R.id.btn_enrollment_start;
      AppCompatButton btnEnrollmentStart = ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollmentStart == null) {
        break missingId;
      }

      id = R.id.btn_license_key;
      AppCompatButton btnLicenseKey = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseKey == null) {
        break missingId;
      }

      id = R.id.btn_reset_settings;
      AppCompatButton btnResetSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnResetSettings == null) {
        break missingId;
      }

      id = R.id.custom_calibration_layout;
      RelativeLayout customCalibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (customCalibrationLayout == null) {
        break missingId;
      }

      id = R.id.custom_calibration_sliders_pn;
      LinearLayout customCalibrationSlidersPn = ViewBindings.findChildViewById(rootView, id);
      if (customCalibrationSlidersPn == null) {
        break missingId;
      }

      id = R.id.default_setting;
      LinearLayout defaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (defaultSetting == null) {
        break missingId;
      }

      id = R.id.developer_setting;
      LinearLayout developerSetting = ViewBindings.findChildViewById(rootView, id);
      if (developerSetting == null) {
        break missingId;
      }

      id = R.id.expert_setting;
      LinearLayout expertSetting = ViewBindings.findChildViewById(rootView, id);
      if (expertSetting == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.license_expiry_date_pn;
      RelativeLayout licenseExpiryDatePn = ViewBindings.findChildViewById(rootView, id);
      if (licenseExpiryDatePn == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase spellings, as llAxolotlServer here and ll_calibration
      // below, so searching for a view must use the exact id written in each step.
      id = R.id.llAxolotlServer;
      RelativeLayout llAxolotlServer = ViewBindings.findChildViewById(rootView, id);
      if (llAxolotlServer == null) {
        break missingId;
      }

      id = R.id.ll_calibration;
      LinearLayout llCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llCalibration == null) {
        break missingId;
      }

      id = R.id.ll_resolution;
      LinearLayout llResolution = ViewBindings.findChildViewById(rootView, id);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.ll_scan_termination;
      LinearLayout llScanTermination = ViewBindings.findChildViewById(rootView, id);
      if (llScanTermination == null) {
        break missingId;
      }

      id = R.id.matching_mode;
      LinearLayout matchingMode = ViewBindings.findChildViewById(rootView, id);
      if (matchingMode == null) {
        break missingId;
      }

      id = R.id.rl_bcm_sdk_expert;
      RelativeLayout rlBcmSdkExpert = ViewBindings.findChildViewById(rootView, id);
      if (rlBcmSdkExpert == null) {
        break missingId;
      }

      id = R.id.rl_expert;
      RelativeLayout rlExpert = ViewBindings.findChildViewById(rootView, id);
      if (rlExpert == null) {
        break missingId;
      }

      id = R.id.rlMatcher;
      RelativeLayout rlMatcher = ViewBindings.findChildViewById(rootView, id);
      if (rlMatcher == null) {
        break missingId;
      }

      id = R.id.rl_pad_check;
      RelativeLayout rlPadCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlPadCheck == null) {
        break missingId;
      }

      id = R.id.rl_recording_mode;
      RelativeLayout rlRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordingMode == null) {
        break missingId;
      }

      id = R.id.rl_scan_assistant;
      RelativeLayout rlScanAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rlScanAssistant == null) {
        break missingId;
      }

      // Field names do not follow mechanically from ids: rl_whitelabel is stored as rlWhitelabel,
      // while sw_whitelabel further down becomes swWhiteLabel.
      id = R.id.rl_whitelabel;
      RelativeLayout rlWhitelabel = ViewBindings.findChildViewById(rootView, id);
      if (rlWhitelabel == null) {
        break missingId;
      }

      // The scroll container is required like any other view; a layout without this id fails here
      // before any later views are checked.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar_count_down_timer;
      SeekBar seekBarCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCountDownTimer == null) {
        break missingId;
      }

      id = R.id.seekBarCustomFocusPoint;
      SeekBar seekBarCustomFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomFocusPoint == null) {
        break missingId;
      }

      id = R.id.seekBarCustomResolution;
      SeekBar seekBarCustomResolution = ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomResolution == null) {
        break missingId;
      }

      id = R.id.seek_bar_score_threshold;
      SeekBar seekBarScoreThreshold = ViewBindings.findChildViewById(rootView, id);
      if (seekBarScoreThreshold == null) {
        break missingId;
      }

      id = R.id.spinnerAxolotlServerEndpoint;
      AppCompatSpinner spinnerAxolotlServerEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAxolotlServerEndpoint == null) {
        break missingId;
      }

      // Looked up as AppCompatTextView, not as a spinner, so the layout element with this id must
      // be a text view or the cast fails.
      id = R.id.spinnerCameraFrameResolution;
      AppCompatTextView spinnerCameraFrameResolution = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCameraFrameResolution == null) {
        break missingId;
      }

      id = R.id.spinnerScanTermination;
      AppCompatSpinner spinnerScanTermination = ViewBindings.findChildViewById(rootView, id);
      if (spinnerScanTermination == null) {
        break missingId;
      }

      id = R.id.spnOrientation;
      AppCompatSpinner spnOrientation = ViewBindings.findChildViewById(rootView, id);
      if (spnOrientation == null) {
        break missingId;
      }

      // Switch lookups from here on use the framework Switch type, so a SwitchCompat or other
      // non-Switch view under these ids fails the cast.
      id = R.id.swCustomCalibrationDataSwitch;
      Switch swCustomCalibrationDataSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swCustomCalibrationDataSwitch == null) {
        break missingId;
      }

      id = R.id.sw_id_card_calibration;
      Switch swIdCardCalibration = ViewBindings.findChildViewById(rootView, id);
      if (swIdCardCalibration == null) {
        break missingId;
      }

      id = R.id.sw_pad_check;
      Switch swPadCheck = ViewBindings.findChildViewById(rootView, id);
      if (swPadCheck == null) {
        break missingId;
      }

      id = R.id.sw_recording_mode;
      Switch swRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (swRecordingMode == null) {
        break missingId;
      }

      id = R.id.sw_scan_assistant;
      Switch swScanAssistant = ViewBindings.findChildViewById(rootView, id);
      if (swScanAssistant == null) {
        break missingId;
      }

      id = R.id.sw_scan_view_debug_mode;
      Switch swScanViewDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (swScanViewDebugMode == null) {
        break missingId;
      }

      id = R.id.sw_vibration;
      Switch swVibration = ViewBindings.findChildViewById(rootView, id);
      if (swVibration == null) {
        break missingId;
      }

      id = R.id.sw_whitelabel;
      Switch swWhiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (swWhiteLabel == null) {
        break missingId;
      }

      id = R.id.tvAxolotlServerEndpoint;
      AppCompatTextView tvAxolotlServerEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAxolotlServerEndpoint == null) {
        break missingId;
      }

      id = R.id.tv_bcm_demo_app_version;
      AppCompatTextView tvBcmDemoAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBcmDemoAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_bcm_demo_app_version_text;
      AppCompatTextView tvBcmDemoAppVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvBcmDemoAppVersionText == null) {
        break missingId;
      }

      id = R.id.tv_bcm_sdk_version;
      AppCompatTextView tvBcmSdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBcmSdkVersion == null) {
        break missingId;
      }

      id = R.id.tv_bcm_sdk_version_text;
      AppCompatTextView tvBcmSdkVersionText = ViewBindings.findChildViewById(rootView, id);
      if (tvBcmSdkVersionText == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_start;
      AppCompatTextView tvCalibrateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStart == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_start_text;
      AppCompatTextView tvCalibrateStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStartText == null) {
        break missingId;
      }

      id = R.id.tv_camera_dpi;
      AppCompatTextView tvCameraDpi = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraDpi == null) {
        break missingId;
      }

      id = R.id.tv_camera_dpi_calibrated;
      AppCompatTextView tvCameraDpiCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraDpiCalibrated == null) {
        break missingId;
      }

      id = R.id.tv_camera_focus_point;
      AppCompatTextView tvCameraFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFocusPoint == null) {
        break missingId;
      }

      id = R.id.tv_camera_focus_point_text;
      AppCompatTextView tvCameraFocusPointText = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFocusPointText == null) {
        break missingId;
      }

      id = R.id.tv_camera_frame_resolution;
      AppCompatTextView tvCameraFrameResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraFrameResolution == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      AppCompatTextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_custom_calibration_label;
      AppCompatTextView tvCustomCalibrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCalibrationLabel == null) {
        break missingId;
      }

      id = R.id.tv_custom_calibration_sub_text;
      AppCompatTextView tvCustomCalibrationSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCalibrationSubText == null) {
        break missingId;
      }

      id = R.id.tvCustomFocusPoint;
      AppCompatTextView tvCustomFocusPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFocusPoint == null) {
        break missingId;
      }

      id = R.id.tvCustomResolution;
      AppCompatTextView tvCustomResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomResolution == null) {
        break missingId;
      }

      id = R.id.tv_enrollment_start;
      AppCompatTextView tvEnrollmentStart = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollmentStart == null) {
        break missingId;
      }

      id = R.id.tv_enrollment_start_text;
      AppCompatTextView tvEnrollmentStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollmentStartText == null) {
        break missingId;
      }

      id = R.id.tvIdCardCalibration;
      AppCompatTextView tvIdCardCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardCalibration == null) {
        break missingId;
      }

      id = R.id.tvIdCardCalibrationText;
      AppCompatTextView tvIdCardCalibrationText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardCalibrationText == null) {
        break missingId;
      }

      id = R.id.tv_license_expiry_date;
      AppCompatTextView tvLicenseExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_license_key;
      AppCompatTextView tvLicenseKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseKey == null) {
        break missingId;
      }

      id = R.id.tv_license_key_text;
      AppCompatTextView tvLicenseKeyText = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseKeyText == null) {
        break missingId;
      }

      id = R.id.tvMatcher;
      AppCompatTextView tvMatcher = ViewBindings.findChildViewById(rootView, id);
      if (tvMatcher == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      AppCompatTextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_pad_check;
      AppCompatTextView tvPadCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvPadCheck == null) {
        break missingId;
      }

      id = R.id.tv_recording_mode;
      AppCompatTextView tvRecordingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingMode == null) {
        break missingId;
      }

      id = R.id.tv_reset_settings;
      AppCompatTextView tvResetSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSettings == null) {
        break missingId;
      }

      id = R.id.tv_reset_settings_text;
      AppCompatTextView tvResetSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSettingsText == null) {
        break missingId;
      }

      id = R.id.tv_scan_assistant;
      AppCompatTextView tvScanAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAssistant == null) {
        break missingId;
      }

      id = R.id.tv_scan_view_debug_mode;
      AppCompatTextView tvScanViewDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanViewDebugMode == null) {
        break missingId;
      }

      id = R.id.tvScanViewDebugModeText;
      AppCompatTextView tvScanViewDebugModeText = ViewBindings.findChildViewById(rootView, id);
      if (tvScanViewDebugModeText == null) {
        break missingId;
      }

      id = R.id.tv_score_threshold;
      AppCompatTextView tvScoreThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreThreshold == null) {
        break missingId;
      }

      id = R.id.tv_termination_details_text;
      AppCompatTextView tvTerminationDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminationDetailsText == null) {
        break missingId;
      }

      id = R.id.tv_termination_option;
      AppCompatTextView tvTerminationOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminationOption == null) {
        break missingId;
      }

      // Looked up as plain TextView. An AppCompatTextView in the layout also satisfies this
      // because it is a subclass, but the field then exposes only TextView methods.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vibration;
      AppCompatTextView tvVibration = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration == null) {
        break missingId;
      }

      id = R.id.tvWhiteLabel;
      AppCompatTextView tvWhiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteLabel == null) {
        break missingId;
      }

      // Final lookup; getting past this check means every required view was found.
      id = R.id.vibrate;
      RelativeLayout vibrate = ViewBindings.findChildViewById(rootView, id);
      if (vibrate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of the wrong type
      // is therefore still checked for missing ids first, and then fails with ClassCastException.
      // The argument order must match the constructor's parameter order exactly.
      return new DialogDefaultSettingBinding((RelativeLayout) rootView, actionBar, btBcmExpertMode,
          btBcmMatchMode, btnCalibrateStart, btnEnrollmentStart, btnLicenseKey, btnResetSettings,
          customCalibrationLayout, customCalibrationSlidersPn, defaultSetting, developerSetting,
          expertSetting, icClose, licenseExpiryDatePn, llAxolotlServer, llCalibration, llResolution,
          llScanTermination, matchingMode, rlBcmSdkExpert, rlExpert, rlMatcher, rlPadCheck,
          rlRecordingMode, rlScanAssistant, rlWhitelabel, scrollView, seekBarCountDownTimer,
          seekBarCustomFocusPoint, seekBarCustomResolution, seekBarScoreThreshold,
          spinnerAxolotlServerEndpoint, spinnerCameraFrameResolution, spinnerScanTermination,
          spnOrientation, swCustomCalibrationDataSwitch, swIdCardCalibration, swPadCheck,
          swRecordingMode, swScanAssistant, swScanViewDebugMode, swVibration, swWhiteLabel,
          tvAxolotlServerEndpoint, tvBcmDemoAppVersion, tvBcmDemoAppVersionText, tvBcmSdkVersion,
          tvBcmSdkVersionText, tvCalibrateStart, tvCalibrateStartText, tvCameraDpi,
          tvCameraDpiCalibrated, tvCameraFocusPoint, tvCameraFocusPointText, tvCameraFrameResolution,
          tvCountDownTimer, tvCustomCalibrationLabel, tvCustomCalibrationSubText, tvCustomFocusPoint,
          tvCustomResolution, tvEnrollmentStart, tvEnrollmentStartText, tvIdCardCalibration,
          tvIdCardCalibrationText, tvLicenseExpiryDate, tvLicenseKey, tvLicenseKeyText, tvMatcher,
          tvOrientation, tvPadCheck, tvRecordingMode, tvResetSettings, tvResetSettingsText,
          tvScanAssistant, tvScanViewDebugMode, tvScanViewDebugModeText, tvScoreThreshold,
          tvTerminationDetailsText, tvTerminationOption, tvTitle, tvVibration, tvWhiteLabel,
          vibrate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:id/name, so the message names the missing view instead of showing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's NonNull return contract, so callers never
    // receive a partly bound instance; concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
