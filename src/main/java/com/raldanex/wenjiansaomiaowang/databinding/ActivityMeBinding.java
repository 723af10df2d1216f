/*
 * Binds the activity_me layout, whose root is a ConstraintLayout, to twelve typed child
 * references: text rows, images, a head container and a logout button. inflate creates the tree
 * and passes its root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all of them exist. So every public field is non-null on any instance a caller
 * receives.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactService;

  @NonNull
  public final TextView evaluate;

  @NonNull
  public final FrameLayout frameHead;

  @NonNull
  public final TextView helpAndFeedback;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final ImageView imageVipBg;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView textPhone;

  /**
   * Declared as ImageView despite its name, so callers set an image on it, not text; the
   * assignment in bind throws ClassCastException if the view under that id is not an ImageView.
   */
  @NonNull
  public final ImageView textVipStatus;

  @NonNull
  public final TextView textVipTime;

  /**
   * Private, so instances come only from bind, after it has found every argument.
   */
  private ActivityMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactService, @NonNull TextView evaluate,
      @NonNull FrameLayout frameHead, @NonNull TextView helpAndFeedback,
      @NonNull ImageView imageBack, @NonNull ImageView imageHead, @NonNull ImageView imageVipBg,
      @NonNull Button logout, @NonNull TextView setting, @NonNull TextView textPhone,
      @NonNull ImageView textVipStatus, @NonNull TextView textVipTime) {
    this.rootView = rootView;
    this.contactService = contactService;
    this.evaluate = evaluate;
    this.frameHead = frameHead;
    this.helpAndFeedback = helpAndFeedback;
    this.imageBack = imageBack;
    this.imageHead = imageHead;
    this.imageVipBg = imageVipBg;
    this.logout = logout;
    this.setting = setting;
    this.textPhone = textPhone;
    this.textVipStatus = textVipStatus;
    this.textVipTime = textVipTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from any
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is deferred so the layout's
    // own root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_me, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // id is assigned before each search, so when a break exits this block it still holds the id of
    // the view that was not found. The twelve lookups run in field order, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.contactService;
      TextView contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.evaluate;
      TextView evaluate = ViewBindings.findChildViewById(rootView, id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.frameHead;
      FrameLayout frameHead = ViewBindings.findChildViewById(rootView, id);
      if (frameHead == null) {
        break missingId;
      }

      id = R.id.helpAndFeedback;
      TextView helpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedback == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageHead;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageVipBg;
      ImageView imageVipBg = ViewBindings.findChildViewById(rootView, id);
      if (imageVipBg == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textVipStatus;
      ImageView textVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (textVipStatus == null) {
        break missingId;
      }

      id = R.id.textVipTime;
      TextView textVipTime = ViewBindings.findChildViewById(rootView, id);
      if (textVipTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityMeBinding((ConstraintLayout) rootView, contactService, evaluate, frameHead,
          helpAndFeedback, imageBack, imageHead, imageVipBg, logout, setting, textPhone,
          textVipStatus, textVipTime);
    }
    // getResourceName converts the numeric id into a readable package:type/entry name, e.g. ending
    // in id/logout if the logout lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
