/*
 * Wraps the add-sign screen layout. bind looks up thirteen child views by id, including the custom
 * StickerView, and stores them in final fields alongside the ConstraintLayout root. Both inflate
 * overloads inflate R.layout.activity_add_sign and pass the result to bind, so every path to an
 * instance goes through the same checks. A missing child stops binding with a NullPointerException
 * that names its resource, so a built instance has every field non-null.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.sign.imagetouch.StickerView;

public final class ActivityAddSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout framePicture;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageSwitcher imageSwitch;

  @NonNull
  public final ImageView imageViewPager;

  @NonNull
  public final RecyclerView recyclerSign;

  /**
   * Not the root: this is the LinearLayout child with id root_view, found inside the tree like the
   * other children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView textAddSign;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final FrameLayout top;

  private ActivityAddSignBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout bottom,
      @NonNull Button btnSave, @NonNull ConstraintLayout framePicture, @NonNull ImageView imageBack,
      @NonNull ImageSwitcher imageSwitch, @NonNull ImageView imageViewPager,
      @NonNull RecyclerView recyclerSign, @NonNull LinearLayout rootView,
      @NonNull StickerView stickerView, @NonNull TextView textAddSign, @NonNull TextView textNotice,
      @NonNull TextView textNum, @NonNull FrameLayout top) {
    this.rootLayout = rootLayout;
    this.bottom = bottom;
    this.btnSave = btnSave;
    this.framePicture = framePicture;
    this.imageBack = imageBack;
    this.imageSwitch = imageSwitch;
    this.imageViewPager = imageViewPager;
    this.recyclerSign = recyclerSign;
    this.rootView = rootView;
    this.stickerView = stickerView;
    this.textAddSign = textAddSign;
    this.textNotice = textNotice;
    this.textNum = textNum;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView yields the inflated root itself
    // rather than the parent. That lets bind search from the right view whether or not the caller
    // attaches.
    View root = inflater.inflate(R.layout.activity_add_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null one leaves the block, so later ids are never
    // searched.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frame_picture;
      ConstraintLayout framePicture = ViewBindings.findChildViewById(rootView, id);
      if (framePicture == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageSwitcher imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      ImageView imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.recyclerSign;
      RecyclerView recyclerSign = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSign == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local apart from the rootView parameter, which is still
      // needed for the remaining lookups and for the cast below.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_add_sign;
      TextView textAddSign = ViewBindings.findChildViewById(rootView, id);
      if (textAddSign == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ActivityAddSignBinding((ConstraintLayout) rootView, bottom, btnSave, framePicture,
          imageBack, imageSwitch, imageViewPager, recyclerSign, rootView_, stickerView, textAddSign,
          textNotice, textNum, top);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not defined in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
