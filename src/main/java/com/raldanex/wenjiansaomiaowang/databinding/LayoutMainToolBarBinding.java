/*
 * Gives typed access to the views of the layout_main_tool_bar layout: a FrameLayout root with ten
 * named children, mostly ImageViews plus a language row of a LinearLayout and two TextViews. Both
 * inflate methods end in bind, which looks up each child by id in turn. It constructs the binding
 * only after all ten are found, so every field is non-null for the life of the instance. Nothing
 * here sets listeners or state; callers act on the fields directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class LayoutMainToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root is a FrameLayout and cameraActivityToolBar is a separate LinearLayout child found by
   * id, so it is not the same view as getRoot.
   */
  @NonNull
  public final LinearLayout cameraActivityToolBar;

  @NonNull
  public final ImageView imageBoundaryDetection;

  @NonNull
  public final ImageView imageExchangeLanguage;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageMe;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final LinearLayout linearLanguage;

  @NonNull
  public final TextView textSourceLanguage;

  @NonNull
  public final TextView textTargetLanguage;

  /**
   * Typed as plain View, so bind accepts any view class under the viewVipSpace id.
   */
  @NonNull
  public final View viewVipSpace;

  private LayoutMainToolBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cameraActivityToolBar, @NonNull ImageView imageBoundaryDetection,
      @NonNull ImageView imageExchangeLanguage, @NonNull ImageView imageFlash,
      @NonNull ImageView imageMe, @NonNull ImageView imageVip,
      @NonNull LinearLayout linearLanguage, @NonNull TextView textSourceLanguage,
      @NonNull TextView textTargetLanguage, @NonNull View viewVipSpace) {
    this.rootView = rootView;
    this.cameraActivityToolBar = cameraActivityToolBar;
    this.imageBoundaryDetection = imageBoundaryDetection;
    this.imageExchangeLanguage = imageExchangeLanguage;
    this.imageFlash = imageFlash;
    this.imageMe = imageMe;
    this.imageVip = imageVip;
    this.linearLanguage = linearLanguage;
    this.textSourceLanguage = textSourceLanguage;
    this.textTargetLanguage = textTargetLanguage;
    this.viewVipSpace = viewVipSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the root stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; giving it the parent only shapes the root's layout params.
    // attachToParent is acted on by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, the root is already in parent when bind runs, so a missing child
    // still throws after the add.
    return bind(root);
  }

  @NonNull
  public static LayoutMainToolBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null ends the block with id naming that view, so
    // later gaps go unreported until the first one is present.
    missingId: {
      id = R.id.camera_activity_tool_bar;
      LinearLayout cameraActivityToolBar = ViewBindings.findChildViewById(rootView, id);
      if (cameraActivityToolBar == null) {
        break missingId;
      }

      id = R.id.imageBoundaryDetection;
      ImageView imageBoundaryDetection = ViewBindings.findChildViewById(rootView, id);
      if (imageBoundaryDetection == null) {
        break missingId;
      }

      id = R.id.image_exchange_language;
      ImageView imageExchangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageExchangeLanguage == null) {
        break missingId;
      }

      id = R.id.imageFlash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.imageMe;
      ImageView imageMe = ViewBindings.findChildViewById(rootView, id);
      if (imageMe == null) {
        break missingId;
      }

      id = R.id.imageVip;
      ImageView imageVip = ViewBindings.findChildViewById(rootView, id);
      if (imageVip == null) {
        break missingId;
      }

      id = R.id.linear_language;
      LinearLayout linearLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLanguage == null) {
        break missingId;
      }

      id = R.id.text_source_language;
      TextView textSourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textSourceLanguage == null) {
        break missingId;
      }

      id = R.id.text_target_language;
      TextView textTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textTargetLanguage == null) {
        break missingId;
      }

      id = R.id.viewVipSpace;
      View viewVipSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewVipSpace == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a tree whose root is another type fails with
      // ClassCastException even with every child present.
      return new LayoutMainToolBarBinding((FrameLayout) rootView, cameraActivityToolBar,
          imageBoundaryDetection, imageExchangeLanguage, imageFlash, imageMe, imageVip,
          linearLanguage, textSourceLanguage, textTargetLanguage, viewVipSpace);
    }
    // The numeric id recorded before the break is mapped to its resource name, giving a message
    // ending in id/viewVipSpace when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
