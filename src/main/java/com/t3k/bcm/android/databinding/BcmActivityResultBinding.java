/*
 * Holds typed references to the 23 child views of the result layout plus its RelativeLayout root.
 * The children are four LinearLayouts under btn_ and cb_ IDs, one CheckBox, five PhotoViews, five
 * RelativeLayouts, two RadioGroups, four RadioButtons and two more LinearLayouts. bind resolves
 * every child by ID in a fixed order and throws with the resource name of the first one missing,
 * so no partly bound object is ever returned. The inflate methods create the root from the result
 * layout resource and pass it to bind, and getRoot and getRootView expose that root.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.t3k.bcm.android.R;

public final class BcmActivityResultBinding {
    /**
     * This and the next two fields are typed as LinearLayout, not Button, so only View and
     * LinearLayout methods are available on them without a further cast.
     */
    public final LinearLayout btnClose;

    public final LinearLayout btnMatchDetail;

    public final LinearLayout btnShare;

    /**
     * Typed as LinearLayout, while cb_share_scores_only below is a CheckBox. The cast in bind
     * requires the layout's cb_save_images view to be a LinearLayout, or it throws
     * ClassCastException.
     */
    public final LinearLayout cbSaveImages;

    public final CheckBox cbShareScoresOnly;

    /**
     * ivFinger0 to ivFinger4 are views from the chrisbanes PhotoView library, and each index from
     * 0 to 4 also appears in an rlFinger field.
     */
    public final PhotoView ivFinger0;

    public final PhotoView ivFinger1;

    public final PhotoView ivFinger2;

    public final PhotoView ivFinger3;

    public final PhotoView ivFinger4;

    /**
     * llFinger and llInputControl are two separate LinearLayout lookups, and nothing in this class
     * ties the finger views to either container.
     */
    public final LinearLayout llFinger;

    public final LinearLayout llInputControl;

    /**
     * The four radio buttons and two radio groups are held as separate fields; this class does not
     * record which group each radio button sits in.
     */
    public final RadioButton rbDefault;

    public final RadioButton rbLeft;

    public final RadioButton rbRight;

    public final RadioButton rbVisual;

    /**
     * Each RadioGroup reference has been checked non-null in bind, so callers can use it without a
     * null test.
     */
    public final RadioGroup rgHand;

    public final RadioGroup rgImage;

    /**
     * Private root returned by getRootView. Unlike the activity bindings, no public field refers
     * to the same root.
     */
    private final RelativeLayout rootView;

    /**
     * rlFinger0 to rlFinger4 are looked up by their own IDs like every other child, not taken from
     * the root.
     */
    public final RelativeLayout rlFinger0;

    public final RelativeLayout rlFinger1;

    public final RelativeLayout rlFinger2;

    public final RelativeLayout rlFinger3;

    public final RelativeLayout rlFinger4;

    /**
     * Private, so instances come only from bind, after all 23 child lookups have succeeded.
     */
    private BcmActivityResultBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnClose, @NonNull LinearLayout btnMatchDetail,
            @NonNull LinearLayout btnShare, @NonNull LinearLayout cbSaveImages,
            @NonNull CheckBox cbShareScoresOnly, @NonNull PhotoView ivFinger0,
            @NonNull PhotoView ivFinger1, @NonNull PhotoView ivFinger2, @NonNull PhotoView ivFinger3,
            @NonNull PhotoView ivFinger4, @NonNull LinearLayout llFinger,
            @NonNull LinearLayout llInputControl, @NonNull RadioButton rbDefault,
            @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
            @NonNull RadioButton rbVisual, @NonNull RadioGroup rgHand, @NonNull RadioGroup rgImage,
            @NonNull RelativeLayout rlFinger0, @NonNull RelativeLayout rlFinger1,
            @NonNull RelativeLayout rlFinger2, @NonNull RelativeLayout rlFinger3,
            @NonNull RelativeLayout rlFinger4) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnMatchDetail = btnMatchDetail;
        this.btnShare = btnShare;
        this.cbSaveImages = cbSaveImages;
        this.cbShareScoresOnly = cbShareScoresOnly;
        this.ivFinger0 = ivFinger0;
        this.ivFinger1 = ivFinger1;
        this.ivFinger2 = ivFinger2;
        this.ivFinger3 = ivFinger3;
        this.ivFinger4 = ivFinger4;
        this.llFinger = llFinger;
        this.llInputControl = llInputControl;
        this.rbDefault = rbDefault;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.rbVisual = rbVisual;
        this.rgHand = rgHand;
        this.rgImage = rgImage;
        this.rlFinger0 = rlFinger0;
        this.rlFinger1 = rlFinger1;
        this.rlFinger2 = rlFinger2;
        this.rlFinger3 = rlFinger3;
        this.rlFinger4 = rlFinger4;
    }

    @NonNull
    public static BcmActivityResultBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: before each of the 23 lookups, id takes that view's ID. The first null
        // result therefore falls through the nested ifs to the break with id still naming that
        // view.
        missingId: {
            id = R.id.btn_close;
            // findChildViewById returns null when no view with this ID is found under the root.
            // The cast throws ClassCastException if a view is found with another type.
            LinearLayout btnClose = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_close);
            if (btnClose != null) {
                id = R.id.btn_match_detail;
                LinearLayout btnMatchDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_match_detail);
                if (btnMatchDetail != null) {
                    id = R.id.btn_share;
                    LinearLayout btnShare = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btn_share);
                    if (btnShare != null) {
                        id = R.id.cb_save_images;
                        LinearLayout cbSaveImages = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cb_save_images);
                        if (cbSaveImages != null) {
                            id = R.id.cb_share_scores_only;
                            CheckBox cbShareScoresOnly = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.cb_share_scores_only);
                            if (cbShareScoresOnly != null) {
                                // From here the five PhotoViews are checked in index order 0 to 4.
                                // For example, if only iv_finger_2 is missing, the error names
                                // iv_finger_2 and no later view is looked up.
                                id = R.id.iv_finger_0;
                                PhotoView ivFinger0 = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.iv_finger_0);
                                if (ivFinger0 != null) {
                                    id = R.id.iv_finger_1;
                                    PhotoView ivFinger1 = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.iv_finger_1);
                                    if (ivFinger1 != null) {
                                        id = R.id.iv_finger_2;
                                        PhotoView ivFinger2 = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.iv_finger_2);
                                        if (ivFinger2 != null) {
                                            id = R.id.iv_finger_3;
                                            PhotoView ivFinger3 = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.iv_finger_3);
                                            if (ivFinger3 != null) {
                                                // Last of the PhotoView lookups; all five finger
                                                // images must be present, and none of them is
                                                // optional.
                                                id = R.id.iv_finger_4;
                                                PhotoView ivFinger4 = (PhotoView) ViewBindings.findChildViewById(rootView, R.id.iv_finger_4);
                                                if (ivFinger4 != null) {
                                                    id = R.id.ll_finger;
                                                    LinearLayout llFinger = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_finger);
                                                    if (llFinger != null) {
                                                        id = R.id.ll_input_control;
                                                        LinearLayout llInputControl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_input_control);
                                                        if (llInputControl != null) {
                                                            // Radio buttons are checked before their groups, in
                                                            // this order, so a layout missing both rb_visual and
                                                            // rg_hand reports rb_visual.
                                                            id = R.id.rb_default;
                                                            RadioButton rbDefault = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_default);
                                                            if (rbDefault != null) {
                                                                id = R.id.rb_left;
                                                                RadioButton rbLeft = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_left);
                                                                if (rbLeft != null) {
                                                                    id = R.id.rb_right;
                                                                    RadioButton rbRight = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_right);
                                                                    if (rbRight != null) {
                                                                        id = R.id.rb_visual;
                                                                        RadioButton rbVisual = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_visual);
                                                                        if (rbVisual != null) {
                                                                            id = R.id.rg_hand;
                                                                            RadioGroup rgHand = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rg_hand);
                                                                            if (rgHand != null) {
                                                                                id = R.id.rg_image;
                                                                                RadioGroup rgImage = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.rg_image);
                                                                                if (rgImage != null) {
                                                                                    // The five RelativeLayouts come last, so a missing
                                                                                    // rl_finger_ view is reported only when every
                                                                                    // PhotoView, radio view and container before it was
                                                                                    // found.
                                                                                    id = R.id.rl_finger_0;
                                                                                    RelativeLayout rlFinger0 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_finger_0);
                                                                                    if (rlFinger0 != null) {
                                                                                        id = R.id.rl_finger_1;
                                                                                        RelativeLayout rlFinger1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_finger_1);
                                                                                        if (rlFinger1 != null) {
                                                                                            id = R.id.rl_finger_2;
                                                                                            RelativeLayout rlFinger2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_finger_2);
                                                                                            if (rlFinger2 != null) {
                                                                                                id = R.id.rl_finger_3;
                                                                                                RelativeLayout rlFinger3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_finger_3);
                                                                                                if (rlFinger3 != null) {
                                                                                                    id = R.id.rl_finger_4;
                                                                                                    RelativeLayout rlFinger4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_finger_4);
                                                                                                    if (rlFinger4 != null) {
                                                                                                        // Reached only when all 23 lookups returned
                                                                                                        // non-null. The root is cast to RelativeLayout here,
                                                                                                        // which throws ClassCastException for any other root
                                                                                                        // type.
                                                                                                        return new BcmActivityResultBinding((RelativeLayout) rootView, btnClose, btnMatchDetail, btnShare, cbSaveImages, cbShareScoresOnly, ivFinger0, ivFinger1, ivFinger2, ivFinger3, ivFinger4, llFinger, llInputControl, rbDefault, rbLeft, rbRight, rbVisual, rgHand, rgImage, rlFinger0, rlFinger1, rlFinger2, rlFinger3, rlFinger4);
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
                    }
                }
            }
            // Reached only from a failed check, because the innermost branch returns.
            break missingId;
        }
        // The message carries the full resource name from getResourceName. Callers see a
        // NullPointerException, not a dedicated exception type, for any missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BcmActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root is not attached and takes no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, typed as View for callers that need only the
        // root view.
        return getRootView();
    }

    @NonNull
    public static BcmActivityResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The addView below does that, and it needs parent to be
        // non-null when attachToParent is true, otherwise it throws NullPointerException.
        View root = inflater.inflate(R.layout.bcm_activity_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
