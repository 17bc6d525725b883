/*
 * Binds the fragment_splash_screen layout to typed fields: two logo images, an inner
 * RelativeLayout and the RelativeLayout root. Callers either inflate a fresh tree, optionally
 * adding it to a parent, or pass an existing tree to bind; both paths end in bind, which finds
 * every required child before the private constructor runs. rlSplashBackground and getRoot return
 * the same root object.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.t3k.bcm.android.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivT3kAITLogo;

  @NonNull
  public final RelativeLayout rlAnimatedCircle;

  @NonNull
  public final RelativeLayout rlSplashBackground;

  private FragmentSplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivT3kAITLogo,
      @NonNull RelativeLayout rlAnimatedCircle, @NonNull RelativeLayout rlSplashBackground) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivT3kAITLogo = ivT3kAITLogo;
    this.rlAnimatedCircle = rlAnimatedCircle;
    this.rlSplashBackground = rlSplashBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    // Added to the parent only after inflation, with layout parameters already taken from that
    // parent; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports it.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the error path,
    // which reports whichever id was assigned last.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivT3kAITLogo;
      AppCompatImageView ivT3kAITLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT3kAITLogo == null) {
        break missingId;
      }

      id = R.id.rlAnimatedCircle;
      RelativeLayout rlAnimatedCircle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAnimatedCircle == null) {
        break missingId;
      }

      // The root doubles as rlSplashBackground; both casts to RelativeLayout throw
      // ClassCastException if the root is another type.
      RelativeLayout rlSplashBackground = (RelativeLayout) rootView;

      return new FragmentSplashScreenBinding((RelativeLayout) rootView, ivLogo, ivT3kAITLogo,
          rlAnimatedCircle, rlSplashBackground);
    }
    // The missing view is reported as a NullPointerException carrying its resource name rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
