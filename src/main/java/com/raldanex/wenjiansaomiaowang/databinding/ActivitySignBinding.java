/*
 * Binds the signing layout to seven typed child views under a LinearLayout root, including the
 * project's CustomSignView and a SeekBar. inflate creates the tree and passes it to bind, which
 * resolves each ID and builds the holder only when all seven are present, so no field is ever
 * null. A missing view ends binding with a NullPointerException rather than a partly filled
 * holder.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;
import com.raldanex.wenjiansaomiaowang.widget.sign.CustomSignView;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Declared as CustomSignView, so the view under sign_view must be that class or a subclass;
   * otherwise bind throws ClassCastException on the lookup.
   */
  @NonNull
  public final CustomSignView signView;

  @NonNull
  public final TextView textAddMarker;

  @NonNull
  public final TextView textReWrite;

  /**
   * Private; called once from bind with every view already located.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnSave, @NonNull ImageView imageBack, @NonNull SeekBar seekBar,
      @NonNull CustomSignView signView, @NonNull TextView textAddMarker,
      @NonNull TextView textReWrite) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnSave = btnSave;
    this.imageBack = imageBack;
    this.seekBar = seekBar;
    this.signView = signView;
    this.textAddMarker = textAddMarker;
    this.textReWrite = textReWrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller adds getRoot() to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false here keeps the result the layout root; the optional addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The ID under test is stored first so the error path can name it; for example with bottom
      // present and btn_save missing, the exception names btn_save.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sign_view;
      CustomSignView signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.text_add_marker;
      TextView textAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (textAddMarker == null) {
        break missingId;
      }

      id = R.id.text_re_write;
      TextView textReWrite = ViewBindings.findChildViewById(rootView, id);
      if (textReWrite == null) {
        break missingId;
      }

      // Only reached when all seven lookups pass; casting a non-LinearLayout root throws
      // ClassCastException.
      return new ActivitySignBinding((LinearLayout) rootView, bottom, btnSave, imageBack, seekBar,
          signView, textAddMarker, textReWrite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
