// Stand-in for the fraud-check SDK's report of collected values (not rebuilt).
package app.data;

import java.util.LinkedHashMap;

public class InfoMap extends LinkedHashMap<String, String> {
}
