/*
 * Binds the activity_more_file_result layout to a LinearLayout root plus four children: a custom
 * create bottom bar, back and share images, and a RecyclerView. inflate creates the tree and
 * passes its root to bind. bind resolves each child by id and either returns a full binding or
 * throws, naming the first absent id.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.LayoutMoreFileCreateBottom;

public final class ActivityMoreFileResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMoreFileCreateBottom bottomView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final RecyclerView recycler;

  private ActivityMoreFileResultBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMoreFileCreateBottom bottomView, @NonNull ImageView imageBack,
      @NonNull ImageView imageShare, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imageBack = imageBack;
    this.imageShare = imageShare;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFileResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; deferring attachment keeps the layout's
    // root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_more_file_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView runs on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFileResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Each lookup assigns id first, so a break exits with id naming the child that was not found.
    // Lookups run in the order bottom_view, image_back, image_share, recycler.
    missingId: {
      id = R.id.bottom_view;
      LayoutMoreFileCreateBottom bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityMoreFileResultBinding((LinearLayout) rootView, bottomView, imageBack,
          imageShare, recycler);
    }
    // getResourceName turns the id into package:type/entry text, e.g. ending in id/recycler if
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
