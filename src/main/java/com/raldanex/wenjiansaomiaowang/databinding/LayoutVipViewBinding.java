/*
 * Wraps an inflated layout_vip_view layout: a Button, an ImageView and a TextView found under a
 * LinearLayout root, which is also exposed as the public field rootView. inflate creates the tree
 * and may add it to a parent, then bind resolves the three child ids and throws
 * NullPointerException naming the first one missing.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class LayoutVipViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it refers to the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView imageVipViewLogo;

  /**
   * Not looked up by id: bind fills it with the root itself, so it always refers to the same view
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textInfo;

  private LayoutVipViewBinding(@NonNull LinearLayout rootView_, @NonNull Button btnOpen,
      @NonNull ImageView imageVipViewLogo, @NonNull LinearLayout rootView,
      @NonNull TextView textInfo) {
    this.rootView_ = rootView_;
    this.btnOpen = btnOpen;
    this.imageVipViewLogo = imageVipViewLogo;
    this.rootView = rootView;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is not reassigned for the root_view step, so a failure at text_info still reports
    // text_info, and no failure can ever name root_view.
    missingId: {
      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.image_vip_view_logo;
      ImageView imageVipViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageVipViewLogo == null) {
        break missingId;
      }

      // The layout's root itself carries the root_view id.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The local rootView_ is the cast root and is passed as the public rootView argument, while
      // the first argument casts rootView again, so both fields refer to one view.
      return new LayoutVipViewBinding((LinearLayout) rootView, btnOpen, imageVipViewLogo, rootView_,
          textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
