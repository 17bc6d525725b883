/*
 * Binds the dialog_result_verification layout, which has a RelativeLayout root, to seven typed
 * fields. Both inflate overloads end in bind. bind checks ids in alphabetical order from actionBar
 * to tvName and calls the private constructor only when all seven are found; the first absent id
 * stops the checks and is named in a NullPointerException. Fields are final and set once, so the
 * binding only mirrors the tree it was given.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.t3k.bcm.android.R;

public final class DialogResultVerificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final CardView cvVerification;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RelativeLayout rlResultView;

  @NonNull
  public final TextView tdHand;

  @NonNull
  public final AppCompatTextView tvMatchScore;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so only bind creates a binding and no field can be null. Parameters share types (two
   * RelativeLayouts, two AppCompatTextViews), so a swapped argument in bind would still compile;
   * keep the order matching.
   */
  private DialogResultVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull CardView cvVerification,
      @NonNull ImageView icClose, @NonNull RelativeLayout rlResultView, @NonNull TextView tdHand,
      @NonNull AppCompatTextView tvMatchScore, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cvVerification = cvVerification;
    this.icClose = icClose;
    this.rlResultView = rlResultView;
    this.tdHand = tdHand;
    this.tvMatchScore = tvMatchScore;
    this.tvName = tvName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_result_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultVerificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.cvVerification;
      CardView cvVerification = ViewBindings.findChildViewById(rootView, id);
      if (cvVerification == null) {
        break missingId;
      }

      // The id is ic_close while the field is icClose, the same pairing as in the identification
      // dialog's binding.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rlResultView;
      RelativeLayout rlResultView = ViewBindings.findChildViewById(rootView, id);
      if (rlResultView == null) {
        break missingId;
      }

      id = R.id.tdHand;
      TextView tdHand = ViewBindings.findChildViewById(rootView, id);
      if (tdHand == null) {
        break missingId;
      }

      id = R.id.tvMatchScore;
      // Declared as AppCompatTextView, so the view under tvMatchScore must be that class or a
      // subclass, or the typed assignment throws ClassCastException.
      AppCompatTextView tvMatchScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchScore == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the RelativeLayout cast of the root is the last
      // check.
      return new DialogResultVerificationBinding((RelativeLayout) rootView, actionBar,
          cvVerification, icClose, rlResultView, tdHand, tvMatchScore, tvName);
    }
    // getResourceName gives the failing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
