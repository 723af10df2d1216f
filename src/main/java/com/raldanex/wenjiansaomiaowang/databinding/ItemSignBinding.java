/*
 * Binds the item_sign layout, a FrameLayout root holding two required ImageViews, imageDelete and
 * imageSign. It follows the same inflate-then-bind path as the other item bindings, with the root
 * exposed both through getRoot() and through the public rootView field.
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

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final FrameLayout rootView;

  /**
   * root and rootView are always the same instance, because bind hands the one FrameLayout in
   * twice.
   */
  private ItemSignBinding(@NonNull FrameLayout root, @NonNull ImageView imageDelete,
      @NonNull ImageView imageSign, @NonNull FrameLayout rootView) {
    this.root = root;
    this.imageDelete = imageDelete;
    this.imageSign = imageSign;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run image_delete, then image_sign; id keeps the last one tried, so the thrown
      // message names the first absent view.
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_sign;
      ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
      if (imageSign == null) {
        break missingId;
      }

      // There is no id lookup for the root; the cast throws ClassCastException for a root that is
      // not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new ItemSignBinding((FrameLayout) rootView, imageDelete, imageSign, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
