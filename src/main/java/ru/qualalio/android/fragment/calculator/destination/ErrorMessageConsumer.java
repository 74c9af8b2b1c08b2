/*
 * RxJava consumer for a FragmentSelectDestination. Kind 0 passes a Throwable to
 * onFeatureModelError, and any other kind passes a CharSequence to onSearchTextChanged.
 */
package ru.qualalio.android.fragment.calculator.destination;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer implements Consumer {
   public final int kind;
   public final FragmentSelectDestination target;

   public ErrorMessageConsumer(FragmentSelectDestination target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // It implements the raw Consumer type, so the value arrives as Object and each branch casts
      // it to its handler's type.
      switch (kind) {
         case 0:
            FragmentSelectDestination.onFeatureModelError(target, (Throwable) value);
            return;
         default:
            FragmentSelectDestination.onSearchTextChanged(target, (CharSequence) value);
            return;
      }
   }
}
