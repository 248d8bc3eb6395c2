/*
 * Exposes the nine views of the calendar dialog as non-null fields. Its static methods return a
 * binding either by inflating R.layout.dialog_calendar or by attaching to a view already inflated
 * from it. Both paths go through ViewDataBinding, which builds the concrete subclass and fills
 * these fields once through the protected constructor. The fields are final, so a binding never
 * points at a different view later.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

/**
 * Views of R.layout.dialog_calendar, in the order DialogCalendarBindingImpl passes them.
 */
public abstract class DialogCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView calendar;

  @NonNull
  public final TextView calendarYearText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatImageView forwardIcon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final TextView yearTv;

  protected DialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, RecyclerView calendar, TextView calendarYearText,
      TextView cancelButton, AppCompatImageView forwardIcon, View line, TextView okButton,
      TextView selectDateTv, TextView yearTv) {
    // _localFieldCount is how many observable slots the subclass asks the base class to track; the
    // views are stored only after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.calendar = calendar;
    this.calendarYearText = calendarYearText;
    this.cancelButton = cancelButton;
    this.forwardIcon = forwardIcon;
    this.line = line;
    this.okButton = okButton;
    this.selectDateTv = selectDateTv;
    this.yearTv = yearTv;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogCalendarBinding>inflateInternal(inflater, R.layout.dialog_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the layout attributes on its XML root are
    // not applied until the caller adds it to a parent.
    return ViewDataBinding.<DialogCalendarBinding>inflateInternal(inflater, R.layout.dialog_calendar, null, false, component);
  }

  public static DialogCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.dialog_calendar, the layout id
    // passed here.
    return (DialogCalendarBinding)bind(component, view, R.layout.dialog_calendar);
  }
}
