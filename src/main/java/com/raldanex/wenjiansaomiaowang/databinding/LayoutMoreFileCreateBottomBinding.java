/*
 * Binds the views of the layout_more_file_create_bottom layout to typed fields, so callers can
 * reach them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind, and both routes end in bind. bind
 * looks up each of the 37 child views by id under the root. It throws at the first one that is
 * absent, and otherwise hands every view to the private constructor. The resulting object holds
 * only final references, so it reflects the view tree as it was at bind time and never queries it
 * again.
 */
package com.raldanex.wenjiansaomiaowang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldanex.wenjiansaomiaowang.R;

/**
 * Instances come only from bind, since the constructor is private, so holding one means every
 * listed view was found. The root is a LinearLayout because bind casts the passed view to that
 * type.
 */
public final class LayoutMoreFileCreateBottomBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null because bind refuses to build the binding when the matching
   * lookup returns null. The fields are final, so replacing a view in the tree later does not
   * update them.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox check;

  /**
   * The filter slots come in groups: a FrameLayout (filterOne to filterSix), a TextView with the
   * Text suffix and an ImageView named imageFilter plus the same word. The sixth image field is
   * imageFilterSixe, matching its id image_filter_sixe, so code that reaches for the sixth image
   * must use that spelling.
   */
  @NonNull
  public final FrameLayout filterFive;

  @NonNull
  public final TextView filterFiveText;

  @NonNull
  public final FrameLayout filterFour;

  @NonNull
  public final TextView filterFourText;

  @NonNull
  public final FrameLayout filterOne;

  @NonNull
  public final TextView filterOneText;

  @NonNull
  public final FrameLayout filterSix;

  @NonNull
  public final TextView filterSixText;

  @NonNull
  public final FrameLayout filterThree;

  @NonNull
  public final TextView filterThreeText;

  @NonNull
  public final FrameLayout filterTwo;

  @NonNull
  public final TextView filterTwoText;

  /**
   * Despite the shared prefix, frameBottom is a LinearLayout while frameFilter is a FrameLayout,
   * so casts or layout params written for one cannot be copied to the other.
   */
  @NonNull
  public final LinearLayout frameBottom;

  @NonNull
  public final FrameLayout frameFilter;

  @NonNull
  public final ImageView imageFilterFive;

  @NonNull
  public final ImageView imageFilterFour;

  @NonNull
  public final ImageView imageFilterOne;

  @NonNull
  public final ImageView imageFilterSixe;

  @NonNull
  public final ImageView imageFilterThree;

  @NonNull
  public final ImageView imageFilterTwo;

  @NonNull
  public final ImageView imageLast;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final LinearLayout linearFilter;

  @NonNull
  public final LinearLayout linearFilterSetting;

  @NonNull
  public final LinearLayout linearPage;

  /**
   * The only SeekBar this binding exposes; nothing here sets its range or listeners, so the caller
   * does that.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * The eight TextViews from textBack to textSize are looked up last, in this order, so a layout
   * missing one of them still passes every earlier check before bind throws.
   */
  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textContrast;

  @NonNull
  public final TextView textCrop;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textLight;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textReplace;

  @NonNull
  public final TextView textSize;

  /**
   * Stores each argument unchanged in the field of the same name and performs no checks of its
   * own. It relies on bind to pass non-null views in this exact parameter order, which is the
   * order of the lookups in bind.
   */
  private LayoutMoreFileCreateBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnSave, @NonNull CheckBox check, @NonNull FrameLayout filterFive,
      @NonNull TextView filterFiveText, @NonNull FrameLayout filterFour,
      @NonNull TextView filterFourText, @NonNull FrameLayout filterOne,
      @NonNull TextView filterOneText, @NonNull FrameLayout filterSix,
      @NonNull TextView filterSixText, @NonNull FrameLayout filterThree,
      @NonNull TextView filterThreeText, @NonNull FrameLayout filterTwo,
      @NonNull TextView filterTwoText, @NonNull LinearLayout frameBottom,
      @NonNull FrameLayout frameFilter, @NonNull ImageView imageFilterFive,
      @NonNull ImageView imageFilterFour, @NonNull ImageView imageFilterOne,
      @NonNull ImageView imageFilterSixe, @NonNull ImageView imageFilterThree,
      @NonNull ImageView imageFilterTwo, @NonNull ImageView imageLast, @NonNull ImageView imageNext,
      @NonNull LinearLayout linearFilter, @NonNull LinearLayout linearFilterSetting,
      @NonNull LinearLayout linearPage, @NonNull SeekBar seekBar, @NonNull TextView textBack,
      @NonNull TextView textContrast, @NonNull TextView textCrop, @NonNull TextView textFilter,
      @NonNull TextView textLight, @NonNull TextView textNum, @NonNull TextView textReplace,
      @NonNull TextView textSize) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSave = btnSave;
    this.check = check;
    this.filterFive = filterFive;
    this.filterFiveText = filterFiveText;
    this.filterFour = filterFour;
    this.filterFourText = filterFourText;
    this.filterOne = filterOne;
    this.filterOneText = filterOneText;
    this.filterSix = filterSix;
    this.filterSixText = filterSixText;
    this.filterThree = filterThree;
    this.filterThreeText = filterThreeText;
    this.filterTwo = filterTwo;
    this.filterTwoText = filterTwoText;
    this.frameBottom = frameBottom;
    this.frameFilter = frameFilter;
    this.imageFilterFive = imageFilterFive;
    this.imageFilterFour = imageFilterFour;
    this.imageFilterOne = imageFilterOne;
    this.imageFilterSixe = imageFilterSixe;
    this.imageFilterThree = imageFilterThree;
    this.imageFilterTwo = imageFilterTwo;
    this.imageLast = imageLast;
    this.imageNext = imageNext;
    this.linearFilter = linearFilter;
    this.linearFilterSetting = linearFilterSetting;
    this.linearPage = linearPage;
    this.seekBar = seekBar;
    this.textBack = textBack;
    this.textContrast = textContrast;
    this.textCrop = textCrop;
    this.textFilter = textFilter;
    this.textLight = textLight;
    this.textNum = textNum;
    this.textReplace = textReplace;
    this.textSize = textSize;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the inflated layout root and
   * not any parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params written on the root in the XML are not applied
   * and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutMoreFileCreateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with a null parent, parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static LayoutMoreFileCreateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets LayoutInflater build layout params from the
    // parent yet return the inflated root itself. Passing true would return parent instead, and
    // bind would then search under parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.layout_more_file_create_bottom, parent, false);
    // Attaching here instead of through inflate keeps root as the value given to bind, so the
    // binding's root is always the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top LinearLayout. Lookups run beneath it, and the final cast
   * fails with a ClassCastException for any other type, but only after all 37 lookups have
   * succeeded.
   */
  @NonNull
  public static LayoutMoreFileCreateBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup share one error path, because each check sets id
    // before searching. Lookups run in the alphabetical order of the ids, so if both check and
    // text_size are missing, the exception names check.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the views beneath rootView and not rootView itself, so an id
      // carried only by the root would not be found here.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.filter_five;
      FrameLayout filterFive = ViewBindings.findChildViewById(rootView, id);
      if (filterFive == null) {
        break missingId;
      }

      id = R.id.filter_five_text;
      TextView filterFiveText = ViewBindings.findChildViewById(rootView, id);
      if (filterFiveText == null) {
        break missingId;
      }

      id = R.id.filter_four;
      FrameLayout filterFour = ViewBindings.findChildViewById(rootView, id);
      if (filterFour == null) {
        break missingId;
      }

      id = R.id.filter_four_text;
      TextView filterFourText = ViewBindings.findChildViewById(rootView, id);
      if (filterFourText == null) {
        break missingId;
      }

      id = R.id.filter_one;
      FrameLayout filterOne = ViewBindings.findChildViewById(rootView, id);
      if (filterOne == null) {
        break missingId;
      }

      id = R.id.filter_one_text;
      TextView filterOneText = ViewBindings.findChildViewById(rootView, id);
      if (filterOneText == null) {
        break missingId;
      }

      id = R.id.filter_six;
      FrameLayout filterSix = ViewBindings.findChildViewById(rootView, id);
      if (filterSix == null) {
        break missingId;
      }

      id = R.id.filter_six_text;
      TextView filterSixText = ViewBindings.findChildViewById(rootView, id);
      if (filterSixText == null) {
        break missingId;
      }

      id = R.id.filter_three;
      FrameLayout filterThree = ViewBindings.findChildViewById(rootView, id);
      if (filterThree == null) {
        break missingId;
      }

      id = R.id.filter_three_text;
      TextView filterThreeText = ViewBindings.findChildViewById(rootView, id);
      if (filterThreeText == null) {
        break missingId;
      }

      id = R.id.filter_two;
      FrameLayout filterTwo = ViewBindings.findChildViewById(rootView, id);
      if (filterTwo == null) {
        break missingId;
      }

      id = R.id.filter_two_text;
      TextView filterTwoText = ViewBindings.findChildViewById(rootView, id);
      if (filterTwoText == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      LinearLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.frame_filter;
      FrameLayout frameFilter = ViewBindings.findChildViewById(rootView, id);
      if (frameFilter == null) {
        break missingId;
      }

      id = R.id.image_filter_five;
      ImageView imageFilterFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterFive == null) {
        break missingId;
      }

      id = R.id.image_filter_four;
      ImageView imageFilterFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterFour == null) {
        break missingId;
      }

      id = R.id.image_filter_one;
      ImageView imageFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterOne == null) {
        break missingId;
      }

      // The id looked up is image_filter_sixe. A layout that names its sixth image differently
      // fails here, and the exception names image_filter_sixe.
      id = R.id.image_filter_sixe;
      ImageView imageFilterSixe = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterSixe == null) {
        break missingId;
      }

      id = R.id.image_filter_three;
      ImageView imageFilterThree = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterThree == null) {
        break missingId;
      }

      id = R.id.image_filter_two;
      ImageView imageFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterTwo == null) {
        break missingId;
      }

      id = R.id.image_last;
      ImageView imageLast = ViewBindings.findChildViewById(rootView, id);
      if (imageLast == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.linear_filter;
      LinearLayout linearFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearFilter == null) {
        break missingId;
      }

      id = R.id.linear_filter_setting;
      LinearLayout linearFilterSetting = ViewBindings.findChildViewById(rootView, id);
      if (linearFilterSetting == null) {
        break missingId;
      }

      id = R.id.linear_page;
      LinearLayout linearPage = ViewBindings.findChildViewById(rootView, id);
      if (linearPage == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_contrast;
      TextView textContrast = ViewBindings.findChildViewById(rootView, id);
      if (textContrast == null) {
        break missingId;
      }

      id = R.id.text_crop;
      TextView textCrop = ViewBindings.findChildViewById(rootView, id);
      if (textCrop == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.text_light;
      TextView textLight = ViewBindings.findChildViewById(rootView, id);
      if (textLight == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_replace;
      TextView textReplace = ViewBindings.findChildViewById(rootView, id);
      if (textReplace == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // Reached only when all 37 views were found. Many arguments share a type, so swapping two of
      // the same type would still compile but would bind the wrong view to a field.
      return new LayoutMoreFileCreateBottomBinding((LinearLayout) rootView, btnConfirm, btnSave,
          check, filterFive, filterFiveText, filterFour, filterFourText, filterOne, filterOneText,
          filterSix, filterSixText, filterThree, filterThreeText, filterTwo, filterTwoText,
          frameBottom, frameFilter, imageFilterFive, imageFilterFour, imageFilterOne,
          imageFilterSixe, imageFilterThree, imageFilterTwo, imageLast, imageNext, linearFilter,
          linearFilterSetting, linearPage, seekBar, textBack, textContrast, textCrop, textFilter,
          textLight, textNum, textReplace, textSize);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // shows which view was missing. For example, a missing seek_bar gives a name ending in
    // id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so both inflate methods pass it on to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
