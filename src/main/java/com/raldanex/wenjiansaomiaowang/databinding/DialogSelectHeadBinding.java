/*
 * Inflates or wraps the dialog_select_head layout and keeps its LinearLayout root with three
 * TextViews: cancel, gallery and photo. bind looks each one up in that order and stops at the
 * first that is missing, so one call reports only one absent ID. Both inflate overloads route
 * through it.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogSelectHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView photo;

  private DialogSelectHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView gallery, @NonNull TextView photo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.gallery = gallery;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call, not by the inflater, which keeps the root
    // from being added twice. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectHeadBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; all three children are known to be
      // non-null by this point.
      return new DialogSelectHeadBinding((LinearLayout) rootView, cancel, gallery, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
