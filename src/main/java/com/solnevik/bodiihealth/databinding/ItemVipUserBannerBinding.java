/*
 * Binds the item_vip_user_banner layout, exposing a circular avatar image and one text view under
 * a LinearLayout root. inflate creates the tree and passes it to bind, which finds both children
 * by id and throws a NullPointerException naming the first id that is absent.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemVipUserBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as the hdodenhof CircleImageView, so bind fails with ClassCastException if the view
   * under the ivAvatar id is some other class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvMyText;

  public ItemVipUserBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvMyText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMyText = tvMyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipUserBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipUserBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_user_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipUserBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked before tvMyText. If both are missing, the message names ivAvatar, because the
      // block exits at the first failure.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMyText;
      TextView tvMyText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemVipUserBannerBinding((LinearLayout) rootView, ivAvatar, tvMyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
