/*
 * Binds the activity_main layout to typed references for its root and five custom child widgets.
 * inflate builds the view tree from that layout and passes its root to bind. bind resolves each
 * child by id and returns a binding only if all of them are found; otherwise it throws. Callers
 * use getRoot as the content view and reach the camera, overlay, bottom and toolbar widgets
 * through the public final fields.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.BoundingBoxView;
import com.raldanex.wenjiansaomiaowang.widget.CameraView;
import com.raldanex.wenjiansaomiaowang.widget.CameraVipView;
import com.raldanex.wenjiansaomiaowang.widget.MainBottomView;
import com.raldanex.wenjiansaomiaowang.widget.MainTopView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainBottomView bottom;

  @NonNull
  public final BoundingBoxView boundingBoxView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CameraVipView cameraVipView;

  @NonNull
  public final MainTopView mainToolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MainBottomView bottom,
      @NonNull BoundingBoxView boundingBoxView, @NonNull CameraView cameraView,
      @NonNull CameraVipView cameraVipView, @NonNull MainTopView mainToolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.boundingBoxView = boundingBoxView;
    this.cameraView = cameraView;
    this.cameraVipView = cameraVipView;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params suited to that container,
    // while false defers attachment so the call returns the layout's own root, not the parent, for
    // bind to work on.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found. Lookups run in field order, so only the first absent view is reported, even if
    // several are absent.
    missingId: {
      id = R.id.bottom;
      MainBottomView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.boundingBoxView;
      BoundingBoxView boundingBoxView = ViewBindings.findChildViewById(rootView, id);
      if (boundingBoxView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cameraVipView;
      CameraVipView cameraVipView = ViewBindings.findChildViewById(rootView, id);
      if (cameraVipView == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainTopView mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottom, boundingBoxView,
          cameraView, cameraVipView, mainToolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a failed
    // cameraView lookup gives a message ending in id/cameraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
