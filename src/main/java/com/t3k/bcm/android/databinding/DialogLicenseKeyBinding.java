/*
 * Binds the license-key dialog layout to typed references for its QR-scan button and key edit
 * field, inside a RelativeLayout root. inflate builds the view tree and hands it to bind, which
 * resolves both ids in order. bind constructs the binding only when both views exist, and
 * otherwise throws with the missing view's resource name.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.t3k.bcm.android.R;

public final class DialogLicenseKeyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnScanQrCode;

  @NonNull
  public final AppCompatEditText etLicenseKey;

  private DialogLicenseKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnScanQrCode, @NonNull AppCompatEditText etLicenseKey) {
    this.rootView = rootView;
    this.btnScanQrCode = btnScanQrCode;
    this.etLicenseKey = etLicenseKey;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLicenseKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLicenseKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; attaching is done separately below, and
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_license_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLicenseKeyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btnScanQrCode;
      // Checked first, so its absence is reported even when etLicenseKey is missing too.
      AppCompatButton btnScanQrCode = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnScanQrCode == null) {
        break missingId;
      }

      id = R.id.etLicenseKey;
      AppCompatEditText etLicenseKey = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etLicenseKey == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; the cast throws ClassCastException
      // otherwise.
      return new DialogLicenseKeyBinding((RelativeLayout) rootView, btnScanQrCode, etLicenseKey);
    }
    // If btnScanQrCode is absent, the lookup stops there, so etLicenseKey is never checked and the
    // message names btnScanQrCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
