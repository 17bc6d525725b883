/*
 * Binds the expert mode dialog: agree and cancel buttons, a checkbox, a scroll view and four text
 * views under a RelativeLayout root. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up eight children in order. If all eight are found it constructs the holder;
 * otherwise it throws with the resource name of the first one missing.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.t3k.bcm.android.R;

public final class DialogExpertModeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Found through a named R constant, unlike most ids in bind. A miss on it is still reported
   * through the same id variable.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Found by id like the text views, not derived from the root. Its children are reached only
   * through the other fields.
   */
  @NonNull
  public final ScrollView svSettings;

  @NonNull
  public final AppCompatTextView tvDataProtection;

  @NonNull
  public final AppCompatTextView tvDataProtection2;

  @NonNull
  public final AppCompatTextView tvDataProtection3;

  @NonNull
  public final AppCompatTextView tvDataTitle;

  /**
   * Private, with bind as its only caller. bind invokes it only when every one of the eight
   * lookups returned non-null.
   */
  private DialogExpertModeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAgree, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatCheckBox checkbox, @NonNull ScrollView svSettings,
      @NonNull AppCompatTextView tvDataProtection, @NonNull AppCompatTextView tvDataProtection2,
      @NonNull AppCompatTextView tvDataProtection3, @NonNull AppCompatTextView tvDataTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.checkbox = checkbox;
    this.svSettings = svSettings;
    this.tvDataProtection = tvDataProtection;
    this.tvDataProtection2 = tvDataProtection2;
    this.tvDataProtection3 = tvDataProtection3;
    this.tvDataTitle = tvDataTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpertModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpertModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false lets the inflater size the root for that container
    // without adding it.
    View root = inflater.inflate(R.layout.dialog_expert_mode, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpertModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this labeled block skips the return. Control goes to the exception with id
    // unchanged since the failed lookup.
    missingId: {
      id = 2131296353;
      AppCompatButton btnAgree = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = 2131296357;
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Assigning id before the lookup, even for the named constant, keeps the error message
      // correct. For example, if both buttons exist but the checkbox does not, id holds this value
      // and the message names the checkbox.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = 2131296752;
      ScrollView svSettings = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svSettings == null) {
        break missingId;
      }

      id = 2131296834;
      AppCompatTextView tvDataProtection =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataProtection == null) {
        break missingId;
      }

      id = 2131296835;
      AppCompatTextView tvDataProtection2 =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataProtection2 == null) {
        break missingId;
      }

      id = 2131296836;
      AppCompatTextView tvDataProtection3 =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataProtection3 == null) {
        break missingId;
      }

      id = 2131296837;
      AppCompatTextView tvDataTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, so a mismatched root type fails
      // after all lookups succeed.
      return new DialogExpertModeBinding((RelativeLayout) rootView, btnAgree, btnCancel, checkbox,
          svSettings, tvDataProtection, tvDataProtection2, tvDataProtection3, tvDataTitle);
    }
    // Converts the failed id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
