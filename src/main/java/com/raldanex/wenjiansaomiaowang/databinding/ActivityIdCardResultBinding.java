/*
 * Gives typed access to the views of the activity_id_card_result layout: a LinearLayout root plus
 * three ImageViews. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up each child by id and either returns a binding whose fields are all non-null or throws.
 * getRoot hands back the root for setContentView or for adding to a container.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityIdCardResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageIdCardResult;

  @NonNull
  public final ImageView imageShare;

  private ActivityIdCardResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageIdCardResult,
      @NonNull ImageView imageShare) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageIdCardResult = imageIdCardResult;
    this.imageShare = imageShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build LayoutParams, and attaching is done by hand below, so
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_id_card_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_id_card_result;
      ImageView imageIdCardResult = ViewBindings.findChildViewById(rootView, id);
      if (imageIdCardResult == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      return new ActivityIdCardResultBinding((LinearLayout) rootView, imageBack,
          imageIdCardResult, imageShare);
    }
    // Example: if image_id_card_result is absent, id still holds that value and the message names
    // it in the form package:id/image_id_card_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
