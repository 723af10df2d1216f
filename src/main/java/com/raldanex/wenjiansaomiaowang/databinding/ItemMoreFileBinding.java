/*
 * Binds the item_more_file layout: two ImageViews under a FrameLayout root, which is also exposed
 * as the public rootView field. bind looks up image_delete then image_picture and throws naming
 * the first missing one; inflate builds the tree and delegates to bind.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ItemMoreFileBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as rootView.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final FrameLayout rootView;

  private ItemMoreFileBinding(@NonNull FrameLayout root, @NonNull ImageView imageDelete,
      @NonNull ImageView imagePicture, @NonNull FrameLayout rootView) {
    this.root = root;
    this.imageDelete = imageDelete;
    this.imagePicture = imagePicture;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoreFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's own root; the later addView throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_more_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      // Only reached after both lookups succeed, so a wrong root type is the sole remaining
      // failure, raised as ClassCastException.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ItemMoreFileBinding((FrameLayout) rootView, imageDelete, imagePicture, rootView1);
    }
    // id still holds the last attempted lookup, so the message names image_picture only when
    // image_delete was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
