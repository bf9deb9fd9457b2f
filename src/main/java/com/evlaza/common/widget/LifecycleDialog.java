/*
 * Wraps AlertDialog.Builder in a fluent builder. The message, negative button and dismiss listener
 * go straight to the platform builder. The positive text and its listener are held and applied
 * together in show, which builds the dialog and displays it at once.
 */
package com.evlaza.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

public final class LifecycleDialog {

  public static final class Builder {
    private final AlertDialog.Builder builder;
    @StringRes private int positiveText;
    private DialogInterface.OnClickListener onPositive;

    public Builder(Context context) {
      builder = new AlertDialog.Builder(context);
    }

    public Builder content(CharSequence content) {
      builder.setMessage(content);
      return this;
    }

    public Builder positiveText(@StringRes int text) {
      positiveText = text;
      return this;
    }

    public Builder negativeText(@StringRes int text) {
      // With a null listener the button only closes the dialog, since AlertDialog buttons dismiss
      // it after any click.
      builder.setNegativeButton(text, null);
      return this;
    }

    public Builder onPositive(DialogInterface.OnClickListener listener) {
      onPositive = listener;
      return this;
    }

    public Builder dismissListener(DialogInterface.OnDismissListener listener) {
      builder.setOnDismissListener(listener);
      return this;
    }

    public AlertDialog show() {
      return builder.setPositiveButton(positiveText, onPositive).show();
    }
  }
}
