/*
 * Wraps an inflated layout_user_buy_info layout, holding four ImageViews and four LinearLayouts
 * found under its LinearLayout root. inflate builds the tree from the resource and may add it to a
 * parent before handing it to bind. bind looks up all eight ids in turn and either constructs the
 * binding or throws NullPointerException naming the first missing id.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class LayoutUserBuyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageHead1;

  @NonNull
  public final ImageView imageHead2;

  @NonNull
  public final ImageView imageHead3;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  /**
   * Only bind calls this, after confirming that all eight views are non-null; every field is
   * final.
   */
  private LayoutUserBuyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageHead,
      @NonNull ImageView imageHead1, @NonNull ImageView imageHead2, @NonNull ImageView imageHead3,
      @NonNull LinearLayout linear, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear3) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageHead1 = imageHead1;
    this.imageHead2 = imageHead2;
    this.imageHead3 = imageHead3;
    this.linear = linear;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserBuyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserBuyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root rather than the parent; parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_user_buy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserBuyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a failed lookup, id still holds the id just tried; for example, if image_head2 and
    // linear3 are both absent, the break happens at image_head2, linear3 is never searched, and
    // only image_head2 is reported.
    missingId: {
      id = R.id.image_head;
      // Searches below rootView only; a matching view whose class is not compatible with ImageView
      // fails the cast with ClassCastException.
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.image_head1;
      ImageView imageHead1 = ViewBindings.findChildViewById(rootView, id);
      if (imageHead1 == null) {
        break missingId;
      }

      id = R.id.image_head2;
      ImageView imageHead2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHead2 == null) {
        break missingId;
      }

      id = R.id.image_head3;
      ImageView imageHead3 = ViewBindings.findChildViewById(rootView, id);
      if (imageHead3 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have already succeeded.
      return new LayoutUserBuyInfoBinding((LinearLayout) rootView, imageHead, imageHead1, imageHead2,
          imageHead3, linear, linear1, linear2, linear3);
    }
    // getResourceName supplies the package:id/entry form that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
