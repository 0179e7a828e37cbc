// Stand-in for a Firebase datatransport event-store function, chosen by kind, run on the database.
// Kind 12 loads every transport context that has events waiting.
package n4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase db) {
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown event store function " + kind);
        }
        List<h2.i_2> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(3);
                contexts.add(new h2.i_2(cursor.getString(1),
                        extras == null ? null : Base64.decode(extras, Base64.DEFAULT), cursor.getInt(2)));
            }
        }
        return contexts;
    }
}
