/*
 * Gives the phone-login layout a typed holder whose fields reach its seven child views without
 * repeated ID lookups. inflate builds the view tree and hands it to bind, and bind can also be
 * called on a tree that already exists. Every ID is resolved before the object is built, so a
 * returned instance has no null field, and a layout lacking any of these views fails at bind time
 * instead of later.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed ConstraintLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button phoneLoginButtonLogin;

  @NonNull
  public final EditText phoneLoginEditPhone;

  @NonNull
  public final EditText phoneLoginEditVerifyCode;

  @NonNull
  public final ImageView phoneLoginImageBack;

  @NonNull
  public final TextView phoneLoginTextAgreePolicy;

  @NonNull
  public final TextView phoneLoginTextSendVerifyCode;

  /**
   * Private, so instances come only from bind once all lookups have succeeded.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button phoneLoginButtonLogin, @NonNull EditText phoneLoginEditPhone,
      @NonNull EditText phoneLoginEditVerifyCode, @NonNull ImageView phoneLoginImageBack,
      @NonNull TextView phoneLoginTextAgreePolicy,
      @NonNull TextView phoneLoginTextSendVerifyCode) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.phoneLoginButtonLogin = phoneLoginButtonLogin;
    this.phoneLoginEditPhone = phoneLoginEditPhone;
    this.phoneLoginEditVerifyCode = phoneLoginEditVerifyCode;
    this.phoneLoginImageBack = phoneLoginImageBack;
    this.phoneLoginTextAgreePolicy = phoneLoginTextAgreePolicy;
    this.phoneLoginTextSendVerifyCode = phoneLoginTextSendVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root as the layout's own
    // root, while parent is still passed so its layout params are used; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup first stores its ID in id so that, after a break, id names the view that was
      // not found: with checkbox present but the login button absent, the message names
      // phone_login_button_login.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.phone_login_button_login;
      Button phoneLoginButtonLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButtonLogin == null) {
        break missingId;
      }

      id = R.id.phone_login_edit_phone;
      EditText phoneLoginEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginEditPhone == null) {
        break missingId;
      }

      id = R.id.phone_login_edit_verify_code;
      EditText phoneLoginEditVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginEditVerifyCode == null) {
        break missingId;
      }

      id = R.id.phone_login_image_back;
      ImageView phoneLoginImageBack = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginImageBack == null) {
        break missingId;
      }

      id = R.id.phone_login_text_agree_policy;
      TextView phoneLoginTextAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginTextAgreePolicy == null) {
        break missingId;
      }

      id = R.id.phone_login_text_send_verify_code;
      TextView phoneLoginTextSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginTextSendVerifyCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, checkbox,
          phoneLoginButtonLogin, phoneLoginEditPhone, phoneLoginEditVerifyCode,
          phoneLoginImageBack, phoneLoginTextAgreePolicy, phoneLoginTextSendVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
