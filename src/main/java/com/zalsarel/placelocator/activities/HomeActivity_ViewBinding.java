/*
 * Wires HomeActivity's drawer and navigation view fields to the inflated views and routes footer
 * clicks to its onClick, then undoes all of it in unbind. The constructor must run after the
 * layout is set, because each required lookup throws when its id is missing. unbind may run only
 * once: it clears target, so a second call throws.
 */
package com.zalsarel.placelocator.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsarel.placelocator.R;

/**
 * Butter Knife binding for HomeActivity: the drawer, its navigation view and the footer click.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View footerTextView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.footer_text, "method 'onClick'");
    footerTextView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.navView = null;

    footerTextView.setOnClickListener(null);
    footerTextView = null;

    this.target = null;
  }
}
