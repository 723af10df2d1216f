/*
 * Binds the layout_camera_view layout, a FrameLayout root holding a CameraX PreviewView, a
 * FocusImageView and an ImageView. inflate produces the tree and delegates to bind. bind resolves
 * the three children by id and throws NullPointerException naming the first missing id, so a
 * binding always has every field set.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.FocusImageView;

public final class LayoutCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  /**
   * Typed as FocusImageView, so the element with this id in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final ImageView imageIdCard;

  private LayoutCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull FocusImageView focusView,
      @NonNull ImageView imageIdCard) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.focusView = focusView;
    this.imageIdCard = imageIdCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A lookup that returns a view of another class fails with ClassCastException on assignment,
      // not with the missing-id message.
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.imageIdCard;
      ImageView imageIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCard == null) {
        break missingId;
      }

      return new LayoutCameraViewBinding((FrameLayout) rootView, cameraPreviewView, focusView,
          imageIdCard);
    }
    // id still holds the last lookup attempted, for example R.id.focusView when the preview was
    // found but the focus view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
