/*
 * RxJava consumer for a FragmentSelectDestination. Kind 0 opens the department view for a
 * SuggestResult through openSuggestDepartment, and any other kind passes a Throwable to
 * onSubmitQueryError.
 */
package ru.qualalio.android.fragment.calculator.destination;

import io.reactivex.functions.Consumer;
import ru.qualalio.android.network.model.response.SuggestResponse;

public final class SuggestErrorConsumer implements Consumer {
   public final int kind;
   public final FragmentSelectDestination target;

   public SuggestErrorConsumer(FragmentSelectDestination target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // The value's type depends on the kind, so a consumer built with the wrong kind fails at the
      // cast instead of reaching a handler.
      switch (kind) {
         case 0:
            FragmentSelectDestination.openSuggestDepartment(target, (SuggestResponse.SuggestResult) value);
            return;
         default:
            FragmentSelectDestination.onSubmitQueryError(target, (Throwable) value);
            return;
      }
   }
}
