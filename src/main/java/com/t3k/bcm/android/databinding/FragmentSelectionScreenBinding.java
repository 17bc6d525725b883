/*
 * Binds the fragment_selection_screen layout, whose RelativeLayout root holds an enrollment start
 * button and two logo images, to typed fields. inflate builds the view tree and hands it to bind,
 * which finds the three children by id and throws if any is absent. The root serves twice, as
 * getRoot's view and as rlSplashBackground, so both fields refer to the same object.
 */
package com.t3k.bcm.android.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.t3k.bcm.android.R;

public final class FragmentSelectionScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnrollmentStart;

  @NonNull
  public final AppCompatImageView ivAITLogo;

  @NonNull
  public final AppCompatImageView ivT3KLogo;

  @NonNull
  public final RelativeLayout rlSplashBackground;

  private FragmentSelectionScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnrollmentStart, @NonNull AppCompatImageView ivAITLogo,
      @NonNull AppCompatImageView ivT3KLogo, @NonNull RelativeLayout rlSplashBackground) {
    this.rootView = rootView;
    this.btnEnrollmentStart = btnEnrollmentStart;
    this.ivAITLogo = ivAITLogo;
    this.ivT3KLogo = ivT3KLogo;
    this.rlSplashBackground = rlSplashBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the inflated root's layout parameters; attaching waits for
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_selection_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionScreenBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports it.
    int id;
    // Lookups run in field order and the first missing child stops the sequence with id still
    // naming it, e.g. if ivAITLogo is absent the message names ivAITLogo and ivT3KLogo is never
    // looked up.
    missingId: {
      id = R.id.btnEnrollmentStart;
      Button btnEnrollmentStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollmentStart == null) {
        break missingId;
      }

      id = R.id.ivAITLogo;
      AppCompatImageView ivAITLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAITLogo == null) {
        break missingId;
      }

      id = R.id.ivT3KLogo;
      AppCompatImageView ivT3KLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivT3KLogo == null) {
        break missingId;
      }

      // No lookup here: rlSplashBackground is the root view itself, so this step cannot fail and
      // leaves id unchanged.
      RelativeLayout rlSplashBackground = (RelativeLayout) rootView;

      return new FragmentSelectionScreenBinding((RelativeLayout) rootView, btnEnrollmentStart,
          ivAITLogo, ivT3KLogo, rlSplashBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
