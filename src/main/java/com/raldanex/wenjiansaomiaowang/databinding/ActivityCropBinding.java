/*
 * Binds the crop screen layout: a LinearLayout root containing a CropImageView from the
 * smartcropper library, a next-step button, a back image and two text views. The inflate overloads
 * produce the tree and hand it to bind. bind checks each id in turn and builds the holder only if
 * every view exists. Otherwise it reports the first missing id in a NullPointerException.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnNextStep;

  /**
   * Typed as the library's CropImageView, so the element with id crop_img must be that class or a
   * subclass. Otherwise the generic findChildViewById result fails with a ClassCastException at
   * assignment.
   */
  @NonNull
  public final CropImageView cropImg;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTurnLeft;

  @NonNull
  public final TextView textTurnRight;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnNextStep, @NonNull CropImageView cropImg, @NonNull ImageView imageBack,
      @NonNull TextView textTurnLeft, @NonNull TextView textTurnRight) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnNextStep = btnNextStep;
    this.cropImg = cropImg;
    this.imageBack = imageBack;
    this.textTurnLeft = textTurnLeft;
    this.textTurnRight = textTurnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the code after this block, so lookups after the first missing
    // view are not performed.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.crop_img;
      CropImageView cropImg = ViewBindings.findChildViewById(rootView, id);
      if (cropImg == null) {
        break missingId;
      }

      // This lookup uses the camelCase id imageBack, unlike image_back in the other bindings, so
      // the layout must declare exactly that id.
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_turn_left;
      TextView textTurnLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTurnLeft == null) {
        break missingId;
      }

      id = R.id.text_turn_right;
      TextView textTurnRight = ViewBindings.findChildViewById(rootView, id);
      if (textTurnRight == null) {
        break missingId;
      }

      // bind must receive a LinearLayout root, or this cast throws a ClassCastException.
      return new ActivityCropBinding((LinearLayout) rootView, bottom, btnNextStep, cropImg,
          imageBack, textTurnLeft, textTurnRight);
    }
    // The id left over from the failed lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
