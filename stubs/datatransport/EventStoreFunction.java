// Stand-in for a Firebase datatransport event-store function, chosen by kind, run on the database.
// Kind 12 loads every transport context that has events waiting.
package datatransport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import com.google.android.datatransport.runtime.TransportContext;

public class EventStoreFunction {
    public final int kind;

    public EventStoreFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase db) {
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown event store function " + kind);
        }
        List<TransportContext> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                contexts.add(new TransportContext(cursor.getString(1),
                        extras == null ? null : Base64.decode(extras, Base64.DEFAULT), cursor.getInt(2)));
            }
        }
        return contexts;
    }
}
