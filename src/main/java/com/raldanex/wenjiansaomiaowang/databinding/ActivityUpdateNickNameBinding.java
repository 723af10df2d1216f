/*
 * Binds the activity_update_nick_name layout to typed fields: the LinearLayout root, the clear and
 * imageBack ImageViews, a confirm TextView and a nickName EditText. inflate produces the views and
 * bind resolves them by id. Callers therefore get either a complete binding or a
 * NullPointerException naming the first missing id, and no instance has a null field.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityUpdateNickNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final EditText nickName;

  private ActivityUpdateNickNameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull TextView confirm, @NonNull ImageView imageBack, @NonNull EditText nickName) {
    this.rootView = rootView;
    this.clear = clear;
    this.confirm = confirm;
    this.imageBack = imageBack;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it without attaching,
    // and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_update_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNickNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.nickName;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // The root is cast, so bind accepts only a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityUpdateNickNameBinding((LinearLayout) rootView, clear, confirm, imageBack,
          nickName);
    }
    // id still holds the failed lookup, for example R.id.nickName when only nickName is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
