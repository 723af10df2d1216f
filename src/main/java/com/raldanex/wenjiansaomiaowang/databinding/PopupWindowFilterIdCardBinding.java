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
 * A view binding class for the layout {@code popup_window_filter_id_card.xml}.
 */
public final class PopupWindowFilterIdCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFilter1;

  @NonNull
  public final TextView textFilter2;

  @NonNull
  public final TextView textFilter3;

  @NonNull
  public final TextView textFilter4;

  @NonNull
  public final TextView textFilter5;

  @NonNull
  public final TextView textFilter6;

  /**
   * Only bind calls this, after all six lookups succeeded, so no field is ever null.
   */
  private PopupWindowFilterIdCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textFilter1, @NonNull TextView textFilter2, @NonNull TextView textFilter3,
      @NonNull TextView textFilter4, @NonNull TextView textFilter5,
      @NonNull TextView textFilter6) {
    this.rootView = rootView;
    this.textFilter1 = textFilter1;
    this.textFilter2 = textFilter2;
    this.textFilter3 = textFilter3;
    this.textFilter4 = textFilter4;
    this.textFilter5 = textFilter5;
    this.textFilter6 = textFilter6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@code PopupWindowFilterIdCardBinding} instance for the layout
   * {@code popup_window_filter_id_card.xml}. Equivalent to calling
   * {@code inflate(inflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowFilterIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@code PopupWindowFilterIdCardBinding} instance for the layout
   * {@code popup_window_filter_id_card.xml}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The root ViewGroup for attaching the inflated view (may be null).
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowFilterIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below by hand so that bind still
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.popup_window_filter_id_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@code PopupWindowFilterIdCardBinding} instance to an existing root view.
   *
   * @param rootView The root view of the layout file.
   * @return A new instance of the binding, or throws a {@link NullPointerException} if a required view is missing.
   */
  @NonNull
  public static PopupWindowFilterIdCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return. id is then left at the failed lookup, so only
    // the first missing view is reported.
    missingId: {
      // Lookups run in order from filter 1 to filter 6. If several are missing, the error names
      // the lowest-numbered one.
      id = R.id.text_filter_1;
      // Only descendants of rootView are searched. A non-TextView with this ID makes the
      // assignment throw ClassCastException.
      TextView textFilter1 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter1 == null) {
        break missingId;
      }

      id = R.id.text_filter_2;
      TextView textFilter2 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter2 == null) {
        break missingId;
      }

      id = R.id.text_filter_3;
      TextView textFilter3 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter3 == null) {
        break missingId;
      }

      id = R.id.text_filter_4;
      TextView textFilter4 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter4 == null) {
        break missingId;
      }

      id = R.id.text_filter_5;
      TextView textFilter5 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter5 == null) {
        break missingId;
      }

      id = R.id.text_filter_6;
      TextView textFilter6 = ViewBindings.findChildViewById(rootView, id);
      if (textFilter6 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new PopupWindowFilterIdCardBinding((LinearLayout) rootView, textFilter1, textFilter2,
          textFilter3, textFilter4, textFilter5, textFilter6);
    }
    // Gives the full resource name, for example "com.raldanex.wenjiansaomiaowang:id/text_filter_3"
    // when the third view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
