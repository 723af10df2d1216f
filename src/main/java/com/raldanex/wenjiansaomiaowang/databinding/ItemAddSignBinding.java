/*
 * Binds the item_add_sign layout, whose root is itself the single ImageView, so no child lookup is
 * needed.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldanex.wenjiansaomiaowang.R;

public final class ItemAddSignBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView imagePicture;

  private ItemAddSignBinding(@NonNull ImageView rootView, @NonNull ImageView imagePicture) {
    this.rootView = rootView;
    this.imagePicture = imagePicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSignBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based binders, the root is used directly, so a null root is rejected up
    // front with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be an ImageView, otherwise the cast throws ClassCastException.
    ImageView imagePicture = (ImageView) rootView;

    return new ItemAddSignBinding((ImageView) rootView, imagePicture);
  }
}
