/*
 * Linear layout manager for a RecyclerView that runs the standard child layout but catches an
 * IndexOutOfBoundsException from it and logs it, so the exception never reaches the caller.
 */
package com.t3k.bcm.android.commons.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t3k.bcm.android.utils.log.Log;

public class WrapContentLinearLayout extends LinearLayoutManager {

    public WrapContentLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is swallowed; any other exception from the superclass
        // layout still propagates to the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.Companion.e("Error in WrapContentLinearLayoutManager", e);
        }
    }

}
