/*
 * Inflates or wraps the dialog_share_more_file layout and keeps its LinearLayout root with seven
 * children: an ImageView, a RecyclerView, two LinearLayouts and three TextViews. Both inflate
 * overloads pass the inflated root to bind, which finds each child in field order and builds the
 * binding only when all seven are present. The fields are final and public, set once by the
 * private constructor.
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

public final class DialogShareMoreFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCloseDialog;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout sharePdf;

  @NonNull
  public final LinearLayout sharePicture;

  @NonNull
  public final TextView shareSaveToGallery;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textSelectNum;

  private DialogShareMoreFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCloseDialog, @NonNull RecyclerView recycler,
      @NonNull LinearLayout sharePdf, @NonNull LinearLayout sharePicture,
      @NonNull TextView shareSaveToGallery, @NonNull TextView textSelectAll,
      @NonNull TextView textSelectNum) {
    this.rootView = rootView;
    this.imageCloseDialog = imageCloseDialog;
    this.recycler = recycler;
    this.sharePdf = sharePdf;
    this.sharePicture = sharePicture;
    this.shareSaveToGallery = shareSaveToGallery;
    this.textSelectAll = textSelectAll;
    this.textSelectNum = textSelectNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareMoreFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root; the caller places getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMoreFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is acted on by addView below, never by the inflater, so the root is added at
    // most once. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_more_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareMoreFileBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.image_close_dialog;
      ImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Finding the RecyclerView does not configure it; any adapter or layout manager is set by
      // the code using this binding.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.share_pdf;
      LinearLayout sharePdf = ViewBindings.findChildViewById(rootView, id);
      if (sharePdf == null) {
        break missingId;
      }

      id = R.id.share_picture;
      LinearLayout sharePicture = ViewBindings.findChildViewById(rootView, id);
      if (sharePicture == null) {
        break missingId;
      }

      id = R.id.share_save_to_gallery;
      TextView shareSaveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (shareSaveToGallery == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      // A missing text_select_all stops the search before text_select_num is checked, so the
      // message never lists more than one ID.
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_select_num;
      TextView textSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (textSelectNum == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; by here all seven children are non-null.
      return new DialogShareMoreFileBinding((LinearLayout) rootView, imageCloseDialog, recycler,
          sharePdf, sharePicture, shareSaveToGallery, textSelectAll, textSelectNum);
    }
    // id is definitely assigned on every break path. getResourceName maps it to a readable name,
    // which follows the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
