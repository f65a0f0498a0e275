/*
 * Shows a bookmark's name in the row's text view. Setting the bookmark raises dirty bit 0x1 and
 * invalidateAll raises 0x2, and both request a rebind. executeBindings later takes and clears the
 * flags and writes the name if either bit was set. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.esri.arcgisruntime.toolkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.toolkit.BR;

public class ItemBookmarkRowBindingImpl extends ItemBookmarkRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ItemBookmarkRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two view slots are mapped: slot 0 is the root LinearLayout and slot 1 the name TextView,
    // with no includes and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBookmarkRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with 0x2 alone, which executeBindings treats like a change, so
      // the bookmark is read again.
      mDirtyFlags = 0x2L;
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
    // Returns false for any id other than BR.bookmarkItem, telling the caller that this layout has
    // no such variable.
    boolean variableSet = true;
    if (BR.bookmarkItem == variableId) {
      setBookmarkItem((Bookmark) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBookmarkItem(@Nullable Bookmark BookmarkItem) {
    this.mBookmarkItem = BookmarkItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bookmarkItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The local field count is 0, so no observable field is registered and no field change
        // asks for a rebind.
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
    String bookmarkItemName = null;
    Bookmark bookmarkItem = mBookmarkItem;

    // Mask 0x3 covers the bookmark bit and the invalidate bit. For example, after setBookmarkItem
    // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the name is read and set. A null bookmark
    // leaves the name null and the text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (bookmarkItem != null) {
          // read bookmarkItem.name
          bookmarkItemName = bookmarkItem.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bookmarkItemName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bookmarkItem
      flag 1 (0x2L): null
    flag mapping end*/
}
