/*
 * Binds the dialog_save layout, a CardView root holding a title text, a name input and cancel and
 * save buttons, to typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which looks up each child by id and constructs the holder, so the private constructor is reached
 * only through bind. All fields are final, so one instance stays tied to one inflated tree.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.t3k.bcm.android.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final Button tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogSaveBinding(@NonNull CardView rootView, @NonNull Button tvCancel,
      @NonNull EditText tvName, @NonNull Button tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports it.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so the block's
    // return is reached only when all four children were found.
    missingId: {
      id = R.id.tvCancel;
      Button tvCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      Button tvSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a tree whose root is another view type throws
      // ClassCastException.
      return new DialogSaveBinding((CardView) rootView, tvCancel, tvName, tvSave, tvTitle);
    }
    // getResourceName turns the numeric id of the missing view into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
