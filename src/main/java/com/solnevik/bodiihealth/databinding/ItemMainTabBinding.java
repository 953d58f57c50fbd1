/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, which then
 * serves as the binding root. inflate requires the parent, inflates into it with attachment and
 * calls bind on the parent. bind finds the description text, icon image and status text among the
 * parent's descendants, or throws naming the first absent ID.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

public final class ItemMainTabBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a root of this
   * layout's own.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusTv;

  public ItemMainTabBinding(@NonNull View rootView, @NonNull TextView descTv,
      @NonNull ImageView iconImage, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconImage = iconImage;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: the layout's views must go into an existing container.
   */
  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so a null is rejected with a
    // NullPointerException before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.item_main_tab, parent);
    // bind runs on parent, so lookups also see any views parent held before this inflation. A
    // pre-existing view with a matching ID can be the one returned.
    return bind(parent);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new ItemMainTabBinding(rootView, descTv, iconImage, statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
