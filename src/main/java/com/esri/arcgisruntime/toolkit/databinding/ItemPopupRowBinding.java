/*
 * Abstract binding for the popup row layout. It exposes the row's nine views as public final
 * fields and holds two variables, a PopupManager and a PopupField, which the implementation
 * combines into a label and a formatted value. The subclass constructor hands in the views in a
 * fixed order, and they never change afterwards. All inflate overloads reach inflateInternal with
 * item_popup_row, and bind casts whatever ViewDataBinding.bind returns for that layout.
 */
package com.esri.arcgisruntime.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupManager;
import com.esri.arcgisruntime.toolkit.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ItemPopupRowBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this view; executeBindings only updates the label and the two
   * value views.
   */
  @NonNull
  public final Spinner codedValueDomainSpinner;
  @NonNull
  public final Guideline guideline;
  @NonNull
  public final Guideline labelFieldValueFieldSeparator;
  @NonNull
  public final TextView labelTextView;
  @NonNull
  public final TextInputLayout outlinedTextField;
  @NonNull
  public final View separatingLine;
  @NonNull
  public final TextInputEditText valueEditText;
  @NonNull
  public final TextView valueTextView;
  @NonNull
  public final Guideline verticalConstraintGuideline;

  /**
   * Together with mPopupField it yields the formatted value, so a change to either one refreshes
   * the value views.
   */
  @androidx.databinding.Bindable
  protected PopupManager mPopupManager;

  @androidx.databinding.Bindable
  protected PopupField mPopupField;

  /**
   * Each argument is stored once, in the declared order. Swapping two of the same type, such as
   * the three Guidelines or the two TextViews, would still compile but wire the wrong view.
   */
  protected ItemPopupRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner codedValueDomainSpinner, Guideline guideline, Guideline labelFieldValueFieldSeparator,
      TextView labelTextView, TextInputLayout outlinedTextField, View separatingLine,
      TextInputEditText valueEditText, TextView valueTextView, Guideline verticalConstraintGuideline
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codedValueDomainSpinner = codedValueDomainSpinner;
    this.guideline = guideline;
    this.labelFieldValueFieldSeparator = labelFieldValueFieldSeparator;
    this.labelTextView = labelTextView;
    this.outlinedTextField = outlinedTextField;
    this.separatingLine = separatingLine;
    this.valueEditText = valueEditText;
    this.valueTextView = valueTextView;
    this.verticalConstraintGuideline = verticalConstraintGuideline;
  }

  public abstract void setPopupManager(@Nullable PopupManager popupManager);

  @Nullable
  public PopupManager getPopupManager() {
    return mPopupManager;
  }

  public abstract void setPopupField(@Nullable PopupField popupField);

  @Nullable
  public PopupField getPopupField() {
    return mPopupField;
  }

  @NonNull
  public static ItemPopupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupRowBinding>inflateInternal(inflater, R.layout.item_popup_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPopupRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller adds the root view
    // itself.
    return ViewDataBinding.<ItemPopupRowBinding>inflateInternal(inflater, R.layout.item_popup_row, null, false, component);
  }

  @NonNull
  public static ItemPopupRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPopupRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_popup_row and carry its layout tag, or the mapper rejects
    // it before this cast.
    return (ItemPopupRowBinding)bind(component, view, R.layout.item_popup_row);
  }
}
