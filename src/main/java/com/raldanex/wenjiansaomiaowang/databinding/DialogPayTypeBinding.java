/*
 * Inflates or wraps the dialog_pay_type layout and keeps its LinearLayout root plus eight child
 * views: two LinearLayouts, two TextViews, two CheckBoxes, a Button and an ImageView. The inflate
 * overloads feed bind, which finds each child by ID and alone calls the private constructor, so an
 * instance exists only when all eight children are present. Callers read the public final fields
 * directly, and nothing here changes them after construction.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aliPay;

  @NonNull
  public final TextView aliPrice;

  @NonNull
  public final CheckBox apliCheckBox;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final CheckBox wechatCheckBox;

  @NonNull
  public final LinearLayout wechatPay;

  @NonNull
  public final TextView wechatPrice;

  private DialogPayTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aliPay,
      @NonNull TextView aliPrice, @NonNull CheckBox apliCheckBox, @NonNull Button btnPay,
      @NonNull ImageView imageClose, @NonNull CheckBox wechatCheckBox,
      @NonNull LinearLayout wechatPay, @NonNull TextView wechatPrice) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.aliPrice = aliPrice;
    this.apliCheckBox = apliCheckBox;
    this.btnPay = btnPay;
    this.imageClose = imageClose;
    this.wechatCheckBox = wechatCheckBox;
    this.wechatPay = wechatPay;
    this.wechatPrice = wechatPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, the layout parameters written on the layout's root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is attached at most once,
    // below. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayTypeBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the resource ID that was not found.
    int id;
    missingId: {
      id = R.id.aliPay;
      // Each lookup sets id before it searches, so on the first null the break leaves id naming
      // that view. For example, if aliPrice and btnPay are both missing, only aliPrice is
      // reported.
      LinearLayout aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.aliPrice;
      TextView aliPrice = ViewBindings.findChildViewById(rootView, id);
      if (aliPrice == null) {
        break missingId;
      }

      id = R.id.apliCheckBox;
      CheckBox apliCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (apliCheckBox == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.wechatCheckBox;
      CheckBox wechatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (wechatCheckBox == null) {
        break missingId;
      }

      id = R.id.wechatPay;
      LinearLayout wechatPay = ViewBindings.findChildViewById(rootView, id);
      if (wechatPay == null) {
        break missingId;
      }

      id = R.id.wechatPrice;
      TextView wechatPrice = ViewBindings.findChildViewById(rootView, id);
      if (wechatPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogPayTypeBinding((LinearLayout) rootView, aliPay, aliPrice, apliCheckBox,
          btnPay, imageClose, wechatCheckBox, wechatPay, wechatPrice);
    }
    // Reached only through a break, so id is always assigned here; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
