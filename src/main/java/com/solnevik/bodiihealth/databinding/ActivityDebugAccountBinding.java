/*
 * Wraps the inflated debug account layout so callers reach its radio buttons, radio group,
 * navigation bar and text views through typed final fields instead of repeated ID lookups. Both
 * inflate overloads end in bind, which resolves every required child by ID and only then calls the
 * constructor, so a binding built that way has all fields set. If any lookup comes back null, bind
 * stops at that view and throws with its resource name.
 */
package com.solnevik.bodiihealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnevik.bodiihealth.R;
import com.solnevik.bodiihealth.widget.TopNavigationBar;

public final class ActivityDebugAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every other field is a view that bind found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbBtnSSL0;

  @NonNull
  public final RadioButton rbBtnSSL1;

  @NonNull
  public final RadioGroup rgSSLCheckClient;

  @NonNull
  public final TopNavigationBar topNavBar;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvApiInterface;

  @NonNull
  public final TextView tvBuildType;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceManufacturer;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvForeverVip;

  @NonNull
  public final TextView tvGuideVip;

  @NonNull
  public final TextView tvNormalVip;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvSSLCheckService;

  @NonNull
  public final TextView tvSdkVersion;

  @NonNull
  public final TextView tvVersionName;

  public ActivityDebugAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbBtnSSL0, @NonNull RadioButton rbBtnSSL1,
      @NonNull RadioGroup rgSSLCheckClient, @NonNull TopNavigationBar topNavBar,
      @NonNull TextView tvAndroidVersion, @NonNull TextView tvApiInterface,
      @NonNull TextView tvBuildType, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceManufacturer, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvForeverVip, @NonNull TextView tvGuideVip, @NonNull TextView tvNormalVip,
      @NonNull TextView tvPackageName, @NonNull TextView tvSSLCheckService,
      @NonNull TextView tvSdkVersion, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rbBtnSSL0 = rbBtnSSL0;
    this.rbBtnSSL1 = rbBtnSSL1;
    this.rgSSLCheckClient = rgSSLCheckClient;
    this.topNavBar = topNavBar;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvApiInterface = tvApiInterface;
    this.tvBuildType = tvBuildType;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceManufacturer = tvDeviceManufacturer;
    this.tvDeviceModel = tvDeviceModel;
    this.tvForeverVip = tvForeverVip;
    this.tvGuideVip = tvGuideVip;
    this.tvNormalVip = tvNormalVip;
    this.tvPackageName = tvPackageName;
    this.tvSSLCheckService = tvSSLCheckService;
    this.tvSdkVersion = tvSdkVersion;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityDebugAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot stays false and attaching is done by hand below, which keeps root as the
    // inflated layout itself rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_debug_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up the children in declaration order and builds the binding only after every lookup has
   * succeeded; the first null ends the labeled block early and falls through to the throw.
   */
  @NonNull
  public static ActivityDebugAccountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each step writes id before its lookup, so after a break id names the view that failed. For
    // example, if tvDeviceId is the first one absent, the seven lookups before it succeed, id
    // equals R.id.tvDeviceId, and the message ends with that entry's resource name.
    missingId: {
      id = R.id.rbBtnSSL0;
      // findChildViewById is generic, so its result is cast to the declared type here; a view that
      // has this ID but another class fails with ClassCastException instead of returning null.
      RadioButton rbBtnSSL0 = ViewBindings.findChildViewById(rootView, id);
      if (rbBtnSSL0 == null) {
        break missingId;
      }

      id = R.id.rbBtnSSL1;
      RadioButton rbBtnSSL1 = ViewBindings.findChildViewById(rootView, id);
      if (rbBtnSSL1 == null) {
        break missingId;
      }

      id = R.id.rgSSLCheckClient;
      RadioGroup rgSSLCheckClient = ViewBindings.findChildViewById(rootView, id);
      if (rgSSLCheckClient == null) {
        break missingId;
      }

      id = R.id.topNavBar;
      TopNavigationBar topNavBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavBar == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      TextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tvApiInterface;
      TextView tvApiInterface = ViewBindings.findChildViewById(rootView, id);
      if (tvApiInterface == null) {
        break missingId;
      }

      id = R.id.tvBuildType;
      TextView tvBuildType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildType == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvDeviceManufacturer;
      TextView tvDeviceManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManufacturer == null) {
        break missingId;
      }

      id = R.id.tvDeviceModel;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tvForeverVip;
      TextView tvForeverVip = ViewBindings.findChildViewById(rootView, id);
      if (tvForeverVip == null) {
        break missingId;
      }

      id = R.id.tvGuideVip;
      TextView tvGuideVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideVip == null) {
        break missingId;
      }

      id = R.id.tvNormalVip;
      TextView tvNormalVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalVip == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvSSLCheckService;
      TextView tvSSLCheckService = ViewBindings.findChildViewById(rootView, id);
      if (tvSSLCheckService == null) {
        break missingId;
      }

      id = R.id.tvSdkVersion;
      TextView tvSdkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSdkVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here.
      return new ActivityDebugAccountBinding((ConstraintLayout) rootView, rbBtnSSL0, rbBtnSSL1,
          rgSSLCheckClient, topNavBar, tvAndroidVersion, tvApiInterface, tvBuildType, tvDeviceId,
          tvDeviceManufacturer, tvDeviceModel, tvForeverVip, tvGuideVip, tvNormalVip, tvPackageName,
          tvSSLCheckService, tvSdkVersion, tvVersionName);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message names
    // the view; the error is raised as a NullPointerException, which is the type a caller would
    // have to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
