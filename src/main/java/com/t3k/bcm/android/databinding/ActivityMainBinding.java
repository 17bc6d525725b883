/*
 * Holds references to the views of the main layout: a RelativeLayout root with three buttons, five
 * image buttons, a logo image and a top text view. bind resolves each child by ID in a fixed order
 * and throws with the resource name of the first one it cannot find. The inflate methods create
 * the root from the layout resource and hand it to bind, and getRoot and getRootView both return
 * that root.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.t3k.bcm.android.R;

public final class ActivityMainBinding {
    public final Button btnCaptureFingerprint;

    public final Button btnIdentification;

    public final Button btnVerification;

    /**
     * This and the next four ImageButton fields are all required; bind fails if any of their IDs
     * is absent from the layout.
     */
    public final ImageButton iBtnFingerSelectionOn;

    public final ImageButton iBtnIntroScreen;

    public final ImageButton iBtnNotCalibrated;

    public final ImageButton iBtnPhoneRotation;

    public final ImageButton iBtnSettings;

    public final AppCompatImageView ivT3kLogo;

    /**
     * Private root, exposed through getRootView as a RelativeLayout and through getRoot as a plain
     * View.
     */
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, set from the root cast in bind rather than from a child lookup.
     */
    public final RelativeLayout rlSplashBackground;

    public final TextView tvTop;

    /**
     * Private, so instances come only from bind, which checks every child argument for null first.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCaptureFingerprint, @NonNull Button btnIdentification,
            @NonNull Button btnVerification, @NonNull ImageButton iBtnFingerSelectionOn,
            @NonNull ImageButton iBtnIntroScreen, @NonNull ImageButton iBtnNotCalibrated,
            @NonNull ImageButton iBtnPhoneRotation, @NonNull ImageButton iBtnSettings,
            @NonNull AppCompatImageView ivT3kLogo, @NonNull RelativeLayout rlSplashBackground,
            @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.btnCaptureFingerprint = btnCaptureFingerprint;
        this.btnIdentification = btnIdentification;
        this.btnVerification = btnVerification;
        this.iBtnFingerSelectionOn = iBtnFingerSelectionOn;
        this.iBtnIntroScreen = iBtnIntroScreen;
        this.iBtnNotCalibrated = iBtnNotCalibrated;
        this.iBtnPhoneRotation = iBtnPhoneRotation;
        this.iBtnSettings = iBtnSettings;
        this.ivT3kLogo = ivT3kLogo;
        this.rlSplashBackground = rlSplashBackground;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup first stores its ID in id, so a null result falls through to
        // the break with id naming the missing view. Views are checked in this order, so if both
        // btn_verification and iBtn_settings are absent, only btn_verification is reported.
        missingId: {
            id = R.id.btn_capture_fingerprint;
            Button btnCaptureFingerprint = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_capture_fingerprint);
            if (btnCaptureFingerprint != null) {
                id = R.id.btn_identification;
                Button btnIdentification = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_identification);
                if (btnIdentification != null) {
                    id = R.id.btn_verification;
                    Button btnVerification = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_verification);
                    if (btnVerification != null) {
                        id = R.id.iBtn_finger_selection_on;
                        // ViewBindings.findChildViewById returns null when no view with this ID
                        // exists under the root. The cast throws ClassCastException if a view
                        // exists but is not an ImageButton.
                        ImageButton iBtnFingerSelectionOn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iBtn_finger_selection_on);
                        if (iBtnFingerSelectionOn != null) {
                            id = R.id.iBtn_intro_screen;
                            ImageButton iBtnIntroScreen = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iBtn_intro_screen);
                            if (iBtnIntroScreen != null) {
                                id = R.id.iBtn_not_calibrated;
                                ImageButton iBtnNotCalibrated = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iBtn_not_calibrated);
                                if (iBtnNotCalibrated != null) {
                                    id = R.id.iBtn_phone_rotation;
                                    ImageButton iBtnPhoneRotation = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iBtn_phone_rotation);
                                    if (iBtnPhoneRotation != null) {
                                        id = R.id.iBtn_settings;
                                        ImageButton iBtnSettings = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.iBtn_settings);
                                        if (iBtnSettings != null) {
                                            id = R.id.iv_t3k_logo;
                                            AppCompatImageView ivT3kLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_t3k_logo);
                                            if (ivT3kLogo != null) {
                                                // Taken from the root rather than from a child
                                                // lookup, so it cannot be missing. A root that is
                                                // not a RelativeLayout throws ClassCastException
                                                // here.
                                                RelativeLayout rlSplashBackground = (RelativeLayout) rootView;
                                                id = R.id.tv_top;
                                                TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_top);
                                                if (tvTop != null) {
                                                    return new ActivityMainBinding((RelativeLayout) rootView,
                                                            btnCaptureFingerprint, btnIdentification, btnVerification,
                                                            iBtnFingerSelectionOn, iBtnIntroScreen,
                                                            iBtnNotCalibrated, iBtnPhoneRotation, iBtnSettings,
                                                            ivT3kLogo, rlSplashBackground, tvTop);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reachable only after a failed check, since the innermost branch returns.
            break missingId;
        }
        // getResourceName turns the numeric ID into its name for the message. Callers that want to
        // handle a missing view must catch NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below instead of by the inflater. It requires a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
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
