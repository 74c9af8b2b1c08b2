package urlbuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a GET url: the base plus "name=value" pairs joined with "&", in the order added. A name
 * may repeat (e.g. "places[0][]"). With encodeParams off, names and values go in as they are.
 */
public class ApiUrlBuilder {

    /**
     * This is read on each addParam, so changing it affects only pairs added later.
     */
    public boolean encodeParams = true;

    private final StringBuilder url;
    private boolean hasParams;

    private ApiUrlBuilder(String url) {
        this.url = new StringBuilder(url);
        // If the base already has a query, the first added pair is joined with "&", e.g.
        // "list?a=1" plus n=2 gives "list?a=1&n=2".
        this.hasParams = url.contains("?");
    }

    public static ApiUrlBuilder fromUrl(String url) {
        return new ApiUrlBuilder(url);
    }

    public ApiUrlBuilder addParam(String name, String value) {
        url.append(hasParams ? '&' : '?').append(encode(name)).append('=').append(encode(value));
        hasParams = true;
        return this;
    }

    public ApiUrlBuilder addIntParam(String name, int value) {
        return addParam(name, String.valueOf(value));
    }

    public String build() {
        return url.toString();
    }

    private String encode(String value) {
        // A null name or value is written as empty, e.g. "name=".
        if (value == null) {
            return "";
        }
        if (!encodeParams) {
            return value;
        }
        try {
            // URLEncoder writes a space as "+" and a bracket as "%5B".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
