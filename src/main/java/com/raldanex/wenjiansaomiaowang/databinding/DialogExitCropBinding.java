/*
 * Binds the dialog_exit_crop layout, a LinearLayout root with cancel and confirm Buttons, to typed
 * final fields. Inflation and binding are split: inflate builds the tree, then bind finds both
 * buttons once and builds the instance through the private constructor. A tree inflated some other
 * way can therefore be bound with bind alone.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class DialogExitCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  private DialogExitCropBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so only the inflater is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the parent's layout params while the
    // flag decides attachment; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitCropBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup result is assigned to a Button, so a view with this id of another type
      // fails here with ClassCastException.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogExitCropBinding((LinearLayout) rootView, btnCancel, btnConfirm);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
