/*
 * Turns the calibration screen layout into a typed holder with its root frame, a content frame and
 * a toolbar. inflate builds the view tree without attaching it, adds it to the parent only on
 * request, then hands it to bind, which is the only caller of the private constructor. bind looks
 * up each required child by ID in a fixed order and fails on the first one absent, so a returned
 * instance always holds all three views.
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

public final class ActivityCalibrationBinding {

  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ContentFrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCalibrationBinding(@NonNull FrameLayout root,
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
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the addView
    // below is the single place where attaching happens; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.bcm_activity_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so breaking out of this block leaves it naming the first missing
    // view; e.g. if content_frame is found but toolbar is not, the message ends in id/toolbar.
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

      return new ActivityCalibrationBinding((FrameLayout) rootView, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
