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

    public String getSql() {
        return sql;
    }

    public List getArguments() {
        return arguments;
    }

    /** The arguments as bind values; byte arrays stay as they are, anything else becomes its string. */
    public Object[] getBindArgs() {
        Object[] args = new Object[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = arguments.get(i);
            args[i] = value == null || value instanceof byte[] || value instanceof Number ? value : value.toString();
        }
        return args;
    }

    @Override
    public String toString() {
        return sql + (arguments.isEmpty() ? "" : " " + arguments);
    }
}
