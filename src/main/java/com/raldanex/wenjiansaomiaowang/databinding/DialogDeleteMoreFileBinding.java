/*
 * Binds the dialog_delete_more_file layout, a LinearLayout root with three TextViews, to typed
 * final fields so callers skip repeated view lookups. Either inflate overload builds the view tree
 * and passes it to bind, which resolves each child once and is the only caller of the private
 * constructor. getRoot then hands back that same root for placing in a dialog or container.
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

public final class DialogDeleteMoreFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textReTake;

  private DialogDeleteMoreFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textDelete, @NonNull TextView textReTake) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textReTake = textReTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMoreFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the new view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMoreFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards lets the parent supply layout params while
    // attaching follows the flag alone; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_more_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMoreFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Lookups run in field order: if text_cancel is found but text_delete is not, id still holds
      // R.id.text_delete at the break, so the message names text_delete.
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_re_take;
      TextView textReTake = ViewBindings.findChildViewById(rootView, id);
      if (textReTake == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogDeleteMoreFileBinding((LinearLayout) rootView, textCancel, textDelete,
          textReTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
