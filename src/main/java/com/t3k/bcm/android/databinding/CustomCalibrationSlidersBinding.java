/*
 * Binds the custom calibration panel, which has two seek bars, a switch, four labels and a plain
 * view under a LinearLayout root. The inflate overloads inflate the layout and delegate to bind.
 * bind finds nine children in order and constructs the holder only if all nine exist; otherwise it
 * throws with the name of the first missing one. The root is cast only at construction, after
 * every lookup has succeeded.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.t3k.bcm.android.R;

public final class CustomCalibrationSlidersBinding {
  /**
   * Returned by getRoot and used as the search scope for every lookup in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customCalibrationSlidersPn;

  @NonNull
  public final SeekBar seekBarCustomFocusPoint;

  @NonNull
  public final SeekBar seekBarCustomResolution;

  /**
   * Typed as the framework Switch, so a layout that swaps in another switch class fails the cast
   * in bind.
   */
  @NonNull
  public final Switch swCustomCalibrationDataSwitch;

  @NonNull
  public final AppCompatTextView tvCustomCalibrationLabel;

  @NonNull
  public final AppCompatTextView tvCustomCalibrationSubText;

  @NonNull
  public final AppCompatTextView tvCustomFocusPoint;

  @NonNull
  public final AppCompatTextView tvCustomResolution;

  /**
   * Typed as plain View and assigned without a cast. Any view type with this id is accepted.
   */
  @NonNull
  public final View view;

  /**
   * Private: bind is the sole caller and passes only non-null children, so every field is set
   * exactly once.
   */
  private CustomCalibrationSlidersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customCalibrationSlidersPn,
      @NonNull SeekBar seekBarCustomFocusPoint, @NonNull SeekBar seekBarCustomResolution,
      @NonNull Switch swCustomCalibrationDataSwitch,
      @NonNull AppCompatTextView tvCustomCalibrationLabel,
      @NonNull AppCompatTextView tvCustomCalibrationSubText,
      @NonNull AppCompatTextView tvCustomFocusPoint, @NonNull AppCompatTextView tvCustomResolution,
      @NonNull View view) {
    this.rootView = rootView;
    this.customCalibrationSlidersPn = customCalibrationSlidersPn;
    this.seekBarCustomFocusPoint = seekBarCustomFocusPoint;
    this.seekBarCustomResolution = seekBarCustomResolution;
    this.swCustomCalibrationDataSwitch = swCustomCalibrationDataSwitch;
    this.tvCustomCalibrationLabel = tvCustomCalibrationLabel;
    this.tvCustomCalibrationSubText = tvCustomCalibrationSubText;
    this.tvCustomFocusPoint = tvCustomFocusPoint;
    this.tvCustomResolution = tvCustomResolution;
    this.view = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalibrationSlidersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalibrationSlidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while not attaching lets the root get layout params from that
    // parent. The addView below does the attaching.
    View root = inflater.inflate(R.layout.custom_calibration_sliders, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalibrationSlidersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break anywhere in this block bypasses the return. Execution continues at the exception
    // lines with id left at the failed lookup.
    missingId: {
      // id is overwritten before every lookup. If, for example, the two seek bars are found but
      // the switch is not, id keeps the switch's value and the message names it.
      id = 2131296412;
      LinearLayout customCalibrationSlidersPn =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (customCalibrationSlidersPn == null) {
        break missingId;
      }

      id = 2131296699;
      SeekBar seekBarCustomFocusPoint = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomFocusPoint == null) {
        break missingId;
      }

      id = 2131296700;
      SeekBar seekBarCustomResolution = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarCustomResolution == null) {
        break missingId;
      }

      id = 2131296754;
      Switch swCustomCalibrationDataSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (swCustomCalibrationDataSwitch == null) {
        break missingId;
      }

      id = 2131296830;
      AppCompatTextView tvCustomCalibrationLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCalibrationLabel == null) {
        break missingId;
      }

      id = 2131296831;
      AppCompatTextView tvCustomCalibrationSubText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCalibrationSubText == null) {
        break missingId;
      }

      id = 2131296832;
      AppCompatTextView tvCustomFocusPoint =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFocusPoint == null) {
        break missingId;
      }

      id = 2131296833;
      AppCompatTextView tvCustomResolution =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomResolution == null) {
        break missingId;
      }

      // This lookup uses a named R constant, not an integer literal. It still feeds the same id
      // variable, so a miss is reported the same way.
      id = R.id.view;
      // No cast here, which is why the field type is View.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A wrong root type therefore surfaces as
      // ClassCastException after all nine lookups pass, not before.
      return new CustomCalibrationSlidersBinding((LinearLayout) rootView,
          customCalibrationSlidersPn, seekBarCustomFocusPoint, seekBarCustomResolution,
          swCustomCalibrationDataSwitch, tvCustomCalibrationLabel, tvCustomCalibrationSubText,
          tvCustomFocusPoint, tvCustomResolution, view);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
