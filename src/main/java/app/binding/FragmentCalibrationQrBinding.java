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

import Y.a_2;
import com.t3k.bcm.android.sdk.Resources2;

/**
 * Typed handles to the views of the QR calibration fragment layout. root and rootView always refer
 * to the same FrameLayout. Compared with the ID-card binding, it adds auto-mode, object-size and
 * QR-width controls and has no scan overlay.
 */
public final class FragmentCalibrationQrBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnCalibrate;

  @NonNull
  public final FrameLayout calibrationPreview;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView topBarIcon;

  @NonNull
  public final LinearLayout autoDpi;

  @NonNull
  public final LinearLayout autoModeObjectSize;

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

  @NonNull
  public final AppCompatTextView focusPointLabel;

  @NonNull
  public final AppCompatTextView currentSharpnessText;

  @NonNull
  public final AppCompatTextView maxSharpnessText;

  @NonNull
  public final AppCompatTextView measureObjectInfoText;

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
    // Inflation never attaches, so parent only supplies layout params. attachToParent true with a
    // null parent throws on addView.
    View root = inflater.inflate(Resources2.layout.bcm_fragment_calibration_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationQrBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and left as is on break. The exception therefore names
    // the first missing view in the order below, even if later ones are missing too.
    missingId: {
      id = Resources2.id.btnCalibrate;
      // A view with this ID but another class fails the cast with ClassCastException, not with the
      // missing-view message.
      Button btnCalibrate = (Button) a_2.a(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = Resources2.id.flCalibrationPreview;
      FrameLayout calibrationPreview = (FrameLayout) a_2.a(rootView, id);
      if (calibrationPreview == null) {
        break missingId;
      }

      id = Resources2.id.flCameraPreview;
      FrameLayout cameraPreview = (FrameLayout) a_2.a(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The root is cast after the first three lookups. A missing one of those is reported first.
      // Otherwise a non-FrameLayout root throws ClassCastException before the remaining views are
      // checked.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = Resources2.id.ivTopBarIcon;
      AppCompatImageView topBarIcon = (AppCompatImageView) a_2.a(rootView, id);
      if (topBarIcon == null) {
        break missingId;
      }

      id = Resources2.id.llAutoDpi;
      LinearLayout autoDpi = (LinearLayout) a_2.a(rootView, id);
      if (autoDpi == null) {
        break missingId;
      }

      id = Resources2.id.llAutoModeObjectSize;
      LinearLayout autoModeObjectSize = (LinearLayout) a_2.a(rootView, id);
      if (autoModeObjectSize == null) {
        break missingId;
      }

      id = Resources2.id.llAutoQRCodeWidth;
      LinearLayout autoQrCodeWidth = (LinearLayout) a_2.a(rootView, id);
      if (autoQrCodeWidth == null) {
        break missingId;
      }

      id = Resources2.id.llAutoStatus;
      LinearLayout autoStatus = (LinearLayout) a_2.a(rootView, id);
      if (autoStatus == null) {
        break missingId;
      }

      id = Resources2.id.llFocusPoint;
      LinearLayout focusPoint = (LinearLayout) a_2.a(rootView, id);
      if (focusPoint == null) {
        break missingId;
      }

      id = Resources2.id.llStatistics;
      LinearLayout statistics = (LinearLayout) a_2.a(rootView, id);
      if (statistics == null) {
        break missingId;
      }

      id = Resources2.id.rlTopBar;
      RelativeLayout topBar = (RelativeLayout) a_2.a(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // focusPointSeekBar and objectSizeSeekBar are both SeekBar, so swapping their IDs would bind
      // the wrong bars with no error.
      id = Resources2.id.seekBarCameraFocusPoint;
      SeekBar focusPointSeekBar = (SeekBar) a_2.a(rootView, id);
      if (focusPointSeekBar == null) {
        break missingId;
      }

      id = Resources2.id.seekBarObjectSize;
      SeekBar objectSizeSeekBar = (SeekBar) a_2.a(rootView, id);
      if (objectSizeSeekBar == null) {
        break missingId;
      }

      // The same holds for autoModeSwitch and flashSwitch, which are both Switch.
      id = Resources2.id.swAutoMode;
      Switch autoModeSwitch = (Switch) a_2.a(rootView, id);
      if (autoModeSwitch == null) {
        break missingId;
      }

      id = Resources2.id.swFlash;
      Switch flashSwitch = (Switch) a_2.a(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = Resources2.id.tvAutoDpi;
      AppCompatTextView autoDpiText = (AppCompatTextView) a_2.a(rootView, id);
      if (autoDpiText == null) {
        break missingId;
      }

      id = Resources2.id.tvAutoHeader;
      AppCompatTextView autoHeaderText = (AppCompatTextView) a_2.a(rootView, id);
      if (autoHeaderText == null) {
        break missingId;
      }

      // tvAutoQRCodeWidth is a text view, while llAutoQRCodeWidth above is its LinearLayout. The
      // two IDs differ only in their prefix.
      id = Resources2.id.tvAutoQRCodeWidth;
      AppCompatTextView autoQrCodeWidthText = (AppCompatTextView) a_2.a(rootView, id);
      if (autoQrCodeWidthText == null) {
        break missingId;
      }

      id = Resources2.id.tvAutoStatus;
      AppCompatTextView autoStatusText = (AppCompatTextView) a_2.a(rootView, id);
      if (autoStatusText == null) {
        break missingId;
      }

      id = Resources2.id.tvCameraFocusPoint;
      AppCompatTextView focusPointText = (AppCompatTextView) a_2.a(rootView, id);
      if (focusPointText == null) {
        break missingId;
      }

      // tvCameraFocusPoint and tvCameraFocusPointText map to focusPointText and focusPointLabel.
      // They share a type, so a swap goes unnoticed.
      id = Resources2.id.tvCameraFocusPointText;
      AppCompatTextView focusPointLabel = (AppCompatTextView) a_2.a(rootView, id);
      if (focusPointLabel == null) {
        break missingId;
      }

      id = Resources2.id.tvCurrentSharpness;
      AppCompatTextView currentSharpnessText = (AppCompatTextView) a_2.a(rootView, id);
      if (currentSharpnessText == null) {
        break missingId;
      }

      id = Resources2.id.tvMaxSharpness;
      AppCompatTextView maxSharpnessText = (AppCompatTextView) a_2.a(rootView, id);
      if (maxSharpnessText == null) {
        break missingId;
      }

      id = Resources2.id.tvMeasureObjectInfo;
      AppCompatTextView measureObjectInfoText = (AppCompatTextView) a_2.a(rootView, id);
      if (measureObjectInfoText == null) {
        break missingId;
      }

      // rootView_ fills both root and rootView. The argument order must match the constructor
      // exactly, since many parameters share a type and a swap still compiles.
      return new FragmentCalibrationQrBinding(rootView_, btnCalibrate, calibrationPreview,
          cameraPreview, rootView_, topBarIcon, autoDpi, autoModeObjectSize, autoQrCodeWidth,
          autoStatus, focusPoint, statistics, topBar, focusPointSeekBar, objectSizeSeekBar,
          autoModeSwitch, flashSwitch, autoDpiText, autoHeaderText, autoQrCodeWidthText,
          autoStatusText, focusPointText, focusPointLabel, currentSharpnessText, maxSharpnessText,
          measureObjectInfoText);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
