/*
 * Binds the dialog_exit_set_filter layout, a LinearLayout root with cancel and confirm TextViews,
 * to final typed fields. Both inflate overloads end in bind, which resolves each child once and
 * alone calls the private constructor, so a binding exists only when every child was found.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogExitSetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  private DialogExitSetFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textConfirm) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitSetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a container apply and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitSetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the following addView attaches only on request, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_set_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitSetFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Lookups follow field order, so with text_cancel missing the block exits at once and
      // text_confirm is never searched.
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogExitSetFilterBinding((LinearLayout) rootView, textCancel, textConfirm);
    }
    // id still holds the failed lookup's id, which getResourceName expands to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
