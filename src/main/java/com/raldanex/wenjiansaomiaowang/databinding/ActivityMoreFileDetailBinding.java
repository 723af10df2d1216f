/*
 * Binds the activity_more_file_detail layout, whose root is a LinearLayout, to seventeen child
 * references. These are a RecyclerView, two FrameLayout and two LinearLayout containers named for
 * normal and select states, image views, and a set of text actions. inflate creates the tree and
 * hands its root to bind, which resolves each child in declaration order. bind either returns a
 * complete binding or throws, naming the first id it could not find. The layout's snake_case ids,
 * such as frame_normal, map to camelCase fields such as frameNormal.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityMoreFileDetailBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameNormal;

  @NonNull
  public final FrameLayout frameSelect;

  @NonNull
  public final ImageView imageAddMarkerVip;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageSignNameVip;

  @NonNull
  public final LinearLayout linearNormal;

  @NonNull
  public final LinearLayout linearSelect;

  /**
   * Only the reference is held here; an adapter and layout manager have to be set by the caller
   * before the list shows anything.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textAddMarker;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContinueCapture;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textSelectAll;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textShareSelect;

  @NonNull
  public final TextView textSignName;

  /**
   * Private, so the only way to obtain an instance is through bind, which has checked all
   * seventeen arguments.
   */
  private ActivityMoreFileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameNormal, @NonNull FrameLayout frameSelect,
      @NonNull ImageView imageAddMarkerVip, @NonNull ImageView imageBack,
      @NonNull ImageView imageSignNameVip, @NonNull LinearLayout linearNormal,
      @NonNull LinearLayout linearSelect, @NonNull RecyclerView recycler,
      @NonNull TextView textAddMarker, @NonNull TextView textCancel,
      @NonNull TextView textContinueCapture, @NonNull TextView textDelete,
      @NonNull TextView textSelect, @NonNull TextView textSelectAll, @NonNull TextView textShare,
      @NonNull TextView textShareSelect, @NonNull TextView textSignName) {
    this.rootView = rootView;
    this.frameNormal = frameNormal;
    this.frameSelect = frameSelect;
    this.imageAddMarkerVip = imageAddMarkerVip;
    this.imageBack = imageBack;
    this.imageSignNameVip = imageSignNameVip;
    this.linearNormal = linearNormal;
    this.linearSelect = linearSelect;
    this.recycler = recycler;
    this.textAddMarker = textAddMarker;
    this.textCancel = textCancel;
    this.textContinueCapture = textContinueCapture;
    this.textDelete = textDelete;
    this.textSelect = textSelect;
    this.textSelectAll = textSelectAll;
    this.textShare = textShare;
    this.textShareSelect = textShareSelect;
    this.textSignName = textSignName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false keeps the call returning the layout's
    // own root for bind instead of the parent.
    View root = inflater.inflate(R.layout.activity_more_file_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFileDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Every lookup writes its id before searching, so a break leaves id pointing at the view that
    // was not found. Checks run from frame_normal through text_sign_name, so only the first absent
    // id is reported, even when several are absent.
    missingId: {
      // If frame_normal is absent, the block exits here with id still set to R.id.frame_normal,
      // and the message names it.
      id = R.id.frame_normal;
      FrameLayout frameNormal = ViewBindings.findChildViewById(rootView, id);
      if (frameNormal == null) {
        break missingId;
      }

      id = R.id.frame_select;
      FrameLayout frameSelect = ViewBindings.findChildViewById(rootView, id);
      if (frameSelect == null) {
        break missingId;
      }

      id = R.id.image_add_marker_vip;
      ImageView imageAddMarkerVip = ViewBindings.findChildViewById(rootView, id);
      if (imageAddMarkerVip == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_sign_name_vip;
      ImageView imageSignNameVip = ViewBindings.findChildViewById(rootView, id);
      if (imageSignNameVip == null) {
        break missingId;
      }

      id = R.id.linear_normal;
      LinearLayout linearNormal = ViewBindings.findChildViewById(rootView, id);
      if (linearNormal == null) {
        break missingId;
      }

      id = R.id.linear_select;
      LinearLayout linearSelect = ViewBindings.findChildViewById(rootView, id);
      if (linearSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_add_marker;
      TextView textAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (textAddMarker == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_continue_capture;
      TextView textContinueCapture = ViewBindings.findChildViewById(rootView, id);
      if (textContinueCapture == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_select_all;
      TextView textSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textSelectAll == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_share_select;
      TextView textShareSelect = ViewBindings.findChildViewById(rootView, id);
      if (textShareSelect == null) {
        break missingId;
      }

      id = R.id.text_sign_name;
      TextView textSignName = ViewBindings.findChildViewById(rootView, id);
      if (textSignName == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMoreFileDetailBinding((LinearLayout) rootView, frameNormal, frameSelect,
          imageAddMarkerVip, imageBack, imageSignNameVip, linearNormal, linearSelect, recycler,
          textAddMarker, textCancel, textContinueCapture, textDelete, textSelect, textSelectAll,
          textShare, textShareSelect, textSignName);
    }
    // getResourceName maps the numeric id back to package:type/entry form, so the message reads,
    // e.g., …id/text_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
