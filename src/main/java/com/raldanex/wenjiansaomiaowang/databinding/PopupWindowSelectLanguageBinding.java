package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

/**
 * A view binding class for the layout {@code popup_window_select_language.xml}.
 * This class provides access to the views defined in the layout.
 */
public final class PopupWindowSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDeLock;

  @NonNull
  public final ImageView imageFraLock;

  @NonNull
  public final ImageView imageKorLock;

  @NonNull
  public final TextView textChina;

  @NonNull
  public final TextView textDe;

  @NonNull
  public final TextView textEnglish;

  @NonNull
  public final TextView textFra;

  @NonNull
  public final TextView textJp;

  @NonNull
  public final TextView textKor;

  /**
   * Reached only from bind once all nine views were found, so each field is non-null.
   */
  private PopupWindowSelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDeLock, @NonNull ImageView imageFraLock,
      @NonNull ImageView imageKorLock, @NonNull TextView textChina, @NonNull TextView textDe,
      @NonNull TextView textEnglish, @NonNull TextView textFra, @NonNull TextView textJp,
      @NonNull TextView textKor) {
    this.rootView = rootView;
    this.imageDeLock = imageDeLock;
    this.imageFraLock = imageFraLock;
    this.imageKorLock = imageKorLock;
    this.textChina = textChina;
    this.textDe = textDe;
    this.textEnglish = textEnglish;
    this.textFra = textFra;
    this.textJp = textJp;
    this.textKor = textKor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new {@code PopupWindowSelectLanguageBinding} instance based on the layout {@code popup_window_select_language.xml}
   * Equivalent to calling {@code inflate(inflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new {@code PopupWindowSelectLanguageBinding} instance based on the layout {@code popup_window_select_language.xml}
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The root ViewGroup for attaching the inflated view (may be null).
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return A new instance of the binding.
   */
  @NonNull
  public static PopupWindowSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the parent's layout params but returns the layout root
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.popup_window_select_language, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a new {@code PopupWindowSelectLanguageBinding} instance to an existing root view.
   *
   * @param rootView The root view of the layout file.
   * @return A new instance of the binding, or throws a {@link NullPointerException} if a required view is missing.
   */
  @NonNull
  public static PopupWindowSelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control jumps past the return to the exception below. id still holds
    // that lookup's ID, so the first missing view in order is the one reported.
    missingId: {
      // The three lock ImageViews are checked before the six TextViews. A layout missing both
      // kinds reports an image ID.
      id = R.id.image_de_lock;
      // The result is cast to ImageView on assignment. A different view type with this ID throws
      // ClassCastException instead of breaking out.
      ImageView imageDeLock = ViewBindings.findChildViewById(rootView, id);
      if (imageDeLock == null) {
        break missingId;
      }

      id = R.id.image_fra_lock;
      ImageView imageFraLock = ViewBindings.findChildViewById(rootView, id);
      if (imageFraLock == null) {
        break missingId;
      }

      id = R.id.image_kor_lock;
      ImageView imageKorLock = ViewBindings.findChildViewById(rootView, id);
      if (imageKorLock == null) {
        break missingId;
      }

      id = R.id.text_china;
      // From here on every ID must resolve to a TextView, or the assignment throws
      // ClassCastException.
      TextView textChina = ViewBindings.findChildViewById(rootView, id);
      if (textChina == null) {
        break missingId;
      }

      id = R.id.text_de;
      TextView textDe = ViewBindings.findChildViewById(rootView, id);
      if (textDe == null) {
        break missingId;
      }

      id = R.id.text_english;
      TextView textEnglish = ViewBindings.findChildViewById(rootView, id);
      if (textEnglish == null) {
        break missingId;
      }

      id = R.id.text_fra;
      TextView textFra = ViewBindings.findChildViewById(rootView, id);
      if (textFra == null) {
        break missingId;
      }

      id = R.id.text_jp;
      TextView textJp = ViewBindings.findChildViewById(rootView, id);
      if (textJp == null) {
        break missingId;
      }

      id = R.id.text_kor;
      TextView textKor = ViewBindings.findChildViewById(rootView, id);
      if (textKor == null) {
        break missingId;
      }

      // ClassCastException if the root of the layout is not a LinearLayout.
      return new PopupWindowSelectLanguageBinding((LinearLayout) rootView, imageDeLock,
          imageFraLock, imageKorLock, textChina, textDe, textEnglish, textFra, textJp, textKor);
    }
    // Resolves the ID to its full name, for example "com.raldanex.wenjiansaomiaowang:id/text_jp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
