/*
 * Binds the item_more_file_share layout: a FrameLayout root with two required ImageView children,
 * image and imageSelect. inflate builds the tree and calls bind, which fails with the missing
 * view's resource name if either child is absent.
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

public final class ItemMoreFileShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageSelect;

  /**
   * Only three views are held: the root serves as rootView, and there is no separate child
   * container as in the detail item.
   */
  private ItemMoreFileShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageSelect) {
    this.rootView = rootView;
    this.image = image;
    this.imageSelect = imageSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.item_more_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFileShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // image is checked before imageSelect; if both are missing, the message names image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      return new ItemMoreFileShareBinding((FrameLayout) rootView, image, imageSelect);
    }
    // getResourceName renders the int id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
