/*
 * Holds typed references to the login dialog's next button, show/hide checkbox and password field,
 * all under a RelativeLayout root. Either inflate overload funnels into bind, which resolves the
 * three ids in order. Only after that does bind build the instance, so callers reading btnNext,
 * checkShowHide or txtPassword never see null.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.t3k.bcm.android.R;

public final class DialogLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CheckBox checkShowHide;

  @NonNull
  public final AppCompatEditText txtPassword;

  private DialogLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull CheckBox checkShowHide, @NonNull AppCompatEditText txtPassword) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkShowHide = checkShowHide;
    this.txtPassword = txtPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the single addView below is the only attach; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The field names drop the underscores of the layout ids (check_showHide, txt_password), so
      // searching for the field name will not find the id text.
      id = R.id.check_showHide;
      CheckBox checkShowHide = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkShowHide == null) {
        break missingId;
      }

      id = R.id.txt_password;
      AppCompatEditText txtPassword = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type makes this cast
      // throw ClassCastException.
      return new DialogLoginBinding((RelativeLayout) rootView, btnNext, checkShowHide, txtPassword);
    }
    // Example: if txt_password is absent, btnNext and check_showHide have already been found, id
    // still holds R.id.txt_password, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
