/*
 * Wires PrintEditActivity to the views of its layout. The two-argument constructor finds each
 * required view in the source view, casts it to the type of the matching activity field and stores
 * it there. It also attaches a debouncing listener to twelve views, and each listener hands the
 * click to the activity's single onClick. Each of those twelve views is also kept in a field of
 * this binding, so unbind can still reach it to remove its listener after the activity's fields
 * are nulled. unbind may run only once.
 */
package com.solnevo.free.activity.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.solnevo.free.R;
import com.solnevo.free.view.MyRelativeLayout;

public class PrintEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeat call is detected.
   */
  private PrintEditActivity target;

  /**
   * This field and the eleven below each keep one view that has a click listener, in the order the
   * constructor attaches them.
   */
  private View view2131231020;

  private View view2131231024;

  private View view2131231025;

  private View view2131231026;

  private View view2131231023;

  private View view2131230856;

  private View view2131230855;

  private View view2131230858;

  private View view2131230857;

  private View view2131230904;

  private View view2131231019;

  private View view2131231022;

  @UiThread
  public PrintEditActivity_ViewBinding(PrintEditActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintEditActivity_ViewBinding(final PrintEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // field's type, naming the field in the message.
    target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tvBluetooth'", TextView.class);
    target.horizontalscrollView = Utils.findRequiredViewAsType(source, R.id.horizontalscrollView, "field 'horizontalscrollView'", HorizontalScrollView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tbHead = Utils.findRequiredViewAsType(source, R.id.tb_head, "field 'tbHead'", Toolbar.class);
    target.tvLabelh = Utils.findRequiredViewAsType(source, R.id.tv_labelh, "field 'tvLabelh'", TextView.class);
    target.tvLabelw = Utils.findRequiredViewAsType(source, R.id.tv_labelw, "field 'tvLabelw'", TextView.class);
    target.tvLabelt = Utils.findRequiredViewAsType(source, R.id.tv_labelt, "field 'tvLabelt'", TextView.class);
    target.tvLabelc = Utils.findRequiredViewAsType(source, R.id.tv_labelc, "field 'tvLabelc'", TextView.class);
    target.mrlPrint = Utils.findRequiredViewAsType(source, R.id.mrl_print, "field 'mrlPrint'", MyRelativeLayout.class);
    // The view is looked up once and reused three ways: cast into the activity field, kept for
    // unbind, and given a listener. The message names both the field and the method, so an error
    // for a missing id points to both uses.
    view = Utils.findRequiredView(source, R.id.ly_newtext, "field 'lyNewtext' and method 'onClick'");
    target.lyNewtext = Utils.castView(view, R.id.ly_newtext, "field 'lyNewtext'", LinearLayout.class);
    view2131231020 = view;
    // Every listener calls the same onClick, so the activity must tell these views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qr1code, "field 'lyQr1code' and method 'onClick'");
    target.lyQr1code = Utils.castView(view, R.id.ly_qr1code, "field 'lyQr1code'", LinearLayout.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qr2code, "field 'lyQr2code' and method 'onClick'");
    target.lyQr2code = Utils.castView(view, R.id.ly_qr2code, "field 'lyQr2code'", LinearLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_save, "field 'lySave' and method 'onClick'");
    target.lySave = Utils.castView(view, R.id.ly_save, "field 'lySave'", LinearLayout.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_print, "field 'lyPrint' and method 'onClick'");
    target.lyPrint = Utils.castView(view, R.id.ly_print, "field 'lyPrint'", LinearLayout.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyPaperstyle = Utils.findRequiredViewAsType(source, R.id.ly_paperstyle, "field 'lyPaperstyle'", LinearLayout.class);
    // vLine is bound as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.ryPaperback = Utils.findRequiredViewAsType(source, R.id.ry_paperback, "field 'ryPaperback'", RelativeLayout.class);
    // The four floating buttons follow the same find, cast, keep and listen pattern as the layout
    // entries above.
    view = Utils.findRequiredView(source, R.id.fb_center, "field 'fbCenter' and method 'onClick'");
    target.fbCenter = Utils.castView(view, R.id.fb_center, "field 'fbCenter'", FloatingActionButton.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_align, "field 'fbAlign' and method 'onClick'");
    target.fbAlign = Utils.castView(view, R.id.fb_align, "field 'fbAlign'", FloatingActionButton.class);
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_wide, "field 'fbWide' and method 'onClick'");
    target.fbWide = Utils.castView(view, R.id.fb_wide, "field 'fbWide'", FloatingActionButton.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_fine, "field 'fbFine' and method 'onClick'");
    target.fbFine = Utils.castView(view, R.id.fb_fine, "field 'fbFine'", FloatingActionButton.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu holding the floating buttons is bound without a listener of its own.
    target.fmAdd = Utils.findRequiredViewAsType(source, R.id.fm_add, "field 'fmAdd'", FloatingActionsMenu.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    target.etPrintnum = Utils.findRequiredViewAsType(source, R.id.et_printnum, "field 'etPrintnum'", EditText.class);
    target.tvBw = Utils.findRequiredViewAsType(source, R.id.tv_bw, "field 'tvBw'", TextView.class);
    target.nvRight = Utils.findRequiredViewAsType(source, R.id.nv_right, "field 'nvRight'", NavigationView.class);
    target.dlPrint = Utils.findRequiredViewAsType(source, R.id.dl_print, "field 'dlPrint'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.sbSize = Utils.findRequiredViewAsType(source, R.id.sb_size, "field 'sbSize'", SeekBar.class);
    // The font and picture entries only get click handling; the activity has no field for them, so
    // only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.ly_font, "method 'onClick'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_picture, "method 'onClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintEditActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references to all bound views are dropped first; the listeners are then
    // removed through this binding's own fields.
    target.tvBluetooth = null;
    target.horizontalscrollView = null;
    target.ivNext = null;
    target.tbHead = null;
    target.tvLabelh = null;
    target.tvLabelw = null;
    target.tvLabelt = null;
    target.tvLabelc = null;
    target.mrlPrint = null;
    target.lyNewtext = null;
    target.lyQr1code = null;
    target.lyQr2code = null;
    target.lySave = null;
    target.lyPrint = null;
    target.lyPaperstyle = null;
    target.vLine = null;
    target.ryPaperback = null;
    target.fbCenter = null;
    target.fbAlign = null;
    target.fbWide = null;
    target.fbFine = null;
    target.fmAdd = null;
    target.rlTop = null;
    target.ivBusiness = null;
    target.etPrintnum = null;
    target.tvBw = null;
    target.nvRight = null;
    target.dlPrint = null;
    target.ivMore = null;
    target.ivTest = null;
    target.sbSize = null;

    // Clearing each listener releases the anonymous listener that refers to the activity, and then
    // the binding's own reference to the view is released.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
  }
}
