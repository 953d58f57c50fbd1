/*
 * Wraps the views of the activity_share_calories layout in one object: a final, non-null field for
 * each required child, plus the root ConstraintLayout. Both inflate overloads lead to bind. bind
 * finds each child by id under the root in a fixed order and passes them all to the constructor.
 * The first id with no match stops the search and raises a NullPointerException naming that id's
 * resource. Callers then read the fields and show getRoot() as the screen content.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.SwipeMenuLayout;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityShareCaloriesBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeMenuLayout buddySwipeLayout;

  @NonNull
  public final LinearLayout copyAccountContainer;

  @NonNull
  public final EditText etBuddyAccount;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final CircleImageView ivBuddyAvatar;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView rlGuide;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvBuddyAccount;

  @NonNull
  public final TextView tvBuddyNickname;

  @NonNull
  public final TextView tvSelfAccount;

  /**
   * Typed as ImageView both here and in bind's lookup, so callers get ImageView methods, not
   * TextView ones.
   */
  @NonNull
  public final ImageView tvUnbind;

  /**
   * Stores the given views as they are, with no checks; bind calls this only after every lookup
   * has succeeded.
   */
  public ActivityShareCaloriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeMenuLayout buddySwipeLayout, @NonNull LinearLayout copyAccountContainer,
      @NonNull EditText etBuddyAccount, @NonNull LinearLayout inviteContainer,
      @NonNull CircleImageView ivBuddyAvatar, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView rlGuide, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvBuddyAccount, @NonNull TextView tvBuddyNickname,
      @NonNull TextView tvSelfAccount, @NonNull ImageView tvUnbind) {
    this.rootView = rootView;
    this.buddySwipeLayout = buddySwipeLayout;
    this.copyAccountContainer = copyAccountContainer;
    this.etBuddyAccount = etBuddyAccount;
    this.inviteContainer = inviteContainer;
    this.ivBuddyAvatar = ivBuddyAvatar;
    this.loadingView = loadingView;
    this.rlGuide = rlGuide;
    this.topNavBar = topNavBar;
    this.tvBuddyAccount = tvBuddyAccount;
    this.tvBuddyNickname = tvBuddyNickname;
    this.tvSelfAccount = tvSelfAccount;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until it is added
   * to one.
   */
  @NonNull
  public static ActivityShareCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent can shape the root's layout params
   * without the root being added to it; attaching happens below, and only when the flag is true.
   */
  @NonNull
  public static ActivityShareCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_calories, parent, false);
    if (attachToParent) {
      // The root is added as parent's last child, so it is already in parent when bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each of the twelve required ids, one at a time, and returns a
   * binding only when every one is found.
   */
  @NonNull
  public static ActivityShareCaloriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds exactly the id that
      // failed.
      id = R.id.buddySwipeLayout;
      SwipeMenuLayout buddySwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (buddySwipeLayout == null) {
        break missingId;
      }

      id = R.id.copyAccountContainer;
      LinearLayout copyAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountContainer == null) {
        break missingId;
      }

      id = R.id.etBuddyAccount;
      EditText etBuddyAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBuddyAccount == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.ivBuddyAvatar;
      CircleImageView ivBuddyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuddyAvatar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      RecyclerView rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvBuddyAccount;
      TextView tvBuddyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyAccount == null) {
        break missingId;
      }

      id = R.id.tvBuddyNickname;
      TextView tvBuddyNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyNickname == null) {
        break missingId;
      }

      id = R.id.tvSelfAccount;
      TextView tvSelfAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfAccount == null) {
        break missingId;
      }

      id = R.id.tvUnbind;
      ImageView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new ActivityShareCaloriesBinding((ConstraintLayout) rootView, buddySwipeLayout,
          copyAccountContainer, etBuddyAccount, inviteContainer, ivBuddyAvatar, loadingView,
          rlGuide, topNavBar, tvBuddyAccount, tvBuddyNickname, tvSelfAccount, tvUnbind);
    }
    // Example: if buddySwipeLayout and copyAccountContainer resolve but etBuddyAccount does not,
    // id still holds R.id.etBuddyAccount, the message names that resource, and the nine later
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
