/*
 * Holds direct references to four views of the fragment_conversion_card layout, so callers reach
 * them without searching the tree themselves. Callers either call inflate, which builds the tree
 * and hands it to bind, or call bind on a tree they already have. bind returns a binding with
 * every field filled or throws, so no public field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class FragmentConversionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final Button buy;

  @NonNull
  public final TextView convertNum;

  @NonNull
  public final LinearLayout top;

  private FragmentConversionCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottom,
      @NonNull Button buy, @NonNull TextView convertNum, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buy = buy;
    this.convertNum = convertNum;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root gets layout params for it,
    // and attaching happens below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_conversion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first missing view; a
    // layout lacking buy leaves R.id.buy here for the message below.
    missingId: {
      id = R.id.bottom;
      TextView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.buy;
      Button buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.convertNum;
      TextView convertNum = ViewBindings.findChildViewById(rootView, id);
      if (convertNum == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentConversionCardBinding((ConstraintLayout) rootView, bottom, buy,
          convertNum, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
