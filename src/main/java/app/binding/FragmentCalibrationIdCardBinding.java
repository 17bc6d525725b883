/*
 * Holds typed references to the ID card calibration fragment layout: a calibrate button, camera
 * and calibration preview frames, a top bar with icon, auto-mode status and DPI rows, a focus
 * point slider with its texts, a flash switch and sharpness texts. inflate builds the tree
 * detached, attaches it on request, and calls bind. bind resolves nineteen child IDs in a fixed
 * order and throws on the first absent one, so every public field of a returned instance is
 * non-null. The root frame is exposed twice, through getRoot and through the public rootView
 * field, and both are the same object.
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

public final class FragmentCalibrationIdCardBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Button btnCalibrate;

  @NonNull
  public final FrameLayout calibrationPreview;

  @NonNull
  public final FrameLayout cameraPreview;

  /**
   * Same object as root; it comes from the root view itself, not from an ID lookup, so no missing
   * child can leave it unset.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView topBarIcon;

  @NonNull
  public final LinearLayout autoDpi;

  @NonNull
  public final LinearLayout autoStatus;

  @NonNull
  public final LinearLayout focusPoint;

  @NonNull
  public final LinearLayout statistics;

  @NonNull
  public final RelativeLayout scanOverlay;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final SeekBar focusPointSeekBar;

  @NonNull
  public final Switch flashSwitch;

  @NonNull
  public final AppCompatTextView autoDpiText;

  @NonNull
  public final AppCompatTextView autoHeaderText;

  @NonNull
  public final AppCompatTextView autoStatusText;

  @NonNull
  public final AppCompatTextView focusPointText;

  /**
   * Found under tvCameraFocusPointText, while focusPointText comes from tvCameraFocusPoint; the
   * field names do not map to the IDs word for word.
   */
  @NonNull
  public final AppCompatTextView focusPointLabel;

  @NonNull
  public final AppCompatTextView currentSharpnessText;

  @NonNull
  public final AppCompatTextView maxSharpnessText;

  /**
   * Only bind calls this, passing the cast root twice, as root and as rootView; several
   * neighbouring parameters share a type, so a swapped argument would still compile and silently
   * bind the wrong view.
   */
  private FragmentCalibrationIdCardBinding(@NonNull FrameLayout root, @NonNull Button btnCalibrate,
      @NonNull FrameLayout calibrationPreview, @NonNull FrameLayout cameraPreview,
      @NonNull FrameLayout rootView, @NonNull AppCompatImageView topBarIcon,
      @NonNull LinearLayout autoDpi, @NonNull LinearLayout autoStatus,
      @NonNull LinearLayout focusPoint, @NonNull LinearLayout statistics,
      @NonNull RelativeLayout scanOverlay, @NonNull RelativeLayout topBar,
      @NonNull SeekBar focusPointSeekBar, @NonNull Switch flashSwitch,
      @NonNull AppCompatTextView autoDpiText, @NonNull AppCompatTextView autoHeaderText,
      @NonNull AppCompatTextView autoStatusText, @NonNull AppCompatTextView focusPointText,
      @NonNull AppCompatTextView focusPointLabel, @NonNull AppCompatTextView currentSharpnessText,
      @NonNull AppCompatTextView maxSharpnessText) {
    this.root = root;
    this.btnCalibrate = btnCalibrate;
    this.calibrationPreview = calibrationPreview;
    this.cameraPreview = cameraPreview;
    this.rootView = rootView;
    this.topBarIcon = topBarIcon;
    this.autoDpi = autoDpi;
    this.autoStatus = autoStatus;
    this.focusPoint = focusPoint;
    this.statistics = statistics;
    this.scanOverlay = scanOverlay;
    this.topBar = topBar;
    this.focusPointSeekBar = focusPointSeekBar;
    this.flashSwitch = flashSwitch;
    this.autoDpiText = autoDpiText;
    this.autoHeaderText = autoHeaderText;
    this.autoStatusText = autoStatusText;
    this.focusPointText = focusPointText;
    this.focusPointLabel = focusPointLabel;
    this.currentSharpnessText = currentSharpnessText;
    this.maxSharpnessText = maxSharpnessText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCalibrationIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from adding the root itself, so the addView below is the
    // only attach; parent still supplies layout params, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bcm_fragment_calibration_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalibrationIdCardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break leaves id naming the view that came back
    // null; once one lookup fails, the later IDs are never searched.
    missingId: {
      id = R.id.btnCalibrate;
      Button btnCalibrate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      // The two preview frames use separate IDs and both are required; either one missing stops
      // the lookup before the root is even cast.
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

      // The cast sits after the first three lookups, so a root that is not a FrameLayout throws
      // ClassCastException only when those three were found; if one is missing, the missing-view
      // exception comes first.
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

      id = R.id.rlScanOverlay;
      RelativeLayout scanOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanOverlay == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Each found view is cast to its declared type, so a view with the right ID but another
      // class throws ClassCastException rather than the missing-view exception.
      id = R.id.seekBarCameraFocusPoint;
      SeekBar focusPointSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (focusPointSeekBar == null) {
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

      // rootView_ fills both the private root slot and the public rootView slot.
      return new FragmentCalibrationIdCardBinding(rootView_, btnCalibrate, calibrationPreview,
          cameraPreview, rootView_, topBarIcon, autoDpi, autoStatus, focusPoint, statistics,
          scanOverlay, topBar, focusPointSeekBar, flashSwitch, autoDpiText, autoHeaderText,
          autoStatusText, focusPointText, focusPointLabel, currentSharpnessText, maxSharpnessText);
    }
    // getResourceName gives package:type/entry text; e.g. if every view through swFlash exists but
    // tvAutoDpi does not, id equals R.id.tvAutoDpi and the message ends in id/tvAutoDpi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
