/*
 * Inflates or wraps the dialog_select_move_dir layout and keeps its LinearLayout root with an
 * ImageView, a RecyclerView and two TextViews. Both inflate overloads end in bind, which resolves
 * the four children in field order and is the sole caller of the private constructor. Holders of
 * an instance can read every public field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogSelectMoveDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textConfirm;

  private DialogSelectMoveDirBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBack,
      @NonNull RecyclerView recycler, @NonNull TextView textCancel, @NonNull TextView textConfirm) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recycler = recycler;
    this.textCancel = textCancel;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMoveDirBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and nothing is
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMoveDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_move_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMoveDirBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // whoever uses this binding.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      // If both text_cancel and text_confirm are absent, the exception names text_cancel, since it
      // is looked up first.
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      return new DialogSelectMoveDirBinding((LinearLayout) rootView, imageBack, recycler, textCancel,
          textConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
