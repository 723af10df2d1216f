/*
 * Binds the fragment_open_vip layout: bind looks up 27 child views by id and stores them, with the
 * FrameLayout root, in final fields that callers read directly. Seven kinds of view each come in a
 * One, Two and Three copy, plus six single views such as open and checkbox. inflate builds the
 * tree and passes it to bind. bind either returns a binding with every field filled or throws
 * naming the first view it could not find, so a caller never sees a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

public final class FragmentOpenVipBinding implements ViewBinding {
  /**
   * Top of the layout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView desOne;

  @NonNull
  public final TextView desThree;

  @NonNull
  public final TextView desTwo;

  @NonNull
  public final TextView discountPriceOne;

  @NonNull
  public final TextView discountPriceThree;

  @NonNull
  public final TextView discountPriceTwo;

  /**
   * One, Two and Three fields are declared, and passed to the constructor, in One, Three, Two
   * order, which follows alphabetical sorting rather than numeric order.
   */
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView labelOne;

  @NonNull
  public final ImageView labelThree;

  @NonNull
  public final ImageView labelTwo;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView markOne;

  @NonNull
  public final TextView markThree;

  @NonNull
  public final TextView markTwo;

  @NonNull
  public final Button open;

  @NonNull
  public final TextView sourcePriceOne;

  @NonNull
  public final TextView sourcePriceThree;

  @NonNull
  public final TextView sourcePriceTwo;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvCheck2;

  @NonNull
  public final TextView tvYonghu;

  /**
   * Private so that only bind builds instances; the 27 views arrive in field declaration order,
   * and since many neighbours share the TextView type, swapping two arguments still compiles and
   * puts a view in the wrong field.
   */
  private FragmentOpenVipBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView desOne, @NonNull TextView desThree, @NonNull TextView desTwo,
      @NonNull TextView discountPriceOne, @NonNull TextView discountPriceThree,
      @NonNull TextView discountPriceTwo, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameThree, @NonNull FrameLayout frameTwo, @NonNull ImageView labelOne,
      @NonNull ImageView labelThree, @NonNull ImageView labelTwo, @NonNull LinearLayout linearOne,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout llCheck, @NonNull TextView markOne, @NonNull TextView markThree,
      @NonNull TextView markTwo, @NonNull Button open, @NonNull TextView sourcePriceOne,
      @NonNull TextView sourcePriceThree, @NonNull TextView sourcePriceTwo,
      @NonNull TextView tvCheck, @NonNull TextView tvCheck2, @NonNull TextView tvYonghu) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.desOne = desOne;
    this.desThree = desThree;
    this.desTwo = desTwo;
    this.discountPriceOne = discountPriceOne;
    this.discountPriceThree = discountPriceThree;
    this.discountPriceTwo = discountPriceTwo;
    this.frameOne = frameOne;
    this.frameThree = frameThree;
    this.frameTwo = frameTwo;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.linearOne = linearOne;
    this.linearThree = linearThree;
    this.linearTwo = linearTwo;
    this.llCheck = llCheck;
    this.markOne = markOne;
    this.markThree = markThree;
    this.markTwo = markTwo;
    this.open = open;
    this.sourcePriceOne = sourcePriceOne;
    this.sourcePriceThree = sourcePriceThree;
    this.sourcePriceTwo = sourcePriceTwo;
    this.tvCheck = tvCheck;
    this.tvCheck2 = tvCheck2;
    this.tvYonghu = tvYonghu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, which therefore returns the layout root
    // itself rather than the parent; parent only supplies layout params, and addView attaches the
    // root afterwards. With attachToParent true and parent null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenVipBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view for the
    // message.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first miss, so if both desTwo
    // and markOne are absent, only desTwo is reported. Each id is assigned before its lookup;
    // assigning it afterwards would report the previous view instead.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.desOne;
      TextView desOne = ViewBindings.findChildViewById(rootView, id);
      if (desOne == null) {
        break missingId;
      }

      id = R.id.desThree;
      TextView desThree = ViewBindings.findChildViewById(rootView, id);
      if (desThree == null) {
        break missingId;
      }

      id = R.id.desTwo;
      TextView desTwo = ViewBindings.findChildViewById(rootView, id);
      if (desTwo == null) {
        break missingId;
      }

      // The discountPrice and sourcePrice views are plain TextViews; bind fills these fields only
      // with view references and sets no text.
      id = R.id.discountPriceOne;
      TextView discountPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceOne == null) {
        break missingId;
      }

      id = R.id.discountPriceThree;
      TextView discountPriceThree = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceThree == null) {
        break missingId;
      }

      id = R.id.discountPriceTwo;
      TextView discountPriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTwo == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frameThree;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.labelOne;
      ImageView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelThree;
      ImageView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      ImageView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.linearOne;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linearThree;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linearTwo;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      // The resource id is spelled ll_check while the field is llCheck; the same holds for
      // tv_check, tv_check2 and tv_yonghu below, so search the layout by the underscored name.
      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.markOne;
      TextView markOne = ViewBindings.findChildViewById(rootView, id);
      if (markOne == null) {
        break missingId;
      }

      id = R.id.markThree;
      TextView markThree = ViewBindings.findChildViewById(rootView, id);
      if (markThree == null) {
        break missingId;
      }

      id = R.id.markTwo;
      TextView markTwo = ViewBindings.findChildViewById(rootView, id);
      if (markTwo == null) {
        break missingId;
      }

      // open is the only Button here; a view with this id that is not a Button fails with
      // ClassCastException from the typed lookup.
      id = R.id.open;
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.sourcePriceOne;
      TextView sourcePriceOne = ViewBindings.findChildViewById(rootView, id);
      if (sourcePriceOne == null) {
        break missingId;
      }

      id = R.id.sourcePriceThree;
      TextView sourcePriceThree = ViewBindings.findChildViewById(rootView, id);
      if (sourcePriceThree == null) {
        break missingId;
      }

      id = R.id.sourcePriceTwo;
      TextView sourcePriceTwo = ViewBindings.findChildViewById(rootView, id);
      if (sourcePriceTwo == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_check2;
      TextView tvCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck2 == null) {
        break missingId;
      }

      id = R.id.tv_yonghu;
      TextView tvYonghu = ViewBindings.findChildViewById(rootView, id);
      if (tvYonghu == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the cast of rootView to FrameLayout happens
      // here, so a root of another type throws ClassCastException after every child was found.
      return new FragmentOpenVipBinding((FrameLayout) rootView, checkbox, desOne, desThree, desTwo,
          discountPriceOne, discountPriceThree, discountPriceTwo, frameOne, frameThree, frameTwo,
          labelOne, labelThree, labelTwo, linearOne, linearThree, linearTwo, llCheck, markOne,
          markThree, markTwo, open, sourcePriceOne, sourcePriceThree, sourcePriceTwo, tvCheck,
          tvCheck2, tvYonghu);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message;
    // the error is thrown as NullPointerException, so callers catching a missing layout view must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
