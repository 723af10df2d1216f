/*
 * Binds the dialog_folder_update layout, a LinearLayout root with four TextViews, including one
 * for a folder name and three actions, to final typed fields. The inflate overloads build the tree
 * and hand it to bind, which looks up all four children in field order and alone calls the private
 * constructor. A binding is produced only when every child is present; getRoot returns the root it
 * was bound to.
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

public final class DialogFolderUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textFolderName;

  @NonNull
  public final TextView textReName;

  private DialogFolderUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textDelete, @NonNull TextView textFolderName, @NonNull TextView textReName) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textFolderName = textFolderName;
    this.textReName = textReName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent layout params and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the addView below runs only on request; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_folder_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderUpdateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id names the failed one: if the
      // first three exist and text_re_name does not, the message names text_re_name.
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

      id = R.id.text_folder_name;
      TextView textFolderName = ViewBindings.findChildViewById(rootView, id);
      if (textFolderName == null) {
        break missingId;
      }

      id = R.id.text_re_name;
      TextView textReName = ViewBindings.findChildViewById(rootView, id);
      if (textReName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogFolderUpdateBinding((LinearLayout) rootView, textCancel, textDelete,
          textFolderName, textReName);
    }
    // Reached only by a break, so the exception always carries the resource name of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
