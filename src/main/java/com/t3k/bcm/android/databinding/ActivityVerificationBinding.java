/*
 * Holds references to the views of the verification layout, which uses the same view IDs and types
 * as the enrollment binding: two buttons, a logo image and a top text view inside a RelativeLayout
 * root. bind resolves the children in order and throws naming the first missing one. inflate
 * builds the root from the verification layout and passes it to bind.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.t3k.bcm.android.R;

public final class ActivityVerificationBinding {
    public final Button btnEnterName;

    public final Button btnScanQrCode;

    public final AppCompatImageView ivT3kLogo;

    private final RelativeLayout rootView;

    /**
     * Not looked up separately: bind sets it to the root, so it always equals rootView.
     */
    public final RelativeLayout rlSplashBackground;

    public final TextView tvTop;

    private ActivityVerificationBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnEnterName, @NonNull Button btnScanQrCode,
            @NonNull AppCompatImageView ivT3kLogo, @NonNull RelativeLayout rlSplashBackground,
            @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.btnEnterName = btnEnterName;
        this.btnScanQrCode = btnScanQrCode;
        this.ivT3kLogo = ivT3kLogo;
        this.rlSplashBackground = rlSplashBackground;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ActivityVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id first, and a null result skips the rest and falls out
        // of the block with that ID kept for the error message. For example, a missing iv_t3k_logo
        // stops here with id set to R.id.iv_t3k_logo, and tv_top is never looked up.
        missingId: {
            id = R.id.btn_enter_name;
            Button btnEnterName = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_enter_name);
            if (btnEnterName != null) {
                id = R.id.btn_scan_qr_code;
                Button btnScanQrCode = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_scan_qr_code);
                if (btnScanQrCode != null) {
                    id = R.id.iv_t3k_logo;
                    AppCompatImageView ivT3kLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_t3k_logo);
                    if (ivT3kLogo != null) {
                        // A cast of the root instead of a lookup; it throws ClassCastException if
                        // the root is not a RelativeLayout.
                        RelativeLayout rlSplashBackground = (RelativeLayout) rootView;
                        id = R.id.tv_top;
                        TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_top);
                        if (tvTop != null) {
                            return new ActivityVerificationBinding((RelativeLayout) rootView,
                                    btnEnterName, btnScanQrCode, ivT3kLogo, rlSplashBackground,
                                    tvTop);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and never attaches. attachToParent then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
