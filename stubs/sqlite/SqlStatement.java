// Stand-in for sqflite's SqlCommand: an SQL string and its bind arguments.
package sqlite;

import java.util.ArrayList;
import java.util.List;

public final class SqlStatement {
    public final String sql;
    public final List arguments;

    public SqlStatement(String sql, List arguments) {
        this.sql = sql;
        this.arguments = arguments == null ? new ArrayList() : arguments;
    }

    @Override
    public String toString() {
        return sql + (arguments.isEmpty() ? "" : " " + arguments);
    }
}
