/*
 * Gives typed access to the activity_file_scan_result layout: a FileResultBottomView plus several
 * ImageViews under a LinearLayout root. bind resolves each required view once; inflate only builds
 * the tree and defers to bind, so a binding exists only when all views were found.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.FileResultBottomView;

public final class ActivityFileScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FileResultBottomView bottomView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageShare;

  private ActivityFileScanResultBinding(@NonNull LinearLayout rootView,
      @NonNull FileResultBottomView bottomView, @NonNull ImageView imageBack,
      @NonNull ImageView imageFilter, @NonNull ImageView imagePicture,
      @NonNull ImageView imageShare) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imageBack = imageBack;
    this.imageFilter = imageFilter;
    this.imagePicture = imagePicture;
    this.imageShare = imageShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static ActivityFileScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root rather than parent, while
    // parent still shapes the layout params; the attach is done by addView below.
    View root = inflater.inflate(R.layout.activity_file_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileScanResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      // This view is checked first, so if it is absent its id is the one reported, even when later
      // views are missing too.
      id = R.id.bottom_view;
      // The lookup result is cast to FileResultBottomView, so the layout must use that class for
      // this id or a ClassCastException follows.
      FileResultBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      return new ActivityFileScanResultBinding((LinearLayout) rootView, bottomView, imageBack,
          imageFilter, imagePicture, imageShare);
    }
    // getResourceName gives package:id/name, so the message ends in something like
    // id/image_filter.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
