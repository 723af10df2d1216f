/*
 * Gives typed access to the views of the layout_main_bottom layout: a LinearLayout root with ten
 * named children, among them a CameraTyeIndicator, a HorizontalScrollView and two RecyclerViews.
 * The inflate methods inflate that layout and pass the root to bind, and bind can also wrap an
 * existing tree. bind resolves all ten ids and builds an instance only when none is missing.
 * Fields are public final and set once in the private constructor, which only bind calls.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.CameraTyeIndicator;

public final class LayoutMainBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CameraTyeIndicator, so the view under the cameraIndicator id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CameraTyeIndicator cameraIndicator;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageDir;

  @NonNull
  public final ImageView imageGallery;

  @NonNull
  public final ImageView imageSelectPicture;

  @NonNull
  public final ImageView imageTakePhoto;

  @NonNull
  public final RecyclerView recycler;

  /**
   * recycler and recyclerResult share the RecyclerView type, so they are told apart only by their
   * ids, recycler and recycler_result.
   */
  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final TextView textMoreFile;

  private LayoutMainBottomBinding(@NonNull LinearLayout rootView,
      @NonNull CameraTyeIndicator cameraIndicator,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageDelete,
      @NonNull ImageView imageDir, @NonNull ImageView imageGallery,
      @NonNull ImageView imageSelectPicture, @NonNull ImageView imageTakePhoto,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerResult,
      @NonNull TextView textMoreFile) {
    this.rootView = rootView;
    this.cameraIndicator = cameraIndicator;
    this.horizontalScrollView = horizontalScrollView;
    this.imageDelete = imageDelete;
    this.imageDir = imageDir;
    this.imageGallery = imageGallery;
    this.imageSelectPicture = imageSelectPicture;
    this.imageTakePhoto = imageTakePhoto;
    this.recycler = recycler;
    this.recyclerResult = recyclerResult;
    this.textMoreFile = textMoreFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller is left to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as the attach flag, and attaching is done by hand below. A null
    // parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The view ids mix styles (imageDelete, image_select_picture, text_more_File), and each lookup
    // must use the id exactly as the layout spells it. On the first null, id keeps that view's id
    // and control skips the constructor.
    missingId: {
      id = R.id.cameraIndicator;
      // findChildViewById takes its type from the variable, so a view of the wrong class under
      // this id throws ClassCastException on assignment instead of returning null.
      CameraTyeIndicator cameraIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cameraIndicator == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.imageDir;
      ImageView imageDir = ViewBindings.findChildViewById(rootView, id);
      if (imageDir == null) {
        break missingId;
      }

      id = R.id.imageGallery;
      ImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.image_select_picture;
      ImageView imageSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectPicture == null) {
        break missingId;
      }

      id = R.id.imageTakePhoto;
      ImageView imageTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageTakePhoto == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_result;
      RecyclerView recyclerResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerResult == null) {
        break missingId;
      }

      // The id keeps the capital F of text_more_File, while the field is named textMoreFile.
      id = R.id.text_more_File;
      TextView textMoreFile = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFile == null) {
        break missingId;
      }

      return new LayoutMainBottomBinding((LinearLayout) rootView, cameraIndicator,
          horizontalScrollView, imageDelete, imageDir, imageGallery, imageSelectPicture,
          imageTakePhoto, recycler, recyclerResult, textMoreFile);
    }
    // For a missing recycler_result, for example, id is R.id.recycler_result at this point and the
    // message ends with its resource name in package:id/recycler_result form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
