package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.Toolbar;

import Y.a_2;
import com.t3k.bcm.android.sdk.Resources2;

/**
 * Typed handles to the views of the calibration activity layout. Every field is non-null once bind
 * returns.
 */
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
    // The inflater gets attachToParent false, so parent only supplies layout params and attaching
    // happens below. A true flag with a null parent throws on addView.
    View root = inflater.inflate(Resources2.layout.bcm_activity_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so a break reports the first view that came back
    // null.
    missingId: {
      id = Resources2.id.content_frame;
      ContentFrameLayout contentFrame = (ContentFrameLayout) a_2.a(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = Resources2.id.toolbar;
      Toolbar toolbar = (Toolbar) a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCalibrationBinding((FrameLayout) rootView, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
