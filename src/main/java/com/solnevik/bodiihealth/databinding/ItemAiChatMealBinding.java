/*
 * Binds the item_ai_chat_meal layout, a ConstraintLayout with a confirm view, a RecyclerView and
 * two text views, into typed public fields. inflate produces the tree and passes its root to bind.
 * bind resolves the four children and constructs the binding, or throws NullPointerException
 * naming the first missing id.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemAiChatMealBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnConfirm is looked up as a TextView, so the layout can use any TextView subclass under this
   * id.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rlFood;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvMealName;

  public ItemAiChatMealBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RecyclerView rlFood, @NonNull TextView tvCalories, @NonNull TextView tvMealName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlFood = rlFood;
    this.tvCalories = tvCalories;
    this.tvMealName = tvMealName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatMealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_ai_chat_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatMealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rlFood;
      RecyclerView rlFood = ViewBindings.findChildViewById(rootView, id);
      if (rlFood == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvMealName;
      TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      return new ItemAiChatMealBinding((ConstraintLayout) rootView, btnConfirm, rlFood, tvCalories,
          tvMealName);
    }
    // Reached only by a break from the block above, after which id names the child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
