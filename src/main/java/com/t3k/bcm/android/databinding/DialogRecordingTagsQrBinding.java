/*
 * Binds the views of the dialog_recording_tags_qr layout to 13 typed public fields on top of its
 * LinearLayout root. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks the ids up in alphabetical order and calls the private constructor only when all are
 * present; otherwise it throws, naming the first missing id. The binding holds only final
 * references set once, so getRoot and the fields always refer to the tree that was bound.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.t3k.bcm.android.R;

public final class DialogRecordingTagsQrBinding {
  /**
   * Same root passed to bind; every public field's view sits below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView closeQRView;

  @NonNull
  public final LinearLayout closeQRViewHolder;

  @NonNull
  public final ConstraintLayout dialogBg;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextInputLayout idInputLayout;

  @NonNull
  public final TextInputEditText idNrE;

  @NonNull
  public final View innerBg;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final CompoundBarcodeView qr;

  @NonNull
  public final ImageView scanQR;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView userDataL;

  /**
   * Private, so each binding comes from bind with all 13 views found; the parameter order must
   * match the return in bind, because several parameters share a type and a swap would still
   * compile.
   */
  private DialogRecordingTagsQrBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView closeQRView, @NonNull LinearLayout closeQRViewHolder,
      @NonNull ConstraintLayout dialogBg, @NonNull FrameLayout frameLayout,
      @NonNull TextInputLayout idInputLayout, @NonNull TextInputEditText idNrE,
      @NonNull View innerBg, @NonNull TextInputLayout nameInputLayout,
      @NonNull CompoundBarcodeView qr, @NonNull ImageView scanQR, @NonNull TextView textView8,
      @NonNull TextView userDataL) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.closeQRView = closeQRView;
    this.closeQRViewHolder = closeQRViewHolder;
    this.dialogBg = dialogBg;
    this.frameLayout = frameLayout;
    this.idInputLayout = idInputLayout;
    this.idNrE = idNrE;
    this.innerBg = innerBg;
    this.nameInputLayout = nameInputLayout;
    this.qr = qr;
    this.scanQR = scanQR;
    this.textView8 = textView8;
    this.userDataL = userDataL;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingTagsQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingTagsQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not the parent; addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recording_tags_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingTagsQrBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Worked case: if textView8 is absent, the first eleven lookups pass, id holds R.id.textView8
    // at the break, and userDataL is never checked.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.closeQRView;
      // A view of the wrong class under this id raises ClassCastException at the typed assignment
      // rather than the missing-id exception.
      ImageView closeQRView = ViewBindings.findChildViewById(rootView, id);
      if (closeQRView == null) {
        break missingId;
      }

      id = R.id.closeQRViewHolder;
      LinearLayout closeQRViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (closeQRViewHolder == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      ConstraintLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.idInputLayout;
      TextInputLayout idInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInputLayout == null) {
        break missingId;
      }

      id = R.id.idNrE;
      TextInputEditText idNrE = ViewBindings.findChildViewById(rootView, id);
      if (idNrE == null) {
        break missingId;
      }

      id = R.id.innerBg;
      View innerBg = ViewBindings.findChildViewById(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.qr;
      CompoundBarcodeView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.scanQR;
      ImageView scanQR = ViewBindings.findChildViewById(rootView, id);
      if (scanQR == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.userDataL;
      TextView userDataL = ViewBindings.findChildViewById(rootView, id);
      if (userDataL == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the LinearLayout cast fails with
      // ClassCastException if the bound root is another view type.
      return new DialogRecordingTagsQrBinding((LinearLayout) rootView, btnContinue, closeQRView,
          closeQRViewHolder, dialogBg, frameLayout, idInputLayout, idNrE, innerBg, nameInputLayout,
          qr, scanQR, textView8, userDataL);
    }
    // getResourceName gives the failing id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
