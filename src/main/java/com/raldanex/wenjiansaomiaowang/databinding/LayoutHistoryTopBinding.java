/*
 * Gives typed access to the views of the layout_history_top layout: a LinearLayout root holding
 * ten named children. inflate inflates that layout and hands the root to bind, which can also take
 * a tree inflated elsewhere. bind checks all ten ids in a fixed order and builds an instance only
 * when every one is found, so no field is ever null. The root is kept private and returned by
 * getRoot.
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

public final class LayoutHistoryTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * historyNormal and historySelect are both FrameLayouts, so if the layout gave them each other's
   * ids bind would still succeed; only the id, not the type, tells them apart.
   */
  @NonNull
  public final FrameLayout historyNormal;

  @NonNull
  public final FrameLayout historySelect;

  @NonNull
  public final ImageView imageAddFolder;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textCancelSelect;

  @NonNull
  public final TextView textDirName;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSelectCameraType;

  @NonNull
  public final TextView textSelectFile;

  @NonNull
  public final TextView textSelectNum;

  private LayoutHistoryTopBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout historyNormal, @NonNull FrameLayout historySelect,
      @NonNull ImageView imageAddFolder, @NonNull ImageView imageBack,
      @NonNull TextView textCancelSelect, @NonNull TextView textDirName,
      @NonNull TextView textSelectAll, @NonNull TextView textSelectCameraType,
      @NonNull TextView textSelectFile, @NonNull TextView textSelectNum) {
    this.rootView = rootView;
    this.historyNormal = historyNormal;
    this.historySelect = historySelect;
    this.imageAddFolder = imageAddFolder;
    this.imageBack = imageBack;
    this.textCancelSelect = textCancelSelect;
    this.textDirName = textDirName;
    this.textSelectAll = textSelectAll;
    this.textSelectCameraType = textSelectCameraType;
    this.textSelectFile = textSelectFile;
    this.textSelectNum = textSelectNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false: the root comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout params here, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_history_top, parent, false);
    // parent is dereferenced when attachToParent is true, so that combination needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the error code with id naming the view that was
    // not found. The ten checks run in field order, so an absent history_normal is reported before
    // any later gap.
    missingId: {
      id = R.id.history_normal;
      FrameLayout historyNormal = ViewBindings.findChildViewById(rootView, id);
      if (historyNormal == null) {
        break missingId;
      }

      id = R.id.history_select;
      FrameLayout historySelect = ViewBindings.findChildViewById(rootView, id);
      if (historySelect == null) {
        break missingId;
      }

      id = R.id.image_add_folder;
      ImageView imageAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (imageAddFolder == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_cancel_select;
      TextView textCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (textCancelSelect == null) {
        break missingId;
      }

      id = R.id.text_dir_name;
      TextView textDirName = ViewBindings.findChildViewById(rootView, id);
      if (textDirName == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_select_camera_type;
      TextView textSelectCameraType = ViewBindings.findChildViewById(rootView, id);
      if (textSelectCameraType == null) {
        break missingId;
      }

      id = R.id.text_select_file;
      TextView textSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (textSelectFile == null) {
        break missingId;
      }

      id = R.id.text_select_num;
      TextView textSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (textSelectNum == null) {
        break missingId;
      }

      // Every local is non-null here. The root is cast to LinearLayout, so a root of another type
      // throws ClassCastException even when all ten children exist.
      return new LayoutHistoryTopBinding((LinearLayout) rootView, historyNormal, historySelect,
          imageAddFolder, imageBack, textCancelSelect, textDirName, textSelectAll,
          textSelectCameraType, textSelectFile, textSelectNum);
    }
    // Only reached through a break; the integer id is turned into its resource name so the message
    // reads as an id entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
