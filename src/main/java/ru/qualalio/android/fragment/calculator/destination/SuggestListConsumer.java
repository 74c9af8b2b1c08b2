package ru.qualalio.android.fragment.calculator.destination;

import java.util.List;

import io.reactivex.functions.Consumer;
import ru.qualalio.android.network.model.response.SuggestResponse;

/**
 * Kind 0 opens a single clicked suggestion on a FragmentSelectDestination target; other kinds
 * pass a whole result list to the fragment.
 */
public final class SuggestListConsumer implements Consumer {
   public final int kind;
   public final Object target;

   public SuggestListConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch (kind) {
         case 0:
            FragmentSelectDestination.openSuggestDepartment((FragmentSelectDestination) target, (SuggestResponse.SuggestResult) value);
            return;
         default:
            // Raw List cast; element types are not checked here.
            FragmentSelectDestination.onSuggestResultsLoaded((FragmentSelectDestination) target, (List) value);
            return;
      }
   }
}
