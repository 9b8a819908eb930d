/*
 * Binds the four views of one search grid row onto a SearchGridViewAdapter.CustomViewHolder, and
 * releases them again. The constructor looks up each view by id in source. unbind nulls those
 * fields and the target reference, and it throws if called a second time.
 */
package com.zalsarel.placelocator.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;

public class SearchGridViewAdapter$CustomViewHolder_ViewBinding<T extends SearchGridViewAdapter.CustomViewHolder> implements Unbinder {
  /**
   * A null value here means the bindings have already been cleared.
   */
  protected T target;


  @UiThread
  public SearchGridViewAdapter$CustomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.search_grid_name, "field 'mNameTxt'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.rowCard, "field 'cardView'", CardView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
    // The field textFirst is filled from the view whose id is textFont.
    target.textFirst = Utils.findRequiredViewAsType(source, R.id.textFont, "field 'textFirst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mNameTxt = null;
    target.cardView = null;
    target.layoutMain = null;
    target.textFirst = null;

    this.target = null;
  }
}
