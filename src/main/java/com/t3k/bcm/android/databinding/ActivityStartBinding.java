/*
 * Binds the start layout, whose only referenced view is its RelativeLayout root. bind does no
 * child lookups, and the inflate methods produce the root from the layout resource.
 */
package com.t3k.bcm.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3k.bcm.android.R;

public final class ActivityStartBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout startContent;

    private ActivityStartBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout startContent) {
        this.rootView = rootView;
        this.startContent = startContent;
    }

    @NonNull
    public static ActivityStartBinding bind(@NonNull View rootView) {
        // Explicit null check, because with no child lookups no other step would reject a null
        // root before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as startContent, so both fields refer to one object. A root that is not
        // a RelativeLayout throws ClassCastException.
        RelativeLayout startContent = (RelativeLayout) rootView;

        return new ActivityStartBinding((RelativeLayout) rootView, startContent);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null for addView to succeed.
        View root = inflater.inflate(R.layout.activity_start, parent, false);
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
