/*
 * Binds the fragment_login_error_screen layout resource to typed, final references for its texts,
 * icons and ConstraintLayout guidelines. Callers get instances through the static inflate and bind
 * methods, not the protected constructor. Every path passes this layout's id to ViewDataBinding.
 * Overloads without a component argument fill it from DataBindingUtil's default component.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class FragmentLoginErrorScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPrimaryAction;

  @NonNull
  public final AppCompatImageView crossBtn;

  @NonNull
  public final AppCompatImageView errorIconIv;

  /**
   * A Guideline draws nothing itself. It is a ConstraintLayout helper that other views in the
   * layout are constrained to, so moving it shifts those views.
   */
  @NonNull
  public final Guideline percentHorizontalGuideline13;

  @NonNull
  public final Guideline percentVerticalGuideline12;

  @NonNull
  public final Guideline percentVerticalGuideline38;

  @NonNull
  public final Guideline percentVerticalGuideline62;

  @NonNull
  public final Guideline percentVerticalGuideline7;

  @NonNull
  public final Guideline percentVerticalGuideline88;

  @NonNull
  public final TextView tvErrorHeading;

  @NonNull
  public final TextView tvErrorSecondaryMessage;

  /**
   * Parameters follow the field order, and several share a type: six Guidelines and three
   * TextViews. Swapping, for example, tvErrorHeading and tvErrorSecondaryMessage when calling
   * positionally still compiles, but it binds each field to the other view.
   */
  protected FragmentLoginErrorScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPrimaryAction, AppCompatImageView crossBtn,
      AppCompatImageView errorIconIv, Guideline percentHorizontalGuideline13,
      Guideline percentVerticalGuideline12, Guideline percentVerticalGuideline38,
      Guideline percentVerticalGuideline62, Guideline percentVerticalGuideline7,
      Guideline percentVerticalGuideline88, TextView tvErrorHeading,
      TextView tvErrorSecondaryMessage) {
    // Hands the root view and the count of observable fields to ViewDataBinding before the view
    // fields are set, as Java requires super to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimaryAction = btnPrimaryAction;
    this.crossBtn = crossBtn;
    this.errorIconIv = errorIconIv;
    this.percentHorizontalGuideline13 = percentHorizontalGuideline13;
    this.percentVerticalGuideline12 = percentVerticalGuideline12;
    this.percentVerticalGuideline38 = percentVerticalGuideline38;
    this.percentVerticalGuideline62 = percentVerticalGuideline62;
    this.percentVerticalGuideline7 = percentVerticalGuideline7;
    this.percentVerticalGuideline88 = percentVerticalGuideline88;
    this.tvErrorHeading = tvErrorHeading;
    this.tvErrorSecondaryMessage = tvErrorSecondaryMessage;
  }

  @NonNull
  public static FragmentLoginErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns the component set through setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given inflater and returns its binding, cast
    // by the type argument to this class.
    return ViewDataBinding.<FragmentLoginErrorScreenBinding>inflateInternal(inflater, R.layout.fragment_login_error_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is not attached and gets no layout parameters from a
    // parent. The caller must add it somewhere to show it.
    return ViewDataBinding.<FragmentLoginErrorScreenBinding>inflateInternal(inflater, R.layout.fragment_login_error_screen, null, false, component);
  }

  public static FragmentLoginErrorScreenBinding bind(@NonNull View view) {
    // Use this when the view already exists. No new inflation takes place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginErrorScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to fragment_login_error_screen.
    return (FragmentLoginErrorScreenBinding)bind(component, view, R.layout.fragment_login_error_screen);
  }
}
