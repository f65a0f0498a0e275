/*
 * Fills the popup row from its two variables. The label view shows the field's label, while the
 * edit text and the value text view both show the manager's formatted value for that field. Each
 * setter raises its own dirty bit (manager 0x1, field 0x2), and invalidateAll raises 0x4.
 * executeBindings takes and clears the bits under the object's lock and updates only the views
 * whose inputs changed.
 */
package com.esri.arcgisruntime.toolkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.mapping.popup.PopupField;
import com.esri.arcgisruntime.mapping.popup.PopupManager;
import com.esri.arcgisruntime.toolkit.BR;
import com.esri.arcgisruntime.toolkit.R;

public class ItemPopupRowBindingImpl extends ItemPopupRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no binding expression go into slots 4 to 9; slot 0 is the root, and
    // slots 1 to 3 are filled from the bound views' tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelFieldValueFieldSeparator, 4);
    sViewsWithIds.put(R.id.verticalConstraintGuideline, 5);
    sViewsWithIds.put(R.id.outlinedTextField, 6);
    sViewsWithIds.put(R.id.codedValueDomainSpinner, 7);
    sViewsWithIds.put(R.id.guideline, 8);
    sViewsWithIds.put(R.id.separatingLine, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemPopupRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the root, the three bound views and the six id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemPopupRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices must agree with sViewsWithIds. For example, slot 7 is the spinner because
    // its id was mapped to 7, and slot 1 is the label view.
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.view.View) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        );
    // Binding tags on the three bound views and on the root are cleared once the views are mapped.
    this.labelTextView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueEditText.setTag(null);
    this.valueTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the invalidate bit remains, and it falls inside both masks in executeBindings, so
      // every bound view is refreshed.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than popupManager and popupField.
    boolean variableSet = true;
    if (BR.popupManager == variableId) {
      setPopupManager((PopupManager) variable);
    }
    else if (BR.popupField == variableId) {
      setPopupField((PopupField) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopupManager(@Nullable PopupManager PopupManager) {
    this.mPopupManager = PopupManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.popupManager);
    super.requestRebind();
  }
  @Override
  public void setPopupField(@Nullable PopupField PopupField) {
    this.mPopupField = PopupField;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.popupField);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The local field count is 0, so no field change ever requests a rebind.
      case 0:
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.esri.arcgisruntime.mapping.popup.PopupManager popupManager = mPopupManager;
    com.esri.arcgisruntime.mapping.popup.PopupField popupField = mPopupField;
    String popupManagerGetFormattedValuePopupField = null;
    java.lang.String popupFieldGetLabel = null;

    // The formatted value depends on both variables, so mask 0x7 includes the manager, field and
    // invalidate bits. With a null manager the value stays null, and both value views get null
    // text.
    if ((dirtyFlags & 0x7L) != 0) {



        if (popupManager != null) {
          // read popupManager.getFormattedValue(popupField)
          popupManagerGetFormattedValuePopupField = popupManager.getFormattedValue(popupField);
        }
    }
    // The label depends only on the field, so mask 0x6 leaves out the manager bit. For example,
    // setPopupManager alone leaves the flags at 0x1: 0x1 & 0x6 is 0, so the label is untouched,
    // while 0x1 & 0x7 is nonzero, so both value views are rewritten.
    if ((dirtyFlags & 0x6L) != 0) {



        if (popupField != null) {
          // read popupField.getLabel()
          popupFieldGetLabel = popupField.getLabel();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTextView, popupFieldGetLabel);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueEditText, popupManagerGetFormattedValuePopupField);
      // The same string goes to both the edit text and the text view, so the two always show the
      // same value after a rebind.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTextView, popupManagerGetFormattedValuePopupField);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): popupManager
      flag 1 (0x2L): popupField
      flag 2 (0x4L): null
    flag mapping end*/
}
