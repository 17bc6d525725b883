/*
 * Binds the verification result card: the inflate overloads create the view tree and pass it to
 * bind. bind treats the root CardView as cvVerification and then finds six child views by id in a
 * fixed order. If all six are present it builds the holder through the private constructor. If one
 * is missing it stops at the first gap and throws with that view's resource name.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.t3k.bcm.android.R;

public final class CardViewResultVerificationBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private rootView. bind assigns the root here instead of looking up a child.
   */
  @NonNull
  public final CardView cvVerification;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlResultView;

  @NonNull
  public final AppCompatTextView tvBorn;

  @NonNull
  public final AppCompatTextView tvLastResidency;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNationality;

  /**
   * Only bind calls this, and only after all six lookups succeeded. The fields therefore never
   * hold null.
   */
  private CardViewResultVerificationBinding(@NonNull CardView rootView,
      @NonNull CardView cvVerification, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout rlResultView, @NonNull AppCompatTextView tvBorn,
      @NonNull AppCompatTextView tvLastResidency, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNationality) {
    this.rootView = rootView;
    this.cvVerification = cvVerification;
    this.ivPhoto = ivPhoto;
    this.rlResultView = rlResultView;
    this.tvBorn = tvBorn;
    this.tvLastResidency = tvLastResidency;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewResultVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewResultVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up layout params from that
    // container. Actual attachment is left to the check below.
    View root = inflater.inflate(R.layout.card_view_result_verification, parent, false);
    // A true flag with a null parent fails on the addView call, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewResultVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this block skips construction. Control falls through to the error path with
    // id set to the failed lookup.
    missingId: {
      // The root must be a CardView. Otherwise this cast throws before any child is searched.
      CardView cvVerification = (CardView) rootView;

      // Each id assignment comes before its lookup, so after a break id names the missing view.
      // For example, a null tvName leaves id at the value assigned just before it.
      id = 2131296542;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = 2131296664;
      RelativeLayout rlResultView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlResultView == null) {
        break missingId;
      }

      id = 2131296820;
      AppCompatTextView tvBorn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBorn == null) {
        break missingId;
      }

      id = 2131296851;
      AppCompatTextView tvLastResidency =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastResidency == null) {
        break missingId;
      }

      id = 2131296861;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131296862;
      AppCompatTextView tvNationality =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field, so getRoot and cvVerification
      // return the same card.
      return new CardViewResultVerificationBinding((CardView) rootView, cvVerification, ivPhoto,
          rlResultView, tvBorn, tvLastResidency, tvName, tvNationality);
    }
    // Resolves the failed id to its resource name for the exception text. The exception thrown is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
