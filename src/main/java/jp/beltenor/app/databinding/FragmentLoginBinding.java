/*
 * Declares typed handles for the fourteen views of the login layout, plus static entry points that
 * inflate the layout or bind an existing view. The constructor hands the component, root and
 * observed-field count to ViewDataBinding, then stores each view once in a final field. The
 * overloads without a component argument fetch the default component from DataBindingUtil and
 * delegate to the overloads that take one. Those overloads call into ViewDataBinding with
 * R.layout.fragment_login.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.fragment_login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Every view field is NonNull. A subclass constructor supplies it, casting each one from its
   * slot in the bindings array.
   */
  @NonNull
  public final AppCompatImageView eye;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView notMember;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final Guideline percentHorizontalGuideline50;

  @NonNull
  public final ConstraintLayout signInLayout;

  @NonNull
  public final TextView signTitle;

  @NonNull
  public final TextView signup;

  @NonNull
  public final AppCompatEditText username;

  @NonNull
  public final TextView usernameError;

  @NonNull
  public final ConstraintLayout usernameLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the login implementation passes 0 because
   * it observes nothing.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView eye, TextView forgotPassword, TextView loginButton, TextView notMember,
      AppCompatEditText password, TextView passwordError, ConstraintLayout passwordLayout,
      Guideline percentHorizontalGuideline50, ConstraintLayout signInLayout, TextView signTitle,
      TextView signup, AppCompatEditText username, TextView usernameError,
      ConstraintLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eye = eye;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.notMember = notMember;
    this.password = password;
    this.passwordError = passwordError;
    this.passwordLayout = passwordLayout;
    this.percentHorizontalGuideline50 = percentHorizontalGuideline50;
    this.signInLayout = signInLayout;
    this.signTitle = signTitle;
    this.signup = signup;
    this.username = username;
    this.usernameError = usernameError;
    this.usernameLayout = usernameLayout;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated for R.layout.fragment_login and casts the result to
    // this class.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
