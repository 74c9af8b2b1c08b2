/*
 * Turns each row of an events cursor into an event bound to one transport context and appends it
 * to a list supplied at construction. apply returns null, so results are read from that list. A
 * row without inline bytes triggers a second query for its payload chunks.
 */
package app.db;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.db.b_2;
import app.db.v_2;

public final class EventLoader implements v_2.a_2 {
    public final v_2 store;
    public final List events;
    public final o6.i_2 context;

    @Override
    public final Object apply(Object cur) {
        v_2 store = this.store;
        List events = this.events;
        o6.i_2 context = this.context;
        Cursor cursor = (Cursor) cur;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Column 7 is a flag: any non-zero value means column 5 holds the whole payload.
            int hasInlineBytes = cursor.getInt(7) != 0 ? 1 : 0;
            o6.a_2.b_2 builder = new o6.a_2.b_2();
            builder.f = new HashMap<>();
            builder.g(cursor.getString(1));
            builder.f(cursor.getLong(2));
            builder.h(cursor.getLong(3));
            // The payload is either stored inline in the row or assembled from event_payloads.
            if (hasInlineBytes != 0) {
                String backendName;
                // A NULL backend name in column 4 falls back to v_2.e_3.
                builder.c = new o6.e((backendName = cursor.getString(4)) == null ? v_2.e_3 : new l6.b_2(backendName),
                        cursor.getBlob(5));
            } else {
                String backendName;
                // Chunks are fetched by event id and ordered by sequence_num, so
                // DispatchFunction.blobConcat receives them in stored order.
                builder.c = new o6.e((backendName = cursor.getString(4)) == null ? v_2.e_3 : new l6.b_2(backendName),
                        (byte[]) v_2.f(store.b()
                        .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)},
                        null, null, "sequence_num"), DispatchFunction.blobConcat));
            }
            // Column 6 is optional; when it is NULL, the builder's b_5 is left unset.
            if (!cursor.isNull(6)) {
                builder.b_5 = cursor.getInt(6);
            }
            o6.f_2 eventData = builder.c();
            events.add(new b_2(eventId, context, eventData));
        }
        return null;
    }
    public EventLoader(v_2 store, List events, o6.i_2 context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }
}
