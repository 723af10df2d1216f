/*
 * Binds the item_dir layout: two ImageViews and a TextView found under a LinearLayout root.
 * inflate builds the tree and passes it to bind, which fills every field or throws naming the
 * first missing id.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ItemDirBinding implements ViewBinding {
  /**
   * Returned by getRoot; refers to the same LinearLayout as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageFolder;

  @NonNull
  public final ImageView imageSelect;

  /**
   * Not looked up by id: bind fills it by casting the root it received, so it equals root and a
   * caller can use either.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textDirName;

  private ItemDirBinding(@NonNull LinearLayout root, @NonNull ImageView imageFolder,
      @NonNull ImageView imageSelect, @NonNull LinearLayout rootView,
      @NonNull TextView textDirName) {
    this.root = root;
    this.imageFolder = imageFolder;
    this.imageSelect = imageSelect;
    this.rootView = rootView;
    this.textDirName = textDirName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_folder;
      ImageView imageFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageFolder == null) {
        break missingId;
      }

      id = R.id.image_select;
      ImageView imageSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageSelect == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before text_dir_name is checked; a missing image_folder or image_select
      // is still reported first.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.text_dir_name;
      TextView textDirName = ViewBindings.findChildViewById(rootView, id);
      if (textDirName == null) {
        break missingId;
      }

      return new ItemDirBinding((LinearLayout) rootView, imageFolder, imageSelect, rootView1,
          textDirName);
    }
    // id still holds the failing lookup's id, for example R.id.text_dir_name when only that view
    // is missing, and getResourceName expands it to its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
