/*
 * Binds the send-feedback layout, whose root is a LinearLayout, to four typed child-view fields.
 * inflate produces the tree and hands it to bind, which finds each ID in turn and constructs the
 * holder only when all four exist, throwing otherwise.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivitySendFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendFeedback;

  @NonNull
  public final EditText editSendFeedbackContent;

  @NonNull
  public final ImageView imageBack;

  /**
   * Bound from R.id.tiitle; the field keeps that spelling, and bind fails if the layout has no
   * view with this exact ID.
   */
  @NonNull
  public final TextView tiitle;

  private ActivitySendFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSendFeedback, @NonNull EditText editSendFeedbackContent,
      @NonNull ImageView imageBack, @NonNull TextView tiitle) {
    this.rootView = rootView;
    this.btnSendFeedback = btnSendFeedback;
    this.editSendFeedbackContent = editSendFeedbackContent;
    this.imageBack = imageBack;
    this.tiitle = tiitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root, not parent, is returned; addView below performs the
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Setting id before every lookup lets the shared error path report whichever ID broke the
      // chain, e.g. editSendFeedbackContent if only the button was found.
      id = R.id.btnSendFeedback;
      Button btnSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFeedback == null) {
        break missingId;
      }

      id = R.id.editSendFeedbackContent;
      EditText editSendFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (editSendFeedbackContent == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.tiitle;
      TextView tiitle = ViewBindings.findChildViewById(rootView, id);
      if (tiitle == null) {
        break missingId;
      }

      return new ActivitySendFeedbackBinding((LinearLayout) rootView, btnSendFeedback,
          editSendFeedbackContent, imageBack, tiitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
