/*
 * Holds direct references to the views of the enrollment layout. bind looks up each required child
 * by ID under a RelativeLayout root and fails with the missing view's resource name. The inflate
 * methods build that root from the layout resource and then pass it to bind.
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

public final class ActivityEnrollmentBinding {
    public final Button btnEnterName;

    public final Button btnScanQrCode;

    public final AppCompatImageView ivT3kLogo;

    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind assigns the cast root to both.
     */
    public final RelativeLayout rlSplashBackground;

    public final TextView tvTop;

    private ActivityEnrollmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnterName, @NonNull Button btnScanQrCode, @NonNull AppCompatImageView ivT3kLogo, @NonNull RelativeLayout rlSplashBackground, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.btnEnterName = btnEnterName;
        this.btnScanQrCode = btnScanQrCode;
        this.ivT3kLogo = ivT3kLogo;
        this.rlSplashBackground = rlSplashBackground;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ActivityEnrollmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and control falls through to
        // the break, id still names that view. For example, if btn_scan_qr_code is absent, the
        // message shows its resource name.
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
                        // The root itself serves as this view, so this step cannot fail for lack
                        // of a view. A root that is not a RelativeLayout throws
                        // ClassCastException.
                        RelativeLayout rlSplashBackground = (RelativeLayout) rootView;
                        id = R.id.tv_top;
                        TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_top);
                        if (tvTop != null) {
                            return new ActivityEnrollmentBinding((RelativeLayout) rootView, btnEnterName,
                                    btnScanQrCode, ivT3kLogo, rlSplashBackground, tvTop);
                        }
                    }
                }
            }
            // Reached only when one of the checks above failed, because a full match returns.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityEnrollmentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params. Attaching happens below,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_enrollment, parent, false);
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
