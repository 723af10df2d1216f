/*
 * Binds the item_add_marker layout: a FrameLayout root holding a frame_marker FrameLayout, a
 * CropImageView from the smartcropper library and a TextView. inflate creates the tree and passes
 * it to bind, which fills all three fields or throws naming the first missing id.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ItemAddMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameMarker;

  @NonNull
  public final CropImageView imagePicture;

  @NonNull
  public final TextView textNum;

  private ItemAddMarkerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameMarker,
      @NonNull CropImageView imagePicture, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.frameMarker = frameMarker;
    this.imagePicture = imagePicture;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout's own root, which bind requires;
    // the optional addView afterwards throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_add_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_marker;
      FrameLayout frameMarker = ViewBindings.findChildViewById(rootView, id);
      if (frameMarker == null) {
        break missingId;
      }

      id = R.id.image_picture;
      // The lookup result is cast to CropImageView, so a plain ImageView under image_picture
      // throws ClassCastException here instead of being reported as a missing id.
      CropImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes after the lookups, so a missing child is reported
      // before a wrong root type.
      return new ItemAddMarkerBinding((FrameLayout) rootView, frameMarker, imagePicture, textNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
