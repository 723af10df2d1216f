/*
 * Inflates or wraps the dialog_user_agree_and_privacy layout and keeps its LinearLayout root with
 * a Button and two TextViews. Both inflate overloads finish in bind, which resolves btn_agree,
 * text_content and user_agree_and_privacy_un_agree in that order and throws at the first one not
 * found.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogUserAgreeAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView userAgreeAndPrivacyUnAgree;

  private DialogUserAgreeAndPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull TextView textContent,
      @NonNull TextView userAgreeAndPrivacyUnAgree) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.textContent = textContent;
    this.userAgreeAndPrivacyUnAgree = userAgreeAndPrivacyUnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAgreeAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach: the returned root is detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAgreeAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; addView below does so once when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_user_agree_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAgreeAndPrivacyBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // btn_agree must resolve to a Button and the other two IDs to TextViews. A view of another
      // type fails with ClassCastException rather than the missing-view error.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.user_agree_and_privacy_un_agree;
      TextView userAgreeAndPrivacyUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (userAgreeAndPrivacyUnAgree == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new DialogUserAgreeAndPrivacyBinding((LinearLayout) rootView, btnAgree, textContent,
          userAgreeAndPrivacyUnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
