/*
 * Binds the warning dialog shown when the device is not calibrated: a checkbox, an info text, an
 * OK button and a title inside a CardView root. The inflate overloads delegate to bind. bind finds
 * the four children in order and builds the holder only when all are present. Otherwise it throws,
 * naming the first child not found.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.t3k.bcm.android.R;

public final class DialogDeviceNotCalibratedWarningBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbDoNotShowAgain;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind after every lookup succeeded, which keeps all fields non-null.
   */
  private DialogDeviceNotCalibratedWarningBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbDoNotShowAgain, @NonNull TextView tvInfo, @NonNull Button tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNotCalibratedWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNotCalibratedWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attach stays false. Attaching happens in
    // the check below.
    View root = inflater.inflate(R.layout.dialog_device_not_calibrated_warning, parent, false);
    // A true flag needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNotCalibratedWarningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out skips construction. The error path then reads id, which still holds the failed
    // lookup's value.
    missingId: {
      // id is set before each lookup. If the checkbox is found but the info text is not, id keeps
      // the info text's value and the message names it.
      id = 2131296380;
      AppCompatCheckBox cbDoNotShowAgain =
          (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotShowAgain == null) {
        break missingId;
      }

      id = 2131296850;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = 2131296863;
      Button tvOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = 2131296879;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a different root type fails after all four
      // children were found.
      return new DialogDeviceNotCalibratedWarningBinding((CardView) rootView, cbDoNotShowAgain,
          tvInfo, tvOk, tvTitle);
    }
    // Resolves the failed id to a resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
