/*
 * Inflates or wraps the dialog_share layout and keeps its LinearLayout root with an ImageView,
 * three LinearLayouts and a TextView. Both inflate overloads hand the root to bind, which looks up
 * the five children one by one. It either builds the binding with all of them or throws, naming
 * the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCloseDialog;

  @NonNull
  public final LinearLayout shareExcel;

  @NonNull
  public final LinearLayout sharePdf;

  @NonNull
  public final LinearLayout sharePicture;

  @NonNull
  public final TextView shareSaveToGallery;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCloseDialog,
      @NonNull LinearLayout shareExcel, @NonNull LinearLayout sharePdf,
      @NonNull LinearLayout sharePicture, @NonNull TextView shareSaveToGallery) {
    this.rootView = rootView;
    this.imageCloseDialog = imageCloseDialog;
    this.shareExcel = shareExcel;
    this.sharePdf = sharePdf;
    this.sharePicture = sharePicture;
    this.shareSaveToGallery = shareSaveToGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the layout's root element has no container
    // to resolve its layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so it happens at most once. Passing attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.image_close_dialog;
      ImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.share_excel;
      // The three share entries are typed LinearLayout, so each ID must point at a LinearLayout or
      // the assignment throws ClassCastException.
      LinearLayout shareExcel = ViewBindings.findChildViewById(rootView, id);
      if (shareExcel == null) {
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

      // rootView itself is cast, so the layout's root element must be a LinearLayout as well.
      return new DialogShareBinding((LinearLayout) rootView, imageCloseDialog, shareExcel, sharePdf,
          sharePicture, shareSaveToGallery);
    }
    // Reached only by a break, when id holds the first missing ID: for example share_pdf when
    // share_pdf and share_picture are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
