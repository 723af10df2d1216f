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

/**
 * A view binding class for the layout {@code popup_window_crop_id_card.xml}.
 */
public final class PopupWindowCropIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCropBack;

  @NonNull
  public final TextView textCropPositive;

  /**
   * Private, so instances only come from bind, which has already checked that both views exist.
   * This is what makes the non-null fields hold.
   */
  private PopupWindowCropIdCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCropBack, @NonNull TextView textCropPositive) {
    this.rootView = rootView;
    this.textCropBack = textCropBack;
    this.textCropPositive = textCropPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@code PopupWindowCropIdCardBinding} instance for the layout
   * {@code popup_window_crop_id_card.xml}. Equivalent to calling
   * {@code inflate(inflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowCropIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@code PopupWindowCropIdCardBinding} instance for the layout
   * {@code popup_window_crop_id_card.xml}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The root ViewGroup for attaching the inflated view (may be null).
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowCropIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching stays off so the
    // returned view is the layout root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.popup_window_crop_id_card, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@code PopupWindowCropIdCardBinding} instance to an existing root view.
   *
   * @param rootView The root view of the layout file.
   * @return A new instance of the binding, or throws a {@link NullPointerException} if a required view is missing.
   */
  @NonNull
  public static PopupWindowCropIdCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.text_crop_back;
      // Searches the root's descendants. A view of another type under this ID fails this
      // assignment with ClassCastException.
      TextView textCropBack = ViewBindings.findChildViewById(rootView, id);
      if (textCropBack == null) {
        break missingId;
      }

      id = R.id.text_crop_positive;
      TextView textCropPositive = ViewBindings.findChildViewById(rootView, id);
      if (textCropPositive == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new PopupWindowCropIdCardBinding((LinearLayout) rootView, textCropBack,
          textCropPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
