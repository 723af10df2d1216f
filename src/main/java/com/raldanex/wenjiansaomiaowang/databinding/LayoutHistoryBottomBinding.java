/*
 * Gives typed access to the views of the layout_history_bottom layout: a FrameLayout root holding
 * eight named children. Both inflate methods inflate that layout and end in bind, and bind can
 * also wrap a tree inflated elsewhere. bind looks up every child by id and calls the private
 * constructor only after all are found, so each instance holds all eight views non-null. Callers
 * read the children through the public final fields and the root through getRoot.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class LayoutHistoryBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomNormal;

  @NonNull
  public final LinearLayout bottomSelect;

  @NonNull
  public final ImageView gotoPhoto;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textExport;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textMove;

  @NonNull
  public final TextView textReNameFile;

  private LayoutHistoryBottomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomNormal, @NonNull LinearLayout bottomSelect,
      @NonNull ImageView gotoPhoto, @NonNull TextView textDelete, @NonNull TextView textExport,
      @NonNull TextView textInfo, @NonNull TextView textMove, @NonNull TextView textReNameFile) {
    this.rootView = rootView;
    this.bottomNormal = bottomNormal;
    this.bottomSelect = bottomSelect;
    this.gotoPhoto = gotoPhoto;
    this.textDelete = textDelete;
    this.textExport = textExport;
    this.textInfo = textInfo;
    this.textMove = textMove;
    this.textReNameFile = textReNameFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent is passed only so the root's
    // layout params are built for it. Attaching happens in the next step, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_history_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id. Lookups stop at
    // the first gap, so if text_delete and text_move are both absent the message names only
    // text_delete.
    missingId: {
      id = R.id.bottom_normal;
      FrameLayout bottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (bottomNormal == null) {
        break missingId;
      }

      id = R.id.bottom_select;
      LinearLayout bottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.goto_photo;
      ImageView gotoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (gotoPhoto == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_export;
      TextView textExport = ViewBindings.findChildViewById(rootView, id);
      if (textExport == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_move;
      TextView textMove = ViewBindings.findChildViewById(rootView, id);
      if (textMove == null) {
        break missingId;
      }

      id = R.id.text_re_name_file;
      TextView textReNameFile = ViewBindings.findChildViewById(rootView, id);
      if (textReNameFile == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other root type fails this cast with
      // ClassCastException instead of the missing-view error.
      return new LayoutHistoryBottomBinding((FrameLayout) rootView, bottomNormal, bottomSelect,
          gotoPhoto, textDelete, textExport, textInfo, textMove, textReNameFile);
    }
    // getResourceName turns the recorded integer id into its full name in package:id/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
