/*
 * Holds direct references to the views of the identification result card so callers never have to
 * look them up again. Both inflate overloads build the view tree and hand it to bind. bind casts
 * the root to a CardView and finds ten children by id in a fixed order. It then either builds the
 * holder through the private constructor or throws, naming the child it could not find. Every
 * field is final and set once, so a holder belongs to exactly one view tree.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.t3k.bcm.android.R;

public final class CardViewResultIdentificationBinding {
  /**
   * The view passed to bind and returned by getRoot. It is the same object as cvVerification.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id: bind assigns the root itself here. Changing it affects the card returned by
   * getRoot.
   */
  @NonNull
  public final CardView cvVerification;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llMatchScore;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlResultView;

  @NonNull
  public final AppCompatTextView tvBorn;

  @NonNull
  public final AppCompatTextView tvLastResidency;

  @NonNull
  public final AppCompatTextView tvMatchScore;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNationality;

  @NonNull
  public final AppCompatTextView tvRank;

  private CardViewResultIdentificationBinding(@NonNull CardView rootView,
      @NonNull CardView cvVerification, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llMatchScore, @NonNull LinearLayout llName,
      @NonNull RelativeLayout rlResultView, @NonNull AppCompatTextView tvBorn,
      @NonNull AppCompatTextView tvLastResidency, @NonNull AppCompatTextView tvMatchScore,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNationality,
      @NonNull AppCompatTextView tvRank) {
    this.rootView = rootView;
    this.cvVerification = cvVerification;
    this.ivPhoto = ivPhoto;
    this.llMatchScore = llMatchScore;
    this.llName = llName;
    this.rlResultView = rlResultView;
    this.tvBorn = tvBorn;
    this.tvLastResidency = tvLastResidency;
    this.tvMatchScore = tvMatchScore;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
    this.tvRank = tvRank;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewResultIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached. The
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewResultIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. This lets the inflater build layout params
    // for the root from the parent without adding it. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.card_view_result_identification, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced. With false,
    // parent only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewResultIdentificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break jumps past the return to the lines after this block. At that point id still holds
    // the value of the lookup that failed.
    missingId: {
      // This cast runs before any lookup. A root that is not a CardView fails here with
      // ClassCastException, not with the missing-view message.
      CardView cvVerification = (CardView) rootView;

      // id is reassigned before each lookup. For example, if ivPhoto and the next three are found
      // but tvBorn is null, id keeps the value set just before the tvBorn lookup, and that view's
      // name appears in the message.
      id = 2131296542;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = 2131296579;
      LinearLayout llMatchScore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMatchScore == null) {
        break missingId;
      }

      id = 2131296581;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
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

      id = 2131296855;
      AppCompatTextView tvMatchScore =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMatchScore == null) {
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

      id = 2131296867;
      AppCompatTextView tvRank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root is cast again to fill the private root field. cvVerification receives the same
      // object.
      return new CardViewResultIdentificationBinding((CardView) rootView, cvVerification, ivPhoto,
          llMatchScore, llName, rlResultView, tvBorn, tvLastResidency, tvMatchScore, tvName,
          tvNationality, tvRank);
    }
    // Turns the failed id into its full resource name, so the exception reads as a layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
