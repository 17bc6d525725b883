/*
 * Binds the finger-image-details dialog layout to typed references for its back button, three
 * zoomable TouchImageView panes and five text views, all under a LinearLayout root. Both inflate
 * overloads build the view tree from R.layout.dialog_finger_image_details and pass the root to
 * bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * after all nine are found, so a built instance never holds a null view. Callers show getRoot and
 * read or fill the public fields.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3k.bcm.android.R;
import com.t3k.bcm.android.commons.touchView.TouchImageView;

public final class DialogFingerImageDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TouchImageView ivFingerDB;

  @NonNull
  public final TouchImageView ivFingerMinutiae;

  @NonNull
  public final TouchImageView ivFingerScan;

  @NonNull
  public final TextView tvHand;

  @NonNull
  public final TextView tvMinutiaeMatching;

  @NonNull
  public final TextView tvMinutiaeScanned;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvScore;

  /**
   * Private, so bind is the only way to get an instance and every argument has already passed its
   * null check.
   */
  private DialogFingerImageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TouchImageView ivFingerDB,
      @NonNull TouchImageView ivFingerMinutiae, @NonNull TouchImageView ivFingerScan,
      @NonNull TextView tvHand, @NonNull TextView tvMinutiaeMatching,
      @NonNull TextView tvMinutiaeScanned, @NonNull TextView tvQuality,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivFingerDB = ivFingerDB;
    this.ivFingerMinutiae = ivFingerMinutiae;
    this.ivFingerScan = ivFingerScan;
    this.tvHand = tvHand;
    this.tvMinutiaeMatching = tvMinutiaeMatching;
    this.tvMinutiaeScanned = tvMinutiaeScanned;
    this.tvQuality = tvQuality;
    this.tvScore = tvScore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutInflater build layout params from
    // the parent without adding the view; the add happens separately so bind runs on the same root
    // either way. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_finger_image_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerImageDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views beneath rootView rather than rootView itself, and
      // returns null when no view has the id.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivFingerDB;
      TouchImageView ivFingerDB = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFingerDB == null) {
        break missingId;
      }

      id = R.id.ivFingerMinutiae;
      TouchImageView ivFingerMinutiae = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFingerMinutiae == null) {
        break missingId;
      }

      id = R.id.ivFingerScan;
      TouchImageView ivFingerScan = (TouchImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFingerScan == null) {
        break missingId;
      }

      id = R.id.tvHand;
      TextView tvHand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      id = R.id.tvMinutiaeMatching;
      TextView tvMinutiaeMatching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinutiaeMatching == null) {
        break missingId;
      }

      id = R.id.tvMinutiaeScanned;
      TextView tvMinutiaeScanned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinutiaeScanned == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFingerImageDetailsBinding((LinearLayout) rootView, btnBack, ivFingerDB,
          ivFingerMinutiae, ivFingerScan, tvHand, tvMinutiaeMatching, tvMinutiaeScanned, tvQuality,
          tvScore);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the first
    // view that failed. For example, with both tvQuality and tvScore absent, only tvQuality is
    // reported because the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
