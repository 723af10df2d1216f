/*
 * Binds the distinguish-result screen: a LinearLayout root holding ten children, made up of one
 * EditText, three image views, two nested LinearLayouts, three text views and a save button. The
 * inflate overloads inflate R.layout.activity_distinguish_result and delegate to bind. bind looks
 * up each child by id in field order. It returns a fully populated holder or throws naming the
 * first id it could not find.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityDistinguishResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSave;

  /**
   * Only the view reference is stored. The text it shows is not captured at bind time, so reading
   * it later gives the current contents.
   */
  @NonNull
  public final EditText editResult;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageShare;

  /**
   * A nested LinearLayout looked up by id like any leaf view, so it must carry id linear_info in
   * the layout.
   */
  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textFullScreen;

  @NonNull
  public final TextView textTrans;

  private ActivityDistinguishResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottom, @NonNull Button btnSave, @NonNull EditText editResult,
      @NonNull ImageView imageBack, @NonNull ImageView imagePicture, @NonNull ImageView imageShare,
      @NonNull LinearLayout linearInfo, @NonNull TextView textCopy,
      @NonNull TextView textFullScreen, @NonNull TextView textTrans) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnSave = btnSave;
    this.editResult = editResult;
    this.imageBack = imageBack;
    this.imagePicture = imagePicture;
    this.imageShare = imageShare;
    this.linearInfo = linearInfo;
    this.textCopy = textCopy;
    this.textFullScreen = textFullScreen;
    this.textTrans = textTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistinguishResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root without container layout params. Pass a
    // parent through the other overload when those are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistinguishResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout's own root. When
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_distinguish_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistinguishResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block makes every failed lookup jump straight past the constructor call. For
    // example, a missing edit_result stops the search before image_back is looked up.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_result;
      EditText editResult = ViewBindings.findChildViewById(rootView, id);
      if (editResult == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_full_screen;
      TextView textFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (textFullScreen == null) {
        break missingId;
      }

      id = R.id.text_trans;
      TextView textTrans = ViewBindings.findChildViewById(rootView, id);
      if (textTrans == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws a ClassCastException
      // even though all ten lookups succeeded.
      return new ActivityDistinguishResultBinding((LinearLayout) rootView, bottom, btnSave,
          editResult, imageBack, imagePicture, imageShare, linearInfo, textCopy, textFullScreen,
          textTrans);
    }
    // getResourceName converts the last assigned id into its full name. An id absent from the
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
