/*
 * RxJava consumer for a FragmentSelectDestination. Kind 0 passes a Throwable to
 * onCalculateIntakeError, and any other kind passes a String to onSearchQuerySubmitted.
 */
package ru.qualalio.android.fragment.calculator.destination;

import io.reactivex.functions.Consumer;

public final class ErrorStringConsumer implements Consumer {
   public final int kind;
   public final FragmentSelectDestination target;

   public ErrorStringConsumer(FragmentSelectDestination target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // The value is untyped, so a value that does not match the kind's cast throws
      // ClassCastException inside accept.
      switch (kind) {
         case 0:
            FragmentSelectDestination.onCalculateIntakeError(target, (Throwable) value);
            return;
         default:
            FragmentSelectDestination.onSearchQuerySubmitted(target, (String) value);
            return;
      }
   }
}
