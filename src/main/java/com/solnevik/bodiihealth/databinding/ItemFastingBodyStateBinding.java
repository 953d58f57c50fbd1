/*
 * Binds item_fasting_body_state: a ConstraintLayout root with a LinearLayout llBubble, a text view
 * tvBubble and a Lottie animation view. inflate builds the layout and passes its root to bind.
 * bind finds llBubble, lottieView and tvBubble in that order. It throws with the resource name of
 * the first one missing, or returns the binding once all three are found.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solnevik.bodiihealth.R;

public final class ItemFastingBodyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBubble;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvBubble;

  public ItemFastingBodyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBubble, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvBubble) {
    this.rootView = rootView;
    this.llBubble = llBubble;
    this.lottieView = lottieView;
    this.tvBubble = tvBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastingBodyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastingBodyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind needs;
    // attaching is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fasting_body_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastingBodyStateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null check below breaks out of this block to the throw, keeping id at the lookup that
    // failed.
    missingId: {
      id = R.id.llBubble;
      LinearLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The lookup's generic return type lets the result be assigned to LottieAnimationView
      // without a cast; a view of another type under this id would throw a ClassCastException
      // here.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is only reached after all three children
      // were found.
      return new ItemFastingBodyStateBinding((ConstraintLayout) rootView, llBubble, lottieView,
          tvBubble);
    }
    // The message carries the name of that id, for example one ending in id/lottieView, to show
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
