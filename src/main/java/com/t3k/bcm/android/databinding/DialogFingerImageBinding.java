/*
 * Binds the finger image dialog: a back image, a zoomable PhotoView, two radio buttons with their
 * group and two labels under a RelativeLayout root. The inflate overloads inflate the layout and
 * delegate to bind. bind finds seven children in a fixed order. It either constructs the holder or
 * throws with the name of the first child it could not find.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.t3k.bcm.android.R;

public final class DialogFingerImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as PhotoView from the imported photoview library. The cast in bind fails if the layout
   * holds a plain ImageView under this id.
   */
  @NonNull
  public final PhotoView ivFingerDetailed;

  /**
   * Looked up on its own by id. bind does not check that this button or rbVisual sits inside
   * rgImage.
   */
  @NonNull
  public final RadioButton rbDefault;

  @NonNull
  public final RadioButton rbVisual;

  @NonNull
  public final RadioGroup rgImage;

  @NonNull
  public final TextView tvFinger;

  @NonNull
  public final TextView tvHand;

  /**
   * Private; bind calls it only after all seven lookups succeed, so every field is non-null.
   */
  private DialogFingerImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull PhotoView ivFingerDetailed, @NonNull RadioButton rbDefault,
      @NonNull RadioButton rbVisual, @NonNull RadioGroup rgImage, @NonNull TextView tvFinger,
      @NonNull TextView tvHand) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivFingerDetailed = ivFingerDetailed;
    this.rbDefault = rbDefault;
    this.rbVisual = rbVisual;
    this.rgImage = rgImage;
    this.tvFinger = tvFinger;
    this.tvHand = tvHand;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over with attach set to false. This lets the root take layout params from
    // the container before the optional addView below.
    View root = inflater.inflate(R.layout.dialog_finger_image, parent, false);
    // Attaching calls addView on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips construction. The lines after the block read id, which still holds the failed
    // lookup's value.
    missingId: {
      id = 2131296354;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131296530;
      PhotoView ivFingerDetailed = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ivFingerDetailed == null) {
        break missingId;
      }

      id = 2131296638;
      RadioButton rbDefault = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = 2131296641;
      RadioButton rbVisual = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVisual == null) {
        break missingId;
      }

      id = 2131296646;
      RadioGroup rgImage = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgImage == null) {
        break missingId;
      }

      id = 2131296840;
      TextView tvFinger = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinger == null) {
        break missingId;
      }

      id = 2131296847;
      TextView tvHand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHand == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. If the root has another type, the failure
      // comes after all seven children were found.
      return new DialogFingerImageBinding((RelativeLayout) rootView, btnBack, ivFingerDetailed,
          rbDefault, rbVisual, rgImage, tvFinger, tvHand);
    }
    // Maps the failed id to its resource name. For example, a missing hand label yields a message
    // ending in that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
