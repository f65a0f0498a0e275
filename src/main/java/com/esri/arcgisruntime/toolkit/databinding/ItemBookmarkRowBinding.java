/*
 * Abstract binding for the bookmark row layout that holds the bookmark variable and offers inflate
 * and bind factories. Every inflate overload ends in inflateInternal with item_bookmark_row, and
 * the overloads without a component pass DataBindingUtil's default one. Subclasses supply
 * setBookmarkItem, which decides how a new value reaches the views.
 */
package com.esri.arcgisruntime.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.toolkit.R;

public abstract class ItemBookmarkRowBinding extends ViewDataBinding {
  /**
   * Assign it through setBookmarkItem so a dirty flag is raised; writing the field directly
   * schedules no rebind.
   */
  @androidx.databinding.Bindable
  protected Bookmark mBookmarkItem;

  protected ItemBookmarkRowBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBookmarkItem(@Nullable Bookmark bookmarkItem);

  @Nullable
  public Bookmark getBookmarkItem() {
    return mBookmarkItem;
  }

  @NonNull
  public static ItemBookmarkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkRowBinding>inflateInternal(inflater, R.layout.item_bookmark_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookmarkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller places the root
    // view itself.
    return ViewDataBinding.<ItemBookmarkRowBinding>inflateInternal(inflater, R.layout.item_bookmark_row, null, false, component);
  }

  @NonNull
  public static ItemBookmarkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_bookmark_row and carry its layout tag, or the mapper
    // rejects it before this cast.
    return (ItemBookmarkRowBinding)bind(component, view, R.layout.item_bookmark_row);
  }
}
