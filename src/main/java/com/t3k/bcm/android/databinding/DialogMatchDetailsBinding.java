/*
 * Binds the match-details dialog layout to typed references for 23 child views under a
 * RelativeLayout root: an action bar with a close icon, five finger slots each made of an image, a
 * layout and a text view, two hand radio buttons with their group, two linear containers and a
 * hand label. Both inflate overloads build the tree from R.layout.dialog_match_details and pass it
 * to bind. bind resolves every id in a fixed order and stops at the first missing one. The private
 * constructor runs only when all 23 are found, so each public field is non-null for the binding's
 * lifetime.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3k.bcm.android.R;

public final class DialogMatchDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout separate from rootView; rootView is the outer container passed to bind, while
   * this one is found by id beneath it.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView icClose;

  /**
   * ivFinger0–4, rlFinger0–4 and tvFinger0–4 form three parallel sets indexed 0 to 4. Each index
   * has its own image, layout and text view, and each is resolved by its own id rather than from
   * another view in its set.
   */
  @NonNull
  public final ImageView ivFinger0;

  @NonNull
  public final ImageView ivFinger1;

  @NonNull
  public final ImageView ivFinger2;

  @NonNull
  public final ImageView ivFinger3;

  @NonNull
  public final ImageView ivFinger4;

  @NonNull
  public final LinearLayout llFinger;

  @NonNull
  public final LinearLayout llInputControl;

  /**
   * rbLeft, rbRight and rgHand are each looked up from the root by their own id, so the binding
   * does not depend on which container holds the buttons.
   */
  @NonNull
  public final RadioButton rbLeft;

  @NonNull
  public final RadioButton rbRight;

  @NonNull
  public final RadioGroup rgHand;

  @NonNull
  public final RelativeLayout rlFinger0;

  @NonNull
  public final RelativeLayout rlFinger1;

  @NonNull
  public final RelativeLayout rlFinger2;

  @NonNull
  public final RelativeLayout rlFinger3;

  @NonNull
  public final RelativeLayout rlFinger4;

  /**
   * The lookup below uses R.id.tdHand, so the layout's id must be spelled exactly tdHand for bind
   * to succeed.
   */
  @NonNull
  public final TextView tdHand;

  @NonNull
  public final TextView tvFinger0;

  @NonNull
  public final TextView tvFinger1;

  @NonNull
  public final TextView tvFinger2;

  @NonNull
  public final TextView tvFinger3;

  @NonNull
  public final TextView tvFinger4;

  /**
   * Private, so bind is the only caller. Many parameters share a type (five ImageViews, six
   * RelativeLayouts, six TextViews), so swapping two of the same type here or at the call in bind
   * compiles but binds the wrong view.
   */
  private DialogMatchDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView icClose, @NonNull ImageView ivFinger0,
      @NonNull ImageView ivFinger1, @NonNull ImageView ivFinger2, @NonNull ImageView ivFinger3,
      @NonNull ImageView ivFinger4, @NonNull LinearLayout llFinger,
      @NonNull LinearLayout llInputControl, @NonNull RadioButton rbLeft,
      @NonNull RadioButton rbRight, @NonNull RadioGroup rgHand, @NonNull RelativeLayout rlFinger0,
      @NonNull RelativeLayout rlFinger1, @NonNull RelativeLayout rlFinger2,
      @NonNull RelativeLayout rlFinger3, @NonNull RelativeLayout rlFinger4,
      @NonNull TextView tdHand, @NonNull TextView tvFinger0, @NonNull TextView tvFinger1,
      @NonNull TextView tvFinger2, @NonNull TextView tvFinger3, @NonNull TextView tvFinger4) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.icClose = icClose;
    this.ivFinger0 = ivFinger0;
    this.ivFinger1 = ivFinger1;
    this.ivFinger2 = ivFinger2;
    this.ivFinger3 = ivFinger3;
    this.ivFinger4 = ivFinger4;
    this.llFinger = llFinger;
    this.llInputControl = llInputControl;
    this.rbLeft = rbLeft;
    this.rbRight = rbRight;
    this.rgHand = rgHand;
    this.rlFinger0 = rlFinger0;
    this.rlFinger1 = rlFinger1;
    this.rlFinger2 = rlFinger2;
    this.rlFinger3 = rlFinger3;
    this.rlFinger4 = rlFinger4;
    this.tdHand = tdHand;
    this.tvFinger0 = tvFinger0;
    this.tvFinger1 = tvFinger1;
    this.tvFinger2 = tvFinger2;
    this.tvFinger3 = tvFinger3;
    this.tvFinger4 = tvFinger4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the parent supply layout params while the
    // add happens once, below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_match_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches the views beneath rootView rather than rootView itself; the
      // order of these checks decides which id is reported when several are missing.
      RelativeLayout actionBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivFinger0;
      // The five finger images are checked in index order; if ivFinger3 is missing, the block is
      // left there and ivFinger4 and every later view are never looked up.
      ImageView ivFinger0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinger0 == null) {
        break missingId;
      }

      id = R.id.ivFinger1;
      ImageView ivFinger1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinger1 == null) {
        break missingId;
      }

      id = R.id.ivFinger2;
      ImageView ivFinger2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinger2 == null) {
        break missingId;
      }

      id = R.id.ivFinger3;
      ImageView ivFinger3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinger3 == null) {
        break missingId;
      }

      id = R.id.ivFinger4;
      ImageView ivFinger4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinger4 == null) {
        break missingId;
      }

      id = R.id.llFinger;
      LinearLayout llFinger = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFinger == null) {
        break missingId;
      }

      id = R.id.llInputControl;
      LinearLayout llInputControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInputControl == null) {
        break missingId;
      }

      id = R.id.rbLeft;
      RadioButton rbLeft = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLeft == null) {
        break missingId;
      }

      id = R.id.rbRight;
      RadioButton rbRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRight == null) {
        break missingId;
      }

      id = R.id.rgHand;
      RadioGroup rgHand = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgHand == null) {
        break missingId;
      }

      id = R.id.rlFinger0;
      RelativeLayout rlFinger0 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFinger0 == null) {
        break missingId;
      }

      id = R.id.rlFinger1;
      RelativeLayout rlFinger1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFinger1 == null) {
        break missingId;
      }

      id = R.id.rlFinger2;
      RelativeLayout rlFinger2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFinger2 == null) {
        break missingId;
      }

      id = R.id.rlFinger3;
      RelativeLayout rlFinger3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFinger3 == null) {
        break missingId;
      }

      id = R.id.rlFinger4;
      RelativeLayout rlFinger4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFinger4 == null) {
        break missingId;
      }

      id = R.id.tdHand;
      TextView tdHand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tdHand == null) {
        break missingId;
      }

      id = R.id.tvFinger0;
      TextView tvFinger0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger0 == null) {
        break missingId;
      }

      id = R.id.tvFinger1;
      TextView tvFinger1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger1 == null) {
        break missingId;
      }

      id = R.id.tvFinger2;
      TextView tvFinger2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger2 == null) {
        break missingId;
      }

      id = R.id.tvFinger3;
      TextView tvFinger3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger3 == null) {
        break missingId;
      }

      id = R.id.tvFinger4;
      TextView tvFinger4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger4 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order one for one. The root cast requires
      // a RelativeLayout top view, and any other type throws ClassCastException.
      return new DialogMatchDetailsBinding((RelativeLayout) rootView, actionBar, icClose, ivFinger0,
          ivFinger1, ivFinger2, ivFinger3, ivFinger4, llFinger, llInputControl, rbLeft, rbRight,
          rgHand, rlFinger0, rlFinger1, rlFinger2, rlFinger3, rlFinger4, tdHand, tvFinger0,
          tvFinger1, tvFinger2, tvFinger3, tvFinger4);
    }
    // id still holds the last id tried, so the message names the first absent view; with rlFinger2
    // and tvFinger4 both missing, only rlFinger2 is reported, in the form package:id/rlFinger2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
