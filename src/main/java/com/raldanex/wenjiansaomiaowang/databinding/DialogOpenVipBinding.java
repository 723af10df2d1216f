/*
 * Binds the dialog_open_vip layout, a LinearLayout root with an open Button, a close ImageView and
 * two TextViews, to final typed fields. Both inflate overloads create the tree and pass it to
 * bind, which looks up the four children in field order and alone calls the private constructor,
 * so an instance exists only when every child was found. getRoot returns the root given to bind,
 * ready to set as dialog content.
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

public final class DialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenVip;

  @NonNull
  public final ImageView imageCloseDialog;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textOpenVip;

  private DialogOpenVipBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenVip,
      @NonNull ImageView imageCloseDialog, @NonNull TextView textFree,
      @NonNull TextView textOpenVip) {
    this.rootView = rootView;
    this.btnOpenVip = btnOpenVip;
    this.imageCloseDialog = imageCloseDialog;
    this.textFree = textFree;
    this.textOpenVip = textOpenVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding later keeps the parent's layout params while the flag decides
    // attachment; true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null: if btn_open_vip and
      // image_close_dialog exist but text_free does not, id is R.id.text_free and text_open_vip is
      // never searched.
      id = R.id.btn_open_vip;
      Button btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.image_close_dialog;
      // The result is assigned to ImageView, so a same-id view of another class throws
      // ClassCastException.
      ImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.text_free;
      TextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.text_open_vip;
      TextView textOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (textOpenVip == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogOpenVipBinding((LinearLayout) rootView, btnOpenVip, imageCloseDialog,
          textFree, textOpenVip);
    }
    // Only a break reaches here, so id holds the failing id, reported as its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
