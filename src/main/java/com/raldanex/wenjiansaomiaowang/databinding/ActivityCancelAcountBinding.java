/*
 * Holds the views of the cancel-account screen: a LinearLayout root with one button, one image
 * view and four text views. inflate builds the tree from R.layout.activity_cancel_acount and
 * passes it to bind. bind resolves each child by id and constructs the holder only when all six
 * are present; otherwise it throws with the missing id's name. Callers then read the public final
 * fields and get the root from getRoot.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityCancelAcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textCancelAccount;

  @NonNull
  public final TextView textCancelOverTime;

  @NonNull
  public final TextView textCancelTime;

  @NonNull
  public final TextView textOverDay;

  private ActivityCancelAcountBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull ImageView imageBack, @NonNull TextView textCancelAccount,
      @NonNull TextView textCancelOverTime, @NonNull TextView textCancelTime,
      @NonNull TextView textOverDay) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.imageBack = imageBack;
    this.textCancelAccount = textCancelAccount;
    this.textCancelOverTime = textCancelOverTime;
    this.textCancelTime = textCancelTime;
    this.textOverDay = textOverDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAcountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false returns a detached root that has no layout params supplied
    // by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_cancel_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAcountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this labeled block through break skips the return, so control reaches the exception
    // only when a lookup fails.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_cancel_account;
      TextView textCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (textCancelAccount == null) {
        break missingId;
      }

      id = R.id.text_cancel_over_time;
      TextView textCancelOverTime = ViewBindings.findChildViewById(rootView, id);
      if (textCancelOverTime == null) {
        break missingId;
      }

      id = R.id.text_cancel_time;
      TextView textCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (textCancelTime == null) {
        break missingId;
      }

      id = R.id.text_over_day;
      TextView textOverDay = ViewBindings.findChildViewById(rootView, id);
      if (textOverDay == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout, or a ClassCastException is
      // thrown after the lookups.
      return new ActivityCancelAcountBinding((LinearLayout) rootView, buttonCancel, imageBack,
          textCancelAccount, textCancelOverTime, textCancelTime, textOverDay);
    }
    // If only text_cancel_time were absent, id would still hold R.id.text_cancel_time, and the
    // message would end with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
