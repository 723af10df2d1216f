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
 * A view binding class for the layout {@code popup_window_word_type.xml}.
 */
public final class PopupWindowWordTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textBusinessCard;

  @NonNull
  public final TextView textExcel;

  @NonNull
  public final TextView textFileScan;

  @NonNull
  public final TextView textIdCard;

  @NonNull
  public final TextView textMoreFileScan;

  @NonNull
  public final TextView textTicket;

  @NonNull
  public final TextView textTransAction;

  @NonNull
  public final TextView textWord;

  /**
   * Called only by bind after all nine lookups succeed, which keeps every field non-null.
   */
  private PopupWindowWordTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView textAll,
      @NonNull TextView textBusinessCard, @NonNull TextView textExcel,
      @NonNull TextView textFileScan, @NonNull TextView textIdCard,
      @NonNull TextView textMoreFileScan, @NonNull TextView textTicket,
      @NonNull TextView textTransAction, @NonNull TextView textWord) {
    this.rootView = rootView;
    this.textAll = textAll;
    this.textBusinessCard = textBusinessCard;
    this.textExcel = textExcel;
    this.textFileScan = textFileScan;
    this.textIdCard = textIdCard;
    this.textMoreFileScan = textMoreFileScan;
    this.textTicket = textTicket;
    this.textTransAction = textTransAction;
    this.textWord = textWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@code PopupWindowWordTypeBinding} instance for the layout
   * {@code popup_window_word_type.xml}. Equivalent to calling
   * {@code inflate(inflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowWordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@code PopupWindowWordTypeBinding} instance for the layout
   * {@code popup_window_word_type.xml}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The root ViewGroup for attaching the inflated view (may be null).
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowWordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the branch below so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.popup_window_word_type, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@code PopupWindowWordTypeBinding} instance to an existing root view.
   *
   * @param rootView The root view of the layout file.
   * @return A new instance of the binding, or throws a {@link NullPointerException} if a required view is missing.
   */
  @NonNull
  public static PopupWindowWordTypeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break leaves it at the first ID that was not found, and
    // later views are never checked.
    missingId: {
      id = R.id.text_all;
      // The search covers rootView's descendants. If the view under this ID is not a TextView, the
      // assignment throws ClassCastException.
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.text_business_card;
      TextView textBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (textBusinessCard == null) {
        break missingId;
      }

      id = R.id.text_excel;
      TextView textExcel = ViewBindings.findChildViewById(rootView, id);
      if (textExcel == null) {
        break missingId;
      }

      id = R.id.text_file_scan;
      TextView textFileScan = ViewBindings.findChildViewById(rootView, id);
      if (textFileScan == null) {
        break missingId;
      }

      id = R.id.text_id_card;
      TextView textIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textIdCard == null) {
        break missingId;
      }

      // The constant keeps the mixed-case name text_more_File_scan from the layout. Renaming that
      // ID in the XML removes this constant, and this line stops compiling.
      id = R.id.text_more_File_scan;
      TextView textMoreFileScan = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFileScan == null) {
        break missingId;
      }

      id = R.id.text_ticket;
      TextView textTicket = ViewBindings.findChildViewById(rootView, id);
      if (textTicket == null) {
        break missingId;
      }

      id = R.id.text_trans_action;
      TextView textTransAction = ViewBindings.findChildViewById(rootView, id);
      if (textTransAction == null) {
        break missingId;
      }

      id = R.id.text_word;
      TextView textWord = ViewBindings.findChildViewById(rootView, id);
      if (textWord == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new PopupWindowWordTypeBinding((LinearLayout) rootView, textAll, textBusinessCard,
          textExcel, textFileScan, textIdCard, textMoreFileScan, textTicket, textTransAction,
          textWord);
    }
    // Produces the full resource name, for example
    // "com.raldanex.wenjiansaomiaowang:id/text_ticket" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
