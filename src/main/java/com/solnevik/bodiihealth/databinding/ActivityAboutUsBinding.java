/*
 * Gives screen code typed references to the views of the about-us layout, so no one else has to
 * look them up by id. Both inflate overloads inflate that layout and pass its root to bind, and
 * bind can also wrap a view tree that was inflated elsewhere. bind finds nine child views by id in
 * a fixed order. It builds the object only when every one of them exists; otherwise it throws,
 * naming the first id it could not find. All fields are final, so after construction a binding
 * keeps pointing at the same views.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.HeaderImageView;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

import me.simple.building.BuildingRecyclerView;

public final class ActivityAboutUsBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the view it receives and stores it here, and getRoot
   * returns it as is.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final BuildingRecyclerView listView;

  @NonNull
  public final HeaderImageView logoIv;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvAIMode;

  @NonNull
  public final TextView tvAiIcp;

  @NonNull
  public final TextView tvAppIcp;

  @NonNull
  public final TextView versionTv;

  /**
   * Stores the given views without checking them; only bind guarantees that each argument was
   * actually found under the root.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appNameTv,
      @NonNull ImageView bgView, @NonNull BuildingRecyclerView listView,
      @NonNull HeaderImageView logoIv, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvAIMode, @NonNull TextView tvAiIcp, @NonNull TextView tvAppIcp,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.bgView = bgView;
    this.listView = listView;
    this.logoIv = logoIv;
    this.topNavBar = topNavBar;
    this.tvAIMode = tvAIMode;
    this.tvAiIcp = tvAiIcp;
    this.tvAppIcp = tvAppIcp;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach, so the returned root has
    // no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants to attach, because inflating with true returns the
    // parent rather than the layout root, and bind needs the layout root itself; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Attaching is done by hand after inflation; addView is called on parent, so a true flag needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // assigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    missingId: {
      id = R.id.appNameTv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.listView;
      BuildingRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logoIv;
      HeaderImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvAIMode;
      TextView tvAIMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAIMode == null) {
        break missingId;
      }

      id = R.id.tvAiIcp;
      TextView tvAiIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvAiIcp == null) {
        break missingId;
      }

      id = R.id.tvAppIcp;
      TextView tvAppIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppIcp == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires the supplied root to be
      // a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appNameTv, bgView, listView,
          logoIv, topNavBar, tvAIMode, tvAiIcp, tvAppIcp, versionTv);
    }
    // Converts the int id into its full resource name so the message is readable. For example, if
    // appNameTv is found but bgView is not, id still holds R.id.bgView, that name is reported, and
    // the seven later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
