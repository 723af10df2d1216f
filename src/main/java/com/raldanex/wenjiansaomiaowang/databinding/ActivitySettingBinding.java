/*
 * Binds the settings layout to nine typed views under a LinearLayout root; eight are text or image
 * views and clearCache is itself a LinearLayout. A caller either inflates the layout, which
 * creates the tree and binds it, or binds a tree it already has. Binding checks every ID before
 * building the holder, so all public fields are non-null and an absent view stops binding with an
 * exception.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAccount;

  /**
   * Bound under R.id.clear_cache as a LinearLayout; a different view class under that ID fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView permissionSetting;

  @NonNull
  public final TextView textCacheSize;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textUserAgree;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView tvBeian;

  /**
   * Private; bind is the only caller, and only after all nine views are found.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelAccount,
      @NonNull LinearLayout clearCache, @NonNull ImageView imageBack,
      @NonNull TextView permissionSetting, @NonNull TextView textCacheSize,
      @NonNull TextView textPrivacy, @NonNull TextView textUserAgree, @NonNull TextView textVersion,
      @NonNull TextView tvBeian) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.clearCache = clearCache;
    this.imageBack = imageBack;
    this.permissionSetting = permissionSetting;
    this.textCacheSize = textCacheSize;
    this.textPrivacy = textPrivacy;
    this.textUserAgree = textUserAgree;
    this.textVersion = textVersion;
    this.tvBeian = tvBeian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the new root; attachment happens
    // afterwards through addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in field order, cancelAccount first and tvBeian last; id is updated before
      // each so a break leaves it on the missing one, e.g. R.id.text_privacy if the views before
      // it were found.
      id = R.id.cancelAccount;
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.permissionSetting;
      TextView permissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (permissionSetting == null) {
        break missingId;
      }

      id = R.id.text_cache_size;
      TextView textCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (textCacheSize == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_user_agree;
      TextView textUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (textUserAgree == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // ID tv_beian maps to field tvBeian by removing the underscore and capitalising the next
      // letter.
      id = R.id.tv_beian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, cancelAccount, clearCache,
          imageBack, permissionSetting, textCacheSize, textPrivacy, textUserAgree, textVersion,
          tvBeian);
    }
    // Reached only via a break; id here is the ID that findChildViewById did not find under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
