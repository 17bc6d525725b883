/*
 * Gives typed access to the scan screen layout: a root frame, a content frame and a toolbar.
 * inflate creates the tree without attaching it, adds it to parent only when asked, then passes it
 * to bind. bind checks content_frame first and toolbar second; the first one not found ends the
 * lookup with an exception, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.t3k.bcm.android.sdk.R;

public final class ActivityScanBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ContentFrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScanBinding(@NonNull FrameLayout root,
      @NonNull ContentFrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.root = root;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent is used only for layout params; attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.bcm_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      ContentFrameLayout contentFrame = (ContentFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after both children were found; a root of a
      // different type throws ClassCastException here.
      return new ActivityScanBinding((FrameLayout) rootView, contentFrame, toolbar);
    }
    // id still holds the ID whose lookup returned null, so the message names that view; e.g. a
    // missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
