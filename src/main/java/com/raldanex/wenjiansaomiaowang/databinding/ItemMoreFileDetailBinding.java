/*
 * Binds the item_more_file_detail layout, whose LinearLayout root contains two ImageViews, a
 * FrameLayout and a TextView, all required. inflate creates the tree and delegates to bind. bind
 * resolves the four children by id in a fixed order and throws NullPointerException naming the
 * first id it cannot find.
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

public final class ItemMoreFileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textNum;

  /**
   * Unlike the bottom item binding, rootView here is a child FrameLayout found by R.id.root_view,
   * not the root itself; getRoot() returns the LinearLayout.
   */
  private ItemMoreFileDetailBinding(@NonNull LinearLayout root, @NonNull ImageView imagePicture,
      @NonNull ImageView imageSelect, @NonNull FrameLayout rootView, @NonNull TextView textNum) {
    this.root = root;
    this.imagePicture = imagePicture;
    this.imageSelect = imageSelect;
    this.rootView = rootView;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMoreFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets default layout params; with a parent, params come from it,
    // and attachToParent true requires that parent is non-null.
    View root = inflater.inflate(R.layout.item_more_file_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFileDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local takes a trailing underscore because the parameter already uses the name
      // rootView.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ItemMoreFileDetailBinding((LinearLayout) rootView, imagePicture, imageSelect,
          rootView_, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
