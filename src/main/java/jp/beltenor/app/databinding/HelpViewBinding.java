/*
 * Binds the help_view layout and exposes two titles, two icons and two linear layouts as final
 * fields. Instances come either from the inflate overloads, which inflate R.layout.help_view, or
 * from bind, which wraps a view already inflated from that layout. The overloads without a
 * component fetch DataBindingUtil's default component and call the deprecated overloads that take
 * one, and only those reach the ViewDataBinding helpers.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class HelpViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeHelpLayout;

  @NonNull
  public final TextView activeHelpTitle;

  @NonNull
  public final LinearLayout helpCategoryLayout;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final AppCompatImageView ivActiveHelp;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * A concrete subclass passes in the six views after lookup, and they are stored in final fields,
   * so they never change for the life of the binding.
   */
  protected HelpViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activeHelpLayout, TextView activeHelpTitle, LinearLayout helpCategoryLayout,
      TextView helpTitle, AppCompatImageView ivActiveHelp, AppCompatImageView ivHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeHelpLayout = activeHelpLayout;
    this.activeHelpTitle = activeHelpTitle;
    this.helpCategoryLayout = helpCategoryLayout;
    this.helpTitle = helpTitle;
    this.ivActiveHelp = ivActiveHelp;
    this.ivHelp = ivHelp;
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpViewBinding>inflateInternal(inflater, R.layout.help_view, root, attachToRoot, component);
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpViewBinding>inflateInternal(inflater, R.layout.help_view, null, false, component);
  }

  public static HelpViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must be the root of a help_view layout.
    return (HelpViewBinding)bind(component, view, R.layout.help_view);
  }
}
