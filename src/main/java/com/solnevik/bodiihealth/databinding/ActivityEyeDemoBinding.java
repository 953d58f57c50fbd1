/*
 * Binds the eye demo layout, a LinearLayout holding two EyeView widgets, to typed fields. inflate
 * passes the inflated root to bind, which requires both eyes to be present before it builds the
 * binding, and otherwise throws naming the missing one.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.EyeView;

public final class ActivityEyeDemoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EyeView eyeLeft;

  @NonNull
  public final EyeView eyeRight;

  public ActivityEyeDemoBinding(@NonNull LinearLayout rootView, @NonNull EyeView eyeLeft,
      @NonNull EyeView eyeRight) {
    this.rootView = rootView;
    this.eyeLeft = eyeLeft;
    this.eyeRight = eyeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eye_demo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eyeLeft and then eyeRight; if both are missing, only eyeLeft is reported, since the
   * block exits at the first null.
   */
  @NonNull
  public static ActivityEyeDemoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eyeLeft;
      EyeView eyeLeft = ViewBindings.findChildViewById(rootView, id);
      if (eyeLeft == null) {
        break missingId;
      }

      id = R.id.eyeRight;
      EyeView eyeRight = ViewBindings.findChildViewById(rootView, id);
      if (eyeRight == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityEyeDemoBinding((LinearLayout) rootView, eyeLeft, eyeRight);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
