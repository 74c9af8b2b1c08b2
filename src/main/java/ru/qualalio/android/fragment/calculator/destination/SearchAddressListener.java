/*
 * Turns adapter clicks on the search screen into fragment actions. A suggestion that already
 * carries a member returns its address at once. One without a member is resolved through
 * getObjects under the load indicator, and its observer joins the fragment's CompositeDisposable,
 * so a new query or onDestroy cancels the lookup.
 */
package ru.qualalio.android.fragment.calculator.destination;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

class SearchAddressListener implements GeocoderAdapter.Listener {
	public final FragmentSearchAddress fragment;

	public SearchAddressListener(FragmentSearchAddress fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClickSuggestItem(SuggestResponse.SuggestResult searchObject) {
		if (searchObject.member != null) {
			FragmentSearchAddress.returnAddressFromMember(fragment, searchObject.member);
		} else {
			CompositeDisposable disposable = FragmentSearchAddress.getDisposable(fragment);
			Single objects = FragmentSearchAddress.getSearchUtil(fragment)
					.getObjects(searchObject)
					.compose(FragmentSearchAddress.getIndicator(fragment).single());
			ConsumerSingleObserver<SuggestResponse.SuggestResult> observer = new ConsumerSingleObserver<>(
					result -> FragmentSearchAddress.returnAddressFromMember(fragment, result.member),
					io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
			objects.subscribe(observer);
			disposable.add(observer);
		}
	}

	@Override
	public void onClickHistoryAddressItem(HistoryAddressResponse object) {
	}

	@Override
	public void onClickSearchHistoryItem(SuggestResponse.SuggestResult object) {
		// Putting a history title into the query field feeds the text stream, so a fresh search
		// starts after the debounce.
		if (object.title != null) {
			FragmentSearchAddress.getBinding(fragment).address.setText(object.title);
		}
	}
}
