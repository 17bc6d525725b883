/*
 * Wraps the scan fragment layout in typed view fields, either inflating it from its layout
 * resource or taking an existing root view. inflate always inflates unattached, adds the root to
 * the parent itself when asked, and then hands the root to bind. bind looks up seven child IDs
 * from one array and casts each result by its position to the field type. The ID array, the casts
 * and the constructor arguments must keep the same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.t3k.bcm.android.sdk.R;

/**
 * Typed handles to the views of the scan fragment layout. Every field is non-null once bind
 * returns.
 */
public final class FragmentScanBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final FrameLayout fingerPreviewLayout;

  @NonNull
  public final RelativeLayout scanOverlay;

  @NonNull
  public final AppCompatImageView topLogo;

  @NonNull
  public final View spacer;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final SeekBar debugSeekBar;

  private FragmentScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraContainer,
      @NonNull FrameLayout fingerPreviewLayout, @NonNull RelativeLayout scanOverlay,
      @NonNull AppCompatImageView topLogo, @NonNull View spacer, @NonNull ImageButton flashButton,
      @NonNull SeekBar debugSeekBar) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.fingerPreviewLayout = fingerPreviewLayout;
    this.scanOverlay = scanOverlay;
    this.topLogo = topLogo;
    this.spacer = spacer;
    this.flashButton = flashButton;
    this.debugSeekBar = debugSeekBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards gives the same tree as attaching during
    // inflation. attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.bcm_fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.flCameraPreview, R.id.flFingerPreview, R.id.rlScanOverlay, R.id.ivTopLogo,
        R.id.vSpacer, R.id.btnFlash, R.id.seekBarDebug};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root itself must be a FrameLayout, and each found view must have the type its position
    // is cast to, or a ClassCastException is thrown here.
    return new FragmentScanBinding((FrameLayout) rootView, (FrameLayout) views[0],
        (FrameLayout) views[1], (RelativeLayout) views[2], (AppCompatImageView) views[3], views[4],
        (ImageButton) views[5], (SeekBar) views[6]);
  }
}
