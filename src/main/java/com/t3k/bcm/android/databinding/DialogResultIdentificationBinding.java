/*
 * Binds the dialog_result_identification layout, which has a RelativeLayout root, to four typed
 * fields, so callers avoid their own id lookups. Inflation passes the layout root to bind. bind
 * checks actionBar, ic_close, rvIdentificationResult and tdHand in that order and builds the
 * binding only when all four exist; otherwise it throws with the first missing id's name.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.t3k.bcm.android.R;

public final class DialogResultIdentificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RecyclerView rvIdentificationResult;

  @NonNull
  public final TextView tdHand;

  private DialogResultIdentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView icClose,
      @NonNull RecyclerView rvIdentificationResult, @NonNull TextView tdHand) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.icClose = icClose;
    this.rvIdentificationResult = rvIdentificationResult;
    this.tdHand = tdHand;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind must receive;
    // attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_result_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultIdentificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // Looked up by ic_close while the field is named icClose; renaming the id in the layout
      // means changing this line as well.
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rvIdentificationResult;
      RecyclerView rvIdentificationResult = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentificationResult == null) {
        break missingId;
      }

      id = R.id.tdHand;
      TextView tdHand = ViewBindings.findChildViewById(rootView, id);
      if (tdHand == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // four views were found.
      return new DialogResultIdentificationBinding((RelativeLayout) rootView, actionBar, icClose,
          rvIdentificationResult, tdHand);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
