/*
 * Looks up the five finger ImageViews under a given root and holds them as typed fields, failing
 * fast if any is absent. bind finds each view by ID in a fixed order and passes the array to the
 * private constructor, which reads it by position. The ID order and the constructor's indexes must
 * therefore stay in step.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.t3k.bcm.android.sdk.R;

/**
 * The five finger images of the included fingers view, thumb to pinky.
 */
public final class FingersBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView indexImage;

  @NonNull
  public final ImageView middleImage;

  @NonNull
  public final ImageView ringImage;

  @NonNull
  public final ImageView pinkyImage;

  private FingersBinding(@NonNull View rootView, @NonNull ImageView[] images) {
    this.rootView = rootView;
    this.thumbImage = images[0];
    this.indexImage = images[1];
    this.middleImage = images[2];
    this.ringImage = images[3];
    this.pinkyImage = images[4];
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FingersBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.ivThumb, R.id.ivIndex, R.id.ivMiddle, R.id.ivRing, R.id.ivPinky};
    ImageView[] images = new ImageView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only below rootView. The first missing ID stops the loop and
      // throws, naming that ID's resource.
      images[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (images[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FingersBinding(rootView, images);
  }
}
