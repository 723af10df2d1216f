/*
 * Gives typed access to the nine child views of the activity_trans_action_result layout under its
 * LinearLayout root: one Button, two EditTexts, three ImageViews and three TextViews. Either
 * inflate overload inflates that layout and delegates to bind, so the views reach a binding only
 * after every id has been found. bind checks the ids in a fixed order and throws on the first
 * absent one, which leaves no null field in a returned instance. getRoot exposes the root for
 * setContentView or a container.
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

public final class ActivityTransActionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editResult;

  @NonNull
  public final EditText editTrans;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textSourceLanguage;

  @NonNull
  public final TextView textTargetLanguage;

  private ActivityTransActionResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText editResult, @NonNull EditText editTrans, @NonNull ImageView imageBack,
      @NonNull ImageView imagePicture, @NonNull ImageView imageShare, @NonNull TextView textCopy,
      @NonNull TextView textSourceLanguage, @NonNull TextView textTargetLanguage) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editResult = editResult;
    this.editTrans = editTrans;
    this.imageBack = imageBack;
    this.imagePicture = imagePicture;
    this.imageShare = imageShare;
    this.textCopy = textCopy;
    this.textSourceLanguage = textSourceLanguage;
    this.textTargetLanguage = textTargetLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransActionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_* attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransActionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trans_action_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransActionResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so only the first absent id is reported: if both edit_trans and
    // text_copy are missing, the exception names edit_trans.
    missingId: {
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

      id = R.id.edit_trans;
      EditText editTrans = ViewBindings.findChildViewById(rootView, id);
      if (editTrans == null) {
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

      id = R.id.text_copy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_source_language;
      TextView textSourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSourceLanguage == null) {
        break missingId;
      }

      id = R.id.text_target_language;
      TextView textTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textTargetLanguage == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a LinearLayout, even though all
      // children were found.
      return new ActivityTransActionResultBinding((LinearLayout) rootView, btnSave, editResult,
          editTrans, imageBack, imagePicture, imageShare, textCopy, textSourceLanguage,
          textTargetLanguage);
    }
    // getResourceName returns the id in package:type/entry form, for example ending in
    // id/text_target_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
