/*
 * Turns typed address text into a list of place suggestions and enriches a chosen suggestion with
 * geocoder and town data, all as RxJava Singles passed through RxUtils.ui(). suggest() fetches the
 * suggest service's wrapped JSON, strips the wrapper, parses it in parseSuggest(), and falls back
 * to a plain geocoder search via buildSuggestResults() when that yields no results. getObjects()
 * and getTowns() take a suggestion the caller already holds, fill in fields on that same object,
 * and emit it.
 */
package ru.qualalio.android.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.YandexGeocoderApi;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model.response.GeocoderResponce;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model.response.SuggestResponse.SuggestResult;
import ru.qualalio.android.network.model2.request.FilterFields;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.YandexGeocoderService;

public class SearchUtil {
    private final QualalioApi2 api;
    private final YandexGeocoderApi geocoderApi;
    /**
     * Suggest and geocoder calls go through separate YandexGeocoderApi instances from
     * YandexGeocoderService.suggestWith() and with().
     */
    private final YandexGeocoderApi suggestApi;

    public SearchUtil(Context context) {
        suggestApi = YandexGeocoderService.suggestWith(context).api();
        geocoderApi = YandexGeocoderService.with(context).api();
        api = NetworkServiceV2_1.with(context).api();
    }

    /**
     * Identical to the one-argument constructor except that parameter is passed on to
     * NetworkServiceV2_1 when building the towns API.
     */
    public SearchUtil(Context context, String parameter) {
        suggestApi = YandexGeocoderService.suggestWith(context).api();
        geocoderApi = YandexGeocoderService.with(context).api();
        api = NetworkServiceV2_1.with(context, parameter).api();
    }

    /**
     * Used only as the geocoder fallback: each feature member outside the RU and KZ country codes
     * is skipped, so the list can be shorter than the response, or empty.
     */
    private static List<SuggestResult> buildSuggestResults(
            GeocoderResponce geocoderResponse) {
        final List<FeatureMember> members = geocoderResponse.response.GeoObjectCollection.featureMember;
        final List<SuggestResult> suggestions = new ArrayList<>(members.size());

        for (FeatureMember member : members) {
            String countryCode = member.GeoObject.metaDataPropertyX.GeocoderMetaData.Address.countryCode;
            if (!"RU".equals(countryCode) && !"KZ".equals(countryCode)) {
                continue;
            }

            SuggestResult result = new SuggestResult();

            result.kind = member.GeoObject.metaDataPropertyX.GeocoderMetaData.kind;
            result.title = member.GeoObject.name;
            result.search = result.title;
            result.subtitle = member.GeoObject.description;

            // The raw geocoder point is converted by PointUtil before latitude and longitude are
            // copied.
            Point point = PointUtil.getPointFromYandex(member.GeoObject.Point);
            result.lat = point.getLatitude();
            result.lon = point.getLongitude();
            result.member = member;

            suggestions.add(result);
        }

        return suggestions;
    }

    /**
     * Mutates and returns the same item. An empty list leaves haveDepartments untouched; otherwise
     * it becomes true as soon as any town's UID equals its own branch's mainTownGUID.
     */
    private static SuggestResponse.SuggestResult checkDepartments(SuggestResponse.SuggestResult item, List<Town> list) {
        if (list.isEmpty()) {
            return item;
        }

        for (Town town : list) {
            if (town.UID.equals(town.getBranch().mainTownGUID)) {
                item.haveDepartments = true;
                break;
            }
        }

        return item;
    }

    /**
     * An empty geocoder result leaves item.member as it was rather than clearing it.
     */
    private static SuggestResponse.SuggestResult setFirstMember(SuggestResponse.SuggestResult item, GeocoderResponce response) {
        final List<FeatureMember> members = response.response.GeoObjectCollection.featureMember;

        if (!members.isEmpty()) {
            item.member = members.get(0);
        }

        return item;
    }

    /**
     * Geocodes item.searchGeocode, which parseSuggest fills with the full raw subtitle, and
     * attaches the first hit to the same item.
     */
    public Single<SuggestResponse.SuggestResult> getObjects(final SuggestResponse.SuggestResult item) {
        return geocoderApi.getObjects("json", item.searchGeocode)
                .map(response -> SearchUtil.setFirstMember(item, response))
                .compose(RxUtils.ui());
    }

    public Single<SuggestResponse.SuggestResult> getTowns(final SuggestResponse.SuggestResult item) {
        ListParams params = new ListParams();
        HashMap<String, Object> filter = new HashMap<>();
        FilterFields parametersString = new FilterFields();
        parametersString.setOperator("StartsWith");
        filter.put("Town.Town", parametersString);
        params.setFilter(filter);
        // The value is set after the put, but the map holds this same FilterFields object, so the
        // request still carries item.search.
        parametersString.setValue(item.search);

        return api.getTowns(params)
                .map(towns -> SearchUtil.checkDepartments(item, towns))
                .compose(RxUtils.ui());
    }

    public Single<List<SuggestResponse.SuggestResult>> suggest(final String text) {
        return suggestApi.getSuggestObjects(text)
                .map(body -> {
                    // The regex strips a leading "suggest.apply(" (the unescaped dot matches any
                    // character) and one trailing ")", leaving the bare JSON array for Gson.
                    String suggestResponse = body.string().replaceAll("(^suggest.apply[(])|([)]$)", "");
                    return parseSuggest(suggestResponse);
                })
                .flatMap(response -> resolveSuggest(text, response))
                .compose(RxUtils.ui());
    }

    // Falls back to the geocoder when the suggest service returned nothing
    private SingleSource resolveSuggest(String text, SuggestResponse response) throws Exception {
        if (response.results != null && !response.results.isEmpty()) {
            return Single.just(response.results);
        }
        return geocoderApi.getObjects("json", text).map(SearchUtil::buildSuggestResults);
    }

    /**
     * Gson turns JSON arrays into ArrayList, which the casts below rely on. Element 1 of the
     * top-level array is the list of entries; in each entry, element 1 is the list of title parts
     * and element 2 is the subtitle.
     */
    private SuggestResponse parseSuggest(String source) {
        final SuggestResponse response = new SuggestResponse();
        final Gson gson = new Gson();
        final Object[] rawResponse = gson.fromJson(source, Object[].class);
        List<SuggestResponse.SuggestResult> results;

        // If the array is missing, too short or has no list in slot 1, results stays null.
        if (rawResponse == null || rawResponse.length <= 1) return response;

        if (!(rawResponse[1] instanceof ArrayList)) return response;

        final ArrayList responseList = (ArrayList) rawResponse[1];

        int length = responseList.size();

        results = new ArrayList<>(length);

        response.results = results;

        for (int i = 0; i < length; i++) {

            final ArrayList resultList = (ArrayList) responseList.get(i);
            SuggestResponse.SuggestResult result = new SuggestResponse.SuggestResult();

            results.add(result);

            ArrayList arrayValues = (ArrayList) resultList.get(1);
            StringBuilder title = new StringBuilder();
            for (Object value : arrayValues) {
                // Plain string parts are appended as is; a nested list adds its element 1 wrapped
                // in <b> tags to mark the matched text.
                if (value instanceof String) {
                    title.append((String) value);
                } else if (value instanceof ArrayList) {
                    ArrayList vlist = (ArrayList) value;
                    title.append("<b>").append((String) vlist.get(1)).append("</b>");
                }
            }
            String subtitle = resultList.get(2).toString();

            String[] splitedSubtitle = subtitle.split(",");
            StringBuilder modifSubtitle = new StringBuilder();
            int count = 0;
            // Up to two leading comma parts of the subtitle are kept, always dropping at least the
            // last one: "Moscow, Russia" keeps 1 part ("Moscow"), "A, B, C, D" keeps 2 ("A, B"),
            // and a single part gives an empty subtitle.
            if (splitedSubtitle.length <= 2) {
                count = splitedSubtitle.length - 1;
            } else {
                count = 2;
            }

            for (int j = 0; j < count; j++) {
                if (j != 0) {
                    modifSubtitle.append(",");
                }
                modifSubtitle.append(splitedSubtitle[j]);
            }

            String[] splitedTitle = title.toString().split(",");

            StringBuilder modifTitle = new StringBuilder();

            // The title drops as many trailing comma parts as the subtitle kept. Title
            // "<b>Mos</b>cow, Russia" with count 1 leaves "<b>Mos</b>cow". If count is at least
            // the number of title parts, the title is empty.
            int count2 = splitedTitle.length - count;

            for (int j = 0; j < count2; j++) {
                if (j != 0) {
                    modifTitle.append(",");
                }
                modifTitle.append(splitedTitle[j]);
            }
            result.subtitle = modifSubtitle.toString();
            result.title = modifTitle.toString();
            result.searchGeocode = String.valueOf(resultList.get(2));
            // The "<.?b>" pattern removes both <b> and </b>, so the example above gives search
            // "Moscow", the text later used as the town filter.
            result.search = result.title.replaceAll("<.?b>", "").split(",")[0];
        }

        return response;
    }


}
