/*
 * Binds the activity_vip_center layout to typed fields: a LinearLayout root, a FrameLayout named
 * container, two TextViews and an ImageView. The two inflate overloads inflate the layout and
 * funnel into bind. bind resolves the four ids in order and returns a binding only when all of
 * them are found, otherwise throwing with the name of the first missing one. getRoot returns the
 * root for setContentView or a parent.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView conversionCard;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView openVip;

  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView conversionCard, @NonNull ImageView imageBack, @NonNull TextView openVip) {
    this.rootView = rootView;
    this.container = container;
    this.conversionCard = conversionCard;
    this.imageBack = imageBack;
    this.openVip = openVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root gets no
    // LayoutParams from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // container is checked first, so if it and openVip are both missing, only container is named
      // in the exception.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.conversionCard;
      TextView conversionCard = ViewBindings.findChildViewById(rootView, id);
      if (conversionCard == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      // bind therefore requires a LinearLayout root, and another root type throws
      // ClassCastException.
      return new ActivityVipCenterBinding((LinearLayout) rootView, container, conversionCard,
          imageBack, openVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
