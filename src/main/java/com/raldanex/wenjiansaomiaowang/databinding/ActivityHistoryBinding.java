/*
 * Binds the activity_history layout, a LinearLayout root holding custom top and bottom view
 * classes, a RecyclerView and an ImageView. The constructor is private, so a binding comes only
 * from bind, which fails unless every required view is present.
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
import com.raldanex.wenjiansaomiaowang.widget.HistoryBottomView;
import com.raldanex.wenjiansaomiaowang.widget.HistoryTopView;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HistoryBottomView bottomView;

  @NonNull
  public final ImageView imageNoData;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final HistoryTopView topView;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull HistoryBottomView bottomView, @NonNull ImageView imageNoData,
      @NonNull RecyclerView recycler, @NonNull HistoryTopView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imageNoData = imageNoData;
    this.recycler = recycler;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root rather than parent;
    // parent still supplies the layout params, and addView attaches it below.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.bottomView;
      // The lookup result is cast to HistoryBottomView; a different class under this id throws
      // ClassCastException.
      HistoryBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.imageNoData;
      ImageView imageNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageNoData == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is found like any other view; its adapter and layout manager are not set
      // here.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.topView;
      HistoryTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, bottomView, imageNoData, recycler,
          topView);
    }
    // getResourceName gives package:id/name, so the message ends in something like id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
