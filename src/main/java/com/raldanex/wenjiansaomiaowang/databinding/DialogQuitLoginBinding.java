/*
 * Inflates or wraps the dialog_quit_login layout and keeps its LinearLayout root with two Buttons,
 * cancel and confirm. The inflate overloads hand the root to bind, which resolves both Buttons and
 * is the only place an instance is built.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogQuitLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  private DialogQuitLoginBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added at most once, by addView below.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_quit_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitLoginBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      // The generic lookup is cast to the Button this variable expects, so a view with ID cancel
      // of another type fails here with ClassCastException.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      return new DialogQuitLoginBinding((LinearLayout) rootView, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
