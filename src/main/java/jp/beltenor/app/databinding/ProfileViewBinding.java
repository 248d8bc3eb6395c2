/*
 * Holds typed references to five views of R.layout.profile_view, namely three TextViews, a QR
 * image view and a ConstraintLayout, and offers static ways to create or attach a binding. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in the inherited static ViewDataBinding.bind. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). A concrete subclass passes the already
 * located views to the protected constructor, which assigns them once to final fields.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class ProfileViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatImageView profileQRCode;

  @NonNull
  public final ConstraintLayout userProfileLayout;

  /**
   * The views arrive already cast by the subclass, and _localFieldCount goes to the parent
   * unchanged.
   */
  protected ProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contact, TextView email, TextView name, AppCompatImageView profileQRCode,
      ConstraintLayout userProfileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contact = contact;
    this.email = email;
    this.name = name;
    this.profileQRCode = profileQRCode;
    this.userProfileLayout = userProfileLayout;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build layout params and the view is returned
    // unattached.
    return ViewDataBinding.<ProfileViewBinding>inflateInternal(inflater, R.layout.profile_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without parent layout params, and
    // the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileViewBinding>inflateInternal(inflater, R.layout.profile_view, null, false, component);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the parent's bind returns for the profile_view id to this type.
    return (ProfileViewBinding)bind(component, view, R.layout.profile_view);
  }
}
