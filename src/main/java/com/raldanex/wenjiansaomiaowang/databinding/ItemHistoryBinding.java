/*
 * Binds the item_history layout: six child views under a LinearLayout root, plus the root again as
 * the rootView field. inflate builds the tree and hands it to bind, which looks the children up in
 * order and returns a complete binding or throws naming the first missing id.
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

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public rootView field refers to the same object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textFileName;

  @NonNull
  public final TextView textPageNum;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textType;

  /**
   * Typed as plain View, so bind accepts any view class carrying the view_place id.
   */
  @NonNull
  public final View viewPlace;

  /**
   * Private; only bind builds instances, passing the root twice, once as root and once as
   * rootView.
   */
  private ItemHistoryBinding(@NonNull LinearLayout root, @NonNull ImageView imagePicture,
      @NonNull ImageView imageSelect, @NonNull LinearLayout rootView,
      @NonNull TextView textFileName, @NonNull TextView textPageNum, @NonNull TextView textTime,
      @NonNull TextView textType, @NonNull View viewPlace) {
    this.root = root;
    this.imagePicture = imagePicture;
    this.imageSelect = imageSelect;
    this.rootView = rootView;
    this.textFileName = textFileName;
    this.textPageNum = textPageNum;
    this.textTime = textTime;
    this.textType = textType;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's own root rather than the parent; the
    // addView below attaches it when asked and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks it up and breaks on null; for example, if text_time is the first
    // view missing, id is R.id.text_time when control leaves the block.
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

      // The cast sits between lookups: a root that is not a LinearLayout passes the two image
      // checks, then throws ClassCastException here before any TextView is sought.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      id = R.id.text_page_num;
      TextView textPageNum = ViewBindings.findChildViewById(rootView, id);
      if (textPageNum == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPlace == null) {
        break missingId;
      }

      return new ItemHistoryBinding((LinearLayout) rootView, imagePicture, imageSelect, rootView1,
          textFileName, textPageNum, textTime, textType, viewPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
