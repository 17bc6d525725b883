/*
 * Holds typed references to the QR calibration fragment layout: a calibrate button, two preview
 * frames, a top bar with icon, auto-mode rows and switch, object size and focus point sliders, a
 * flash switch, a QR code width row and text, and several status, sharpness and measurement texts.
 * inflate builds the tree without attaching it, adds it to parent when asked, then calls bind.
 * bind resolves twenty-four IDs in a fixed order and throws on the first absent one, so a returned
 * instance never has a null field. getRoot and the public rootView field return the same frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.t3k.bcm.android.sdk.R;

public final class FragmentCalibrationQrBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnCalibrate;

  @NonNull
  public final FrameLayout calibrationPreview;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Alias of root, taken from the root view itself rather than looked up by ID.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView topBarIcon;

  @NonNull
  public final LinearLayout autoDpi;

  /**
   * Row holding the object size slider area, looked up under llAutoModeObjectSize.
   */
  @NonNull
  public final LinearLayout autoModeObjectSize;

  /**
   * Looked up under llAutoQRCodeWidth; its text view comes separately from tvAutoQRCodeWidth.
   */
  @NonNull
  public final LinearLayout autoQrCodeWidth;

  @NonNull
  public final LinearLayout autoStatus;

  @NonNull
  public final LinearLayout focusPoint;

  @NonNull
  public final LinearLayout statistics;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final SeekBar focusPointSeekBar;

  @NonNull
  public final SeekBar objectSizeSeekBar;

  @NonNull
  public final Switch autoModeSwitch;

  @NonNull
  public final Switch flashSwitch;

  @NonNull
  public final AppCompatTextView autoDpiText;

  @NonNull
  public final AppCompatTextView autoHeaderText;

  @NonNull
  public final AppCompatTextView autoQrCodeWidthText;

  @NonNull
  public final AppCompatTextView autoStatusText;

  @NonNull
  public final AppCompatTextView focusPointText;

  /**
   * Looked up under tvCameraFocusPointText; the neighbouring focusPointText uses
   * tvCameraFocusPoint instead.
   */
  @NonNull
  public final AppCompatTextView focusPointLabel;

  @NonNull
  public final AppCompatTextView currentSharpnessText;

  @NonNull
  public final AppCompatTextView maxSharpnessText;

  @NonNull
  public final AppCompatTextView measureObjectInfoText;

  /**
   * Called only from bind, which passes the same cast root as both root and rootView; many
   * neighbouring parameters share a type, so the argument order must match this list exactly,
   * because a swap would compile and bind the wrong view.
   */
  private FragmentCalibrationQrBinding(@NonNull FrameLayout root, @NonNull Button btnCalibrate,
      @NonNull FrameLayout calibrationPreview, @NonNull FrameLayout cameraPreview,
      @NonNull FrameLayout rootView, @NonNull AppCompatImageView topBarIcon,
      @NonNull LinearLayout autoDpi, @NonNull LinearLayout autoModeObjectSize,
      @NonNull LinearLayout autoQrCodeWidth, @NonNull LinearLayout autoStatus,
      @NonNull LinearLayout focusPoint, @NonNull LinearLayout statistics,
      @NonNull RelativeLayout topBar, @NonNull SeekBar focusPointSeekBar,
      @NonNull SeekBar objectSizeSeekBar, @NonNull Switch autoModeSwitch,
      @NonNull Switch flashSwitch, @NonNull AppCompatTextView autoDpiText,
      @NonNull AppCompatTextView autoHeaderText, @NonNull AppCompatTextView autoQrCodeWidthText,
      @NonNull AppCompatTextView autoStatusText, @NonNull AppCompatTextView focusPointText,
      @NonNull AppCompatTextView focusPointLabel, @NonNull AppCompatTextView currentSharpnessText,
      @NonNull AppCompatTextView maxSharpnessText,
      @NonNull AppCompatTextView measureObjectInfoText) {
    this.root = root;
    this.btnCalibrate = btnCalibrate;
    this.calibrationPreview = calibrationPreview;
    this.cameraPreview = cameraPreview;
    this.rootView = rootView;
    this.topBarIcon = topBarIcon;
    this.autoDpi = autoDpi;
    this.autoModeObjectSize = autoModeObjectSize;
    this.autoQrCodeWidth = autoQrCodeWidth;
    this.autoStatus = autoStatus;
    this.focusPoint = focusPoint;
    this.statistics = statistics;
    this.topBar = topBar;
    this.focusPointSeekBar = focusPointSeekBar;
    this.objectSizeSeekBar = objectSizeSeekBar;
    this.autoModeSwitch = autoModeSwitch;
    this.flashSwitch = flashSwitch;
    this.autoDpiText = autoDpiText;
    this.autoHeaderText = autoHeaderText;
    this.autoQrCodeWidthText = autoQrCodeWidthText;
    this.autoStatusText = autoStatusText;
    this.focusPointText = focusPointText;
    this.focusPointLabel = focusPointLabel;
    this.currentSharpnessText = currentSharpnessText;
    this.maxSharpnessText = maxSharpnessText;
    this.measureObjectInfoText = measureObjectInfoText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCalibrationQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false stops the inflater from attaching the root itself, while parent still provides
    // layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bcm_fragment_calibration_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationQrBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path; id is rewritten before each search, so it always names the view being looked for.
    missingId: {
      id = R.id.btnCalibrate;
      Button btnCalibrate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = R.id.flCalibrationPreview;
      FrameLayout calibrationPreview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (calibrationPreview == null) {
        break missingId;
      }

      id = R.id.flCameraPreview;
      FrameLayout cameraPreview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Placed after the first three lookups, so a root that is not a FrameLayout throws
      // ClassCastException only if the button and both previews exist.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.ivTopBarIcon;
      AppCompatImageView topBarIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBarIcon == null) {
        break missingId;
      }

      id = R.id.llAutoDpi;
      LinearLayout autoDpi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoDpi == null) {
        break missingId;
      }

      id = R.id.llAutoModeObjectSize;
      LinearLayout autoModeObjectSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoModeObjectSize == null) {
        break missingId;
      }

      id = R.id.llAutoQRCodeWidth;
      LinearLayout autoQrCodeWidth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoQrCodeWidth == null) {
        break missingId;
      }

      id = R.id.llAutoStatus;
      LinearLayout autoStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoStatus == null) {
        break missingId;
      }

      id = R.id.llFocusPoint;
      LinearLayout focusPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (focusPoint == null) {
        break missingId;
      }

      id = R.id.llStatistics;
      LinearLayout statistics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.seekBarCameraFocusPoint;
      SeekBar focusPointSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (focusPointSeekBar == null) {
        break missingId;
      }

      // Two SeekBars are required, focus point first and object size second; each cast checks the
      // class, so a view with the right ID but another type throws ClassCastException.
      id = R.id.seekBarObjectSize;
      SeekBar objectSizeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (objectSizeSeekBar == null) {
        break missingId;
      }

      // Both switches, auto mode and then flash, must be present; bind fails on whichever is
      // checked first and missing.
      id = R.id.swAutoMode;
      Switch autoModeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoModeSwitch == null) {
        break missingId;
      }

      id = R.id.swFlash;
      Switch flashSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.tvAutoDpi;
      AppCompatTextView autoDpiText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoDpiText == null) {
        break missingId;
      }

      id = R.id.tvAutoHeader;
      AppCompatTextView autoHeaderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoHeaderText == null) {
        break missingId;
      }

      id = R.id.tvAutoQRCodeWidth;
      AppCompatTextView autoQrCodeWidthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoQrCodeWidthText == null) {
        break missingId;
      }

      id = R.id.tvAutoStatus;
      AppCompatTextView autoStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoStatusText == null) {
        break missingId;
      }

      id = R.id.tvCameraFocusPoint;
      AppCompatTextView focusPointText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (focusPointText == null) {
        break missingId;
      }

      id = R.id.tvCameraFocusPointText;
      AppCompatTextView focusPointLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (focusPointLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrentSharpness;
      AppCompatTextView currentSharpnessText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentSharpnessText == null) {
        break missingId;
      }

      id = R.id.tvMaxSharpness;
      AppCompatTextView maxSharpnessText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (maxSharpnessText == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call.
      id = R.id.tvMeasureObjectInfo;
      AppCompatTextView measureObjectInfoText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (measureObjectInfoText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with rootView_ given twice.
      return new FragmentCalibrationQrBinding(rootView_, btnCalibrate, calibrationPreview,
          cameraPreview, rootView_, topBarIcon, autoDpi, autoModeObjectSize, autoQrCodeWidth,
          autoStatus, focusPoint, statistics, topBar, focusPointSeekBar, objectSizeSeekBar,
          autoModeSwitch, flashSwitch, autoDpiText, autoHeaderText, autoQrCodeWidthText,
          autoStatusText, focusPointText, focusPointLabel, currentSharpnessText, maxSharpnessText,
          measureObjectInfoText);
    }
    // getResourceName yields package:type/entry text; e.g. with only tvMeasureObjectInfo absent,
    // id still equals R.id.tvMeasureObjectInfo and the message ends in id/tvMeasureObjectInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
