/*
 * Binds the views of the dialog_recording_tags layout to typed public fields, so callers can reach
 * them without their own id lookups. Control runs from either inflate overload into bind. bind
 * looks up the 36 child ids in a fixed order and only then calls the private constructor with the
 * root and every view it found. A binding is either complete or never built: the first missing id
 * ends bind with an exception naming that id. Every field is final and set once, so a binding
 * holds nothing but these references, and getRoot hands back the root given to bind.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.t3k.bcm.android.R;
import com.t3k.bcm.android.commons.recording.ConstraintRadioGroup;

public final class DialogRecordingTagsBinding {
  /**
   * Root of the bound tree as given to bind and cast to LinearLayout there; it contains every view
   * held in the public fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once the binding exists, because bind builds it only after
   * the lookup for that id returned a view; callers need no null checks.
   */
  @NonNull
  public final ImageView closeQRView;

  @NonNull
  public final LinearLayout closeQRViewHolder;

  @NonNull
  public final ImageView closeTagsDialog;

  @NonNull
  public final ConstraintLayout dialogBg;

  @NonNull
  public final TextView environmentDataL;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final TextInputLayout idInputLayout;

  @NonNull
  public final TextInputEditText idNrE;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View indoorCover;

  /**
   * Unlike genderRadioGroup, this group is typed as ConstraintRadioGroup, so the layout must
   * declare that class (or a subclass) under this id or the typed assignment in bind fails.
   */
  @NonNull
  public final ConstraintRadioGroup indoorOutdoorRadioGroup;

  @NonNull
  public final RadioButton indoorRadioButton;

  @NonNull
  public final Spinner indoorSpinner;

  @NonNull
  public final View innerBg;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final TextInputEditText nameE;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final View outdoorCover;

  @NonNull
  public final RadioButton outdoorRadioButton;

  @NonNull
  public final Spinner outdoorSpinner;

  @NonNull
  public final CompoundBarcodeView qr;

  @NonNull
  public final ImageView scanQR;

  @NonNull
  public final TextView skinTonesL;

  @NonNull
  public final Spinner skinTonesSpn;

  @NonNull
  public final TextView startRecBtn;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView userDataL;

  @NonNull
  public final Spinner yearOfBirthSpn;

  /**
   * Private, so bind is the only way to get a binding, which is what guarantees the non-null
   * fields. Several parameters share a type (many ImageView and TextView ones), so a swapped
   * argument in the call in bind would still compile; keep the order matching.
   */
  private DialogRecordingTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeQRView, @NonNull LinearLayout closeQRViewHolder,
      @NonNull ImageView closeTagsDialog, @NonNull ConstraintLayout dialogBg,
      @NonNull TextView environmentDataL, @NonNull RadioButton femaleRadio,
      @NonNull FrameLayout frameLayout, @NonNull RadioGroup genderRadioGroup,
      @NonNull TextInputLayout idInputLayout, @NonNull TextInputEditText idNrE,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull View indoorCover,
      @NonNull ConstraintRadioGroup indoorOutdoorRadioGroup, @NonNull RadioButton indoorRadioButton,
      @NonNull Spinner indoorSpinner, @NonNull View innerBg, @NonNull FrameLayout line,
      @NonNull RadioButton maleRadio, @NonNull TextInputEditText nameE,
      @NonNull TextInputLayout nameInputLayout, @NonNull View outdoorCover,
      @NonNull RadioButton outdoorRadioButton, @NonNull Spinner outdoorSpinner,
      @NonNull CompoundBarcodeView qr, @NonNull ImageView scanQR, @NonNull TextView skinTonesL,
      @NonNull Spinner skinTonesSpn, @NonNull TextView startRecBtn, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView userDataL, @NonNull Spinner yearOfBirthSpn) {
    this.rootView = rootView;
    this.closeQRView = closeQRView;
    this.closeQRViewHolder = closeQRViewHolder;
    this.closeTagsDialog = closeTagsDialog;
    this.dialogBg = dialogBg;
    this.environmentDataL = environmentDataL;
    this.femaleRadio = femaleRadio;
    this.frameLayout = frameLayout;
    this.genderRadioGroup = genderRadioGroup;
    this.idInputLayout = idInputLayout;
    this.idNrE = idNrE;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.indoorCover = indoorCover;
    this.indoorOutdoorRadioGroup = indoorOutdoorRadioGroup;
    this.indoorRadioButton = indoorRadioButton;
    this.indoorSpinner = indoorSpinner;
    this.innerBg = innerBg;
    this.line = line;
    this.maleRadio = maleRadio;
    this.nameE = nameE;
    this.nameInputLayout = nameInputLayout;
    this.outdoorCover = outdoorCover;
    this.outdoorRadioButton = outdoorRadioButton;
    this.outdoorSpinner = outdoorSpinner;
    this.qr = qr;
    this.scanQR = scanQR;
    this.skinTonesL = skinTonesL;
    this.skinTonesSpn = skinTonesSpn;
    this.startRecBtn = startRecBtn;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.userDataL = userDataL;
    this.yearOfBirthSpn = yearOfBirthSpn;
  }

  /**
   * Returns the same view passed to bind, the layout's LinearLayout root; attach it to a parent
   * only when inflate did not already attach it through attachToParent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the root for the caller to place; with
   * a null parent LayoutInflater does not apply the root element's layout_ attributes.
   */
  @NonNull
  public static DialogRecordingTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: LayoutInflater then returns
    // the layout's own root rather than the parent, which is what bind needs, while a non-null
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_recording_tags, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller of inflate, and no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any view already holding this layout, not only one from inflate; it checks every
   * required id before anything is built.
   */
  @NonNull
  public static DialogRecordingTagsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips construction and lands at the exception below with id
    // still set to the lookup that failed; the only other exit is the return at the end of the
    // block.
    missingId: {
      // Lookups run in alphabetical order of id name (so textView11 comes before textView8), and
      // when several ids are missing only the first in that order is reported.
      id = R.id.closeQRView;
      // findChildViewById yields null when the id is not found below rootView; a view found under
      // the id but of another class fails the implicit cast to ImageView with ClassCastException
      // instead of reaching the null check.
      ImageView closeQRView = ViewBindings.findChildViewById(rootView, id);
      if (closeQRView == null) {
        break missingId;
      }

      id = R.id.closeQRViewHolder;
      LinearLayout closeQRViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (closeQRViewHolder == null) {
        break missingId;
      }

      id = R.id.closeTagsDialog;
      ImageView closeTagsDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeTagsDialog == null) {
        break missingId;
      }

      id = R.id.dialogBg;
      ConstraintLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.environmentDataL;
      TextView environmentDataL = ViewBindings.findChildViewById(rootView, id);
      if (environmentDataL == null) {
        break missingId;
      }

      id = R.id.femaleRadio;
      RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.idInputLayout;
      // Worked case: if the layout lacks idInputLayout, the eight lookups above succeed, id
      // becomes R.id.idInputLayout, the break fires, and the exception names idInputLayout while
      // no later id is checked.
      TextInputLayout idInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInputLayout == null) {
        break missingId;
      }

      id = R.id.idNrE;
      TextInputEditText idNrE = ViewBindings.findChildViewById(rootView, id);
      if (idNrE == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.indoorCover;
      View indoorCover = ViewBindings.findChildViewById(rootView, id);
      if (indoorCover == null) {
        break missingId;
      }

      id = R.id.indoorOutdoorRadioGroup;
      ConstraintRadioGroup indoorOutdoorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (indoorOutdoorRadioGroup == null) {
        break missingId;
      }

      id = R.id.indoorRadioButton;
      RadioButton indoorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (indoorRadioButton == null) {
        break missingId;
      }

      id = R.id.indoorSpinner;
      Spinner indoorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (indoorSpinner == null) {
        break missingId;
      }

      id = R.id.innerBg;
      View innerBg = ViewBindings.findChildViewById(rootView, id);
      if (innerBg == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maleRadio;
      RadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      id = R.id.nameE;
      TextInputEditText nameE = ViewBindings.findChildViewById(rootView, id);
      if (nameE == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.outdoorCover;
      View outdoorCover = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCover == null) {
        break missingId;
      }

      id = R.id.outdoorRadioButton;
      RadioButton outdoorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (outdoorRadioButton == null) {
        break missingId;
      }

      id = R.id.outdoorSpinner;
      Spinner outdoorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (outdoorSpinner == null) {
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

      id = R.id.skinTonesL;
      TextView skinTonesL = ViewBindings.findChildViewById(rootView, id);
      if (skinTonesL == null) {
        break missingId;
      }

      id = R.id.skinTonesSpn;
      Spinner skinTonesSpn = ViewBindings.findChildViewById(rootView, id);
      if (skinTonesSpn == null) {
        break missingId;
      }

      id = R.id.startRecBtn;
      TextView startRecBtn = ViewBindings.findChildViewById(rootView, id);
      if (startRecBtn == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.userDataL;
      TextView userDataL = ViewBindings.findChildViewById(rootView, id);
      if (userDataL == null) {
        break missingId;
      }

      id = R.id.yearOfBirthSpn;
      Spinner yearOfBirthSpn = ViewBindings.findChildViewById(rootView, id);
      if (yearOfBirthSpn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast to LinearLayout only
      // here, so a root of another type fails with ClassCastException after all lookups pass, not
      // with the missing-id message.
      return new DialogRecordingTagsBinding((LinearLayout) rootView, closeQRView,
          closeQRViewHolder, closeTagsDialog, dialogBg, environmentDataL, femaleRadio, frameLayout,
          genderRadioGroup, idInputLayout, idNrE, imageView4, imageView5, indoorCover,
          indoorOutdoorRadioGroup, indoorRadioButton, indoorSpinner, innerBg, line, maleRadio, nameE,
          nameInputLayout, outdoorCover, outdoorRadioButton, outdoorSpinner, qr, scanQR, skinTonesL,
          skinTonesSpn, startRecBtn, textView11, textView13, textView14, textView8, textView9,
          userDataL, yearOfBirthSpn);
    }
    // getResourceName turns the saved id into its package:type/entry form, so the message shows
    // the id's name from the layout rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers of bind or either inflate to
    // handle it; it reaches them at the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
