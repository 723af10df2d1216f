/*
 * Binds the ten required views of the activity_id_card_preview layout to public final fields,
 * including a nested LinearLayout, a FrameLayout, buttons, text and several ImageViews. Both
 * inflate overloads only create views and call bind. bind checks each id in turn and throws naming
 * the first missing one, so a constructed binding has every field set.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityIdCardPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageIdCardBack;

  @NonNull
  public final ImageView imageIdCardPositive;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final FrameLayout markRootView;

  @NonNull
  public final TextView textAddMarker;

  @NonNull
  public final TextView textCrop;

  @NonNull
  public final TextView textFilter;

  private ActivityIdCardPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnSave, @NonNull ImageView imageBack, @NonNull ImageView imageIdCardBack,
      @NonNull ImageView imageIdCardPositive, @NonNull ImageView imageShare,
      @NonNull FrameLayout markRootView, @NonNull TextView textAddMarker,
      @NonNull TextView textCrop, @NonNull TextView textFilter) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnSave = btnSave;
    this.imageBack = imageBack;
    this.imageIdCardBack = imageIdCardBack;
    this.imageIdCardPositive = imageIdCardPositive;
    this.imageShare = imageShare;
    this.markRootView = markRootView;
    this.textAddMarker = textAddMarker;
    this.textCrop = textCrop;
    this.textFilter = textFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent, while
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_id_card_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // The order of these ten lookups decides which id is reported when several views are
      // missing.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      // The lookup result is cast to Button, so a view of another class under this id throws
      // ClassCastException.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_id_card_back;
      ImageView imageIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCardBack == null) {
        break missingId;
      }

      id = R.id.image_id_card_positive;
      ImageView imageIdCardPositive = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCardPositive == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.mark_root_view;
      // The lookup result is cast to FrameLayout, so the view with this id must be a FrameLayout
      // or a subclass of it.
      FrameLayout markRootView = ViewBindings.findChildViewById(rootView, id);
      if (markRootView == null) {
        break missingId;
      }

      id = R.id.text_add_marker;
      TextView textAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (textAddMarker == null) {
        break missingId;
      }

      id = R.id.text_crop;
      TextView textCrop = ViewBindings.findChildViewById(rootView, id);
      if (textCrop == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; the arguments follow the constructor's
      // parameter order.
      return new ActivityIdCardPreviewBinding((LinearLayout) rootView, bottom, btnSave, imageBack,
          imageIdCardBack, imageIdCardPositive, imageShare, markRootView, textAddMarker, textCrop,
          textFilter);
    }
    // getResourceName gives package:id/name, so the message ends in something like id/text_crop.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so callers of inflate get it too and receive no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
