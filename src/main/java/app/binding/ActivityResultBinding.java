/*
 * Wraps the result screen layout, exposing a continue button, an input area, a left and right
 * radio pair with their group, and a nested fingers binding. inflate creates the tree detached,
 * attaches it only on request, and delegates to bind. bind resolves six IDs in order and stops at
 * the first absent one. It builds the nested binding from the included view before the outer
 * object is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.t3k.bcm.android.sdk.R;

public final class ActivityResultBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout inputControl;

  @NonNull
  public final RadioButton leftButton;

  @NonNull
  public final RadioButton rightButton;

  @NonNull
  public final RadioGroup handGroup;

  /**
   * Built from the view found under viewFingersInclude rather than inflated separately, so it
   * refers to views inside this binding's own tree.
   */
  @NonNull
  public final FingersBinding fingers;

  private ActivityResultBinding(@NonNull RelativeLayout root, @NonNull Button btnContinue,
      @NonNull LinearLayout inputControl, @NonNull RadioButton leftButton,
      @NonNull RadioButton rightButton, @NonNull RadioGroup handGroup,
      @NonNull FingersBinding fingers) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.inputControl = inputControl;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.handGroup = handGroup;
    this.fingers = fingers;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent while
    // leaving the addView below as the only attach step; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bcm_activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id still holds the ID that came back
    // null, and the exception below can name it.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.llInputControl;
      LinearLayout inputControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputControl == null) {
        break missingId;
      }

      id = R.id.rbLeft;
      RadioButton leftButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rbRight;
      RadioButton rightButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rgHand;
      RadioGroup handGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (handGroup == null) {
        break missingId;
      }

      id = R.id.viewFingersInclude;
      // Kept as a plain View because only its presence is checked here; its own children are
      // resolved by FingersBinding.bind.
      View viewFingersInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewFingersInclude == null) {
        break missingId;
      }
      FingersBinding fingers = FingersBinding.bind(viewFingersInclude);

      // The root is cast to RelativeLayout only after all six children were found, so a root of
      // another type surfaces as a ClassCastException only once every lookup has passed.
      return new ActivityResultBinding((RelativeLayout) rootView, btnContinue, inputControl,
          leftButton, rightButton, handGroup, fingers);
    }
    // getResourceName turns the integer ID into package:type/entry text; e.g. when the right radio
    // button is absent, id equals R.id.rbRight and the message ends in id/rbRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
