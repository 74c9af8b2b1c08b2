/*
 * RxJava consumer with two routes. Kind 0 takes the fragment field of a SearchAddressListener
 * target and the tapped suggestion's member, and passes them to
 * FragmentSearchAddress.returnAddressFromMember. Any other kind passes a Pair to
 * FragmentSelectDestination.onDepartmentsAndHistoryLoaded.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.util.Pair;

import io.reactivex.functions.Consumer;
import ru.qualalio.android.network.model.response.SuggestResponse;

public final class SearchResultConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public SearchResultConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      // The target is held as Object, so each branch casts it, and a mismatched kind throws
      // ClassCastException.
      switch (kind) {
         case 0:
            FragmentSearchAddress.returnAddressFromMember(((SearchAddressListener) target).fragment, ((SuggestResponse.SuggestResult) value).member);
            return;
         default:
            FragmentSelectDestination.onDepartmentsAndHistoryLoaded((FragmentSelectDestination) target, (Pair) value);
            return;
      }
   }
}
