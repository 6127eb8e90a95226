/*
 * Wires the camera, gallery and cancel views of an ImageChooserFragment layout to its
 * onViewClicked method, keeping each view so unbind can detach it. The constructor binds all three
 * views in order. unbind clears the target and the listeners and can run only once.
 */
package com.branetro.trgl.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetro.trgl.R;

public class ImageChooserFragment_ViewBinding implements Unbinder {
  private ImageChooserFragment target;

  private View cameraView;

  private View galleryView;

  private View cancelView;

  @UiThread
  public ImageChooserFragment_ViewBinding(final ImageChooserFragment target, View source) {
    this.target = target;

    View view;
    // Each required view must exist in the layout, otherwise binding fails and names onViewClicked
    // as the member that needed it.
    view = Utils.findRequiredView(source, R.id.tvCamera, "method 'onViewClicked'");
    cameraView = view;
    // A debounced listener collapses a fast double tap into one call, so the listener is not
    // notified twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGallery, "method 'onViewClicked'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of running on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each click listener releases the anonymous class that refers to the fragment.
    cameraView.setOnClickListener(null);
    cameraView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
