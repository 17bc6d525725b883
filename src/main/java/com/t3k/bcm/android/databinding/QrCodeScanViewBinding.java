/*
 * Binds the qr_code_scan_view layout, a LinearLayout root with a close image, a barcode scanner
 * view and a RelativeLayout container, to typed fields. inflate creates the tree, optionally adds
 * it to a parent, and passes it to bind, which requires all three children and fails on the first
 * one not found.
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
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.t3k.bcm.android.R;

public final class QrCodeScanViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeQRView;

  @NonNull
  public final CompoundBarcodeView qr;

  @NonNull
  public final RelativeLayout qrView;

  private QrCodeScanViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeQRView, @NonNull CompoundBarcodeView qr,
      @NonNull RelativeLayout qrView) {
    this.rootView = rootView;
    this.closeQRView = closeQRView;
    this.qr = qr;
    this.qrView = qrView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeScanViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater; with true
    // and a null parent that call throws.
    View root = inflater.inflate(R.layout.qr_code_scan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeScanViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.closeQRView;
      ImageView closeQRView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeQRView == null) {
        break missingId;
      }

      id = R.id.qr;
      // The cast to CompoundBarcodeView means the view with id qr must be that scanner class or a
      // subclass of it.
      CompoundBarcodeView qr = (CompoundBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qrView;
      RelativeLayout qrView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrView == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root cast requires a LinearLayout.
      return new QrCodeScanViewBinding((LinearLayout) rootView, closeQRView, qr, qrView);
    }
    // id here is the one whose lookup failed, e.g. closeQRView if the first lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
