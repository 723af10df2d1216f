/*
 * Binds the add-marker screen layout, whose root is a ConstraintLayout, into final fields so
 * callers reach each child without repeating lookups. Both inflate overloads build the tree and
 * then call bind, and bind can also take a tree that is already inflated. bind resolves every
 * child by id and either constructs the holder or throws, so a constructed instance never holds a
 * null view.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class ActivityAddMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textAddMarker;

  @NonNull
  public final TextView textClearMarker;

  @NonNull
  public final FrameLayout top;

  private ActivityAddMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnSave, @NonNull ImageView imageBack, @NonNull RecyclerView recycler,
      @NonNull TextView textAddMarker, @NonNull TextView textClearMarker,
      @NonNull FrameLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnSave = btnSave;
    this.imageBack = imageBack;
    this.recycler = recycler;
    this.textAddMarker = textAddMarker;
    this.textClearMarker = textClearMarker;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container; use the
    // three-argument overload when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent serves only to build layout params. Attaching,
    // when requested, is done by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the throw below, so reaching the return means all
    // seven views were found.
    missingId: {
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

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_add_marker;
      TextView textAddMarker = ViewBindings.findChildViewById(rootView, id);
      if (textAddMarker == null) {
        break missingId;
      }

      id = R.id.text_clear_marker;
      TextView textClearMarker = ViewBindings.findChildViewById(rootView, id);
      if (textClearMarker == null) {
        break missingId;
      }

      id = R.id.top;
      FrameLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, even after every lookup has succeeded.
      return new ActivityAddMarkerBinding((ConstraintLayout) rootView, bottom, btnSave, imageBack,
          recycler, textAddMarker, textClearMarker, top);
    }
    // id still holds the first id whose lookup came back null. For example, with both btn_save and
    // top absent, the message names btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
