package app.json.adapters;

import com.google.gson.TypeAdapterFactory;

import dates.DateAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * SQL Date Adapters
 * <p>
 * The fields are only set when {@code java.sql.Date} can be loaded; otherwise they stay {@code null}.
 */
public final class SqlDateAdapters {

    /**
     * Whether {@code java.sql.Date} is available.
     */
    public static final boolean SQL_AVAILABLE;

    /**
     * Factory of {@link SqlDateAdapter}.
     */
    public static TypeAdapterFactory dateTypeFactory = null;
    /**
     * Factory of {@link SqlTimeAdapter}.
     */
    public static TypeAdapterFactory sqlTimeFactory = null;
    /**
     * Converter to SQL Date.
     */
    public static DateAdapter.DateConverter sqlDateFactory = null;
    /**
     * Converter to SQL Timestamp.
     */
    public static DateAdapter.DateConverter sqlTimestampFactory = null;
    public static final TypeAdapterFactory sqlTypeFactory;

    static {
        // Probe by name so platforms without java.sql load this class without error and leave
        // every factory null.
        boolean available = false;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not present on this platform
        }
        // SQL_AVAILABLE is final and must be assigned exactly once, hence the local flag set
        // inside the try.
        SQL_AVAILABLE = available;

        // Goes through a local so the final sqlTypeFactory is assigned once, null when java.sql is
        // missing.
        TypeAdapterFactory tempFactory = null;
        if (SQL_AVAILABLE) {
            // Each converter keeps only the millisecond value of the given Date; a null date would
            // throw here.
            sqlDateFactory = new DateAdapter.DateConverter(java.sql.Date.class) {
                @Override
                public final java.util.Date convert(java.util.Date date) {
                    return new java.sql.Date(date.getTime());
                }
            };

            sqlTimestampFactory = new DateAdapter.DateConverter(java.sql.Timestamp.class) {
                @Override
                public final java.util.Date convert(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };

            dateTypeFactory = SqlDateAdapter.FACTORY;
            sqlTimeFactory = SqlTimeAdapter.FACTORY;

            tempFactory = TimestampAdapter.FACTORY;
        }
        sqlTypeFactory = tempFactory;
    }
}
