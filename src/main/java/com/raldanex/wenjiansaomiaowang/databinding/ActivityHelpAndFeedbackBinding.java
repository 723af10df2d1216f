/*
 * Binds the required children of the activity_help_and_feedback layout, mostly TextViews plus one
 * ImageView, to public final fields under a LinearLayout root. The two inflate overloads only
 * create views and call bind. bind does every lookup and throws if any one is absent, so no field
 * is ever null.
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

public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView function;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView suggest;

  @NonNull
  public final TextView ui;

  private ActivityHelpAndFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAccount, @NonNull TextView content, @NonNull TextView function,
      @NonNull ImageView imageBack, @NonNull TextView other, @NonNull TextView suggest,
      @NonNull TextView ui) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.content = content;
    this.function = function;
    this.imageBack = imageBack;
    this.other = other;
    this.suggest = suggest;
    this.ui = ui;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent, while
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflate, and needs a non-null parent when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The id is stored before each lookup, so the code after the block knows which one failed.
      id = R.id.cancelAccount;
      // The lookup result is cast to TextView, so a view of another class under this id throws
      // ClassCastException.
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.function;
      TextView function = ViewBindings.findChildViewById(rootView, id);
      if (function == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.suggest;
      TextView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.ui;
      TextView ui = ViewBindings.findChildViewById(rootView, id);
      if (ui == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ActivityHelpAndFeedbackBinding((LinearLayout) rootView, cancelAccount, content,
          function, imageBack, other, suggest, ui);
    }
    // getResourceName gives package:id/name, so the message ends in something like id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
