/*
 * Binds the retake-photo layout, holding typed references to twenty of its child views, two of
 * them the project's BoundingBoxView and CameraView widgets. inflate creates the tree and forwards
 * it to bind, which looks up each ID in turn and builds the holder only when every one is present,
 * so callers can use the fields without null checks. A missing view ends binding with an exception
 * naming its resource, and a view of the wrong class under an expected ID fails with a
 * ClassCastException during lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.BoundingBoxView;
import com.raldanex.wenjiansaomiaowang.widget.CameraView;

public final class ActivityReTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once by the constructor from a successful lookup in bind
   * and never changes afterwards.
   */
  @NonNull
  public final LinearLayout bottom;

  /**
   * Declared with the project's own widget type, so the view under boundingBoxView must be that
   * class or a subclass.
   */
  @NonNull
  public final BoundingBoxView boundingBoxView;

  /**
   * Likewise must be a CameraView; a plain View under this ID would fail the typed assignment in
   * bind.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FrameLayout frameContinueTake;

  @NonNull
  public final FrameLayout frameReTake;

  @NonNull
  public final ImageView imageBoundaryDetection;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageExit;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageGallery;

  @NonNull
  public final ImageView imageGalleryContinue;

  @NonNull
  public final ImageView imageSelectPicture;

  @NonNull
  public final ImageView imageTakePhoto;

  @NonNull
  public final ImageView imageTakePhotoContinue;

  @NonNull
  public final LinearLayout linearContinue;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textMoreFile;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleContinue;

  @NonNull
  public final LinearLayout top;

  /**
   * Takes the root plus twenty views in the same order bind finds them; private so no instance
   * exists with an unchecked field.
   */
  private ActivityReTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull BoundingBoxView boundingBoxView,
      @NonNull CameraView cameraView, @NonNull FrameLayout frameContinueTake,
      @NonNull FrameLayout frameReTake, @NonNull ImageView imageBoundaryDetection,
      @NonNull ImageView imageDelete, @NonNull ImageView imageExit, @NonNull ImageView imageFlash,
      @NonNull ImageView imageGallery, @NonNull ImageView imageGalleryContinue,
      @NonNull ImageView imageSelectPicture, @NonNull ImageView imageTakePhoto,
      @NonNull ImageView imageTakePhotoContinue, @NonNull LinearLayout linearContinue,
      @NonNull RecyclerView recycler, @NonNull TextView textMoreFile, @NonNull TextView textTitle,
      @NonNull TextView textTitleContinue, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.boundingBoxView = boundingBoxView;
    this.cameraView = cameraView;
    this.frameContinueTake = frameContinueTake;
    this.frameReTake = frameReTake;
    this.imageBoundaryDetection = imageBoundaryDetection;
    this.imageDelete = imageDelete;
    this.imageExit = imageExit;
    this.imageFlash = imageFlash;
    this.imageGallery = imageGallery;
    this.imageGalleryContinue = imageGalleryContinue;
    this.imageSelectPicture = imageSelectPicture;
    this.imageTakePhoto = imageTakePhoto;
    this.imageTakePhotoContinue = imageTakePhotoContinue;
    this.linearContinue = linearContinue;
    this.recycler = recycler;
    this.textMoreFile = textMoreFile;
    this.textTitle = textTitle;
    this.textTitleContinue = textTitleContinue;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when asked, so the method always
    // returns the layout root and not the parent, and a null parent with attachToParent true
    // throws on addView.
    View root = inflater.inflate(R.layout.activity_re_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReTakePhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, skipping
    // construction.
    missingId: {
      // IDs are checked in the order of the fields, so with both bottom and top absent only bottom
      // is reported.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.boundingBoxView;
      // The generic lookup's result is cast on assignment to the local's type; if the view under
      // this ID is not a BoundingBoxView, a ClassCastException is thrown here instead of the
      // missing-view exception.
      BoundingBoxView boundingBoxView = ViewBindings.findChildViewById(rootView, id);
      if (boundingBoxView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // Resource IDs map to fields by dropping underscores and capitalising the next letter, so
      // frame_continue_take becomes frameContinueTake, while camelCase IDs such as imageFlash keep
      // their name.
      id = R.id.frame_continue_take;
      FrameLayout frameContinueTake = ViewBindings.findChildViewById(rootView, id);
      if (frameContinueTake == null) {
        break missingId;
      }

      id = R.id.frame_re_take;
      FrameLayout frameReTake = ViewBindings.findChildViewById(rootView, id);
      if (frameReTake == null) {
        break missingId;
      }

      id = R.id.imageBoundaryDetection;
      ImageView imageBoundaryDetection = ViewBindings.findChildViewById(rootView, id);
      if (imageBoundaryDetection == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_exit;
      ImageView imageExit = ViewBindings.findChildViewById(rootView, id);
      if (imageExit == null) {
        break missingId;
      }

      id = R.id.imageFlash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_gallery;
      ImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.image_gallery_continue;
      ImageView imageGalleryContinue = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryContinue == null) {
        break missingId;
      }

      id = R.id.image_select_picture;
      ImageView imageSelectPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectPicture == null) {
        break missingId;
      }

      id = R.id.image_take_photo;
      ImageView imageTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageTakePhoto == null) {
        break missingId;
      }

      id = R.id.image_take_photo_continue;
      ImageView imageTakePhotoContinue = ViewBindings.findChildViewById(rootView, id);
      if (imageTakePhotoContinue == null) {
        break missingId;
      }

      id = R.id.linear_continue;
      LinearLayout linearContinue = ViewBindings.findChildViewById(rootView, id);
      if (linearContinue == null) {
        break missingId;
      }

      // The RecyclerView is only bound here; no adapter or layout manager is set by this class.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The ID text_more_File keeps its mixed case in the resource, yet the field is still
      // textMoreFile.
      id = R.id.text_more_File;
      TextView textMoreFile = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFile == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_continue;
      TextView textTitleContinue = ViewBindings.findChildViewById(rootView, id);
      if (textTitleContinue == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast on rootView throws
      // ClassCastException if the root is another layout type.
      return new ActivityReTakePhotoBinding((ConstraintLayout) rootView, bottom, boundingBoxView,
          cameraView, frameContinueTake, frameReTake, imageBoundaryDetection, imageDelete, imageExit,
          imageFlash, imageGallery, imageGalleryContinue, imageSelectPicture, imageTakePhoto,
          imageTakePhotoContinue, linearContinue, recycler, textMoreFile, textTitle,
          textTitleContinue, top);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
