/*
 * Declares the abstract data-binding type for red_packet_reckon_time_view, with its four child
 * views as final fields. Each static factory forwards to ViewDataBinding's inflate or bind
 * together with a binding component. Overloads without a component use DataBindingUtil's default
 * component. The library picks the concrete instance by layout id, and
 * RedPacketReckonTimeViewBindingImpl is the subclass in this package.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ys.peaswalk.R;
import com.zm.common.ui.widget.redbag.CircularProgressView;

public abstract class RedPacketReckonTimeViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clCountdown;

  @NonNull
  public final CircularProgressView countProgressView;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final AppCompatImageView redPacket;

  /**
   * Forwards the component, root and local field count to ViewDataBinding; a subclass resolves the
   * four views and passes them in.
   */
  public RedPacketReckonTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clCountdown, CircularProgressView countProgressView, TextView progressTv,
      AppCompatImageView redPacket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCountdown = clCountdown;
    this.countProgressView = countProgressView;
    this.progressTv = progressTv;
    this.redPacket = redPacket;
  }

  @NonNull
  public static RedPacketReckonTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; the overload that takes an explicit component is deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedPacketReckonTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no container layout
    // params.
    return ViewDataBinding.<RedPacketReckonTimeViewBinding>inflateInternal(inflater, R.layout.red_packet_reckon_time_view, null, false, component);
  }

  @NonNull
  public static RedPacketReckonTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RedPacketReckonTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain view-binding classes, attaching to root is left to inflateInternal rather
    // than done by an addView call here.
    return ViewDataBinding.<RedPacketReckonTimeViewBinding>inflateInternal(inflater, R.layout.red_packet_reckon_time_view, root, attachToRoot, component);
  }

  public static RedPacketReckonTimeViewBinding bind(@NonNull View view) {
    // Delegates with the default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedPacketReckonTimeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of binding by layout id is cast, so the view must have been inflated from
    // red_packet_reckon_time_view.
    return (RedPacketReckonTimeViewBinding)bind(component, view, R.layout.red_packet_reckon_time_view);
  }
}
