/*
 * Binds the dialog_contact_service layout to typed fields: the LinearLayout root, an
 * imageCloseDialog ImageView and two TextViews, textQq and textWechat. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the three ids in that order and builds
 * the binding only when all are present, so callers never see a null field.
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

public final class DialogContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCloseDialog;

  @NonNull
  public final TextView textQq;

  @NonNull
  public final TextView textWechat;

  private DialogContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCloseDialog, @NonNull TextView textQq, @NonNull TextView textWechat) {
    this.rootView = rootView;
    this.imageCloseDialog = imageCloseDialog;
    this.textQq = textQq;
    this.textWechat = textWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no LayoutParams from its
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only LayoutParams creation; attaching happens by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactServiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.image_close_dialog;
      ImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.text_qq;
      TextView textQq = ViewBindings.findChildViewById(rootView, id);
      if (textQq == null) {
        break missingId;
      }

      id = R.id.text_wechat;
      TextView textWechat = ViewBindings.findChildViewById(rootView, id);
      if (textWechat == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException.
      return new DialogContactServiceBinding((LinearLayout) rootView, imageCloseDialog, textQq,
          textWechat);
    }
    // With only text_wechat missing, id holds R.id.text_wechat and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
