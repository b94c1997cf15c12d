package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Type adapter for {@link Timestamp}. It delegates to the {@link Date} adapter
 * and wraps the result into a {@link Timestamp}.
 * <p>
 * This adapter is immutable.
 */
public final class TimestampAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            Class<? super T> rawType = typeToken.getRawType();
            // Exact match only, so subclasses of Timestamp fall back to other factories.
            if (rawType != Timestamp.class) {
                return null;
            }

            // The Date adapter is looked up through Gson, so any Date format configured on that
            // Gson instance also applies to Timestamps.
            final TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));

            return (TypeAdapter<T>) new TimestampAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public TimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override public void write(JsonWriter out, Timestamp value) throws IOException {
        // Timestamp is a Date, so it is written by the Date adapter and its nanosecond part is not
        // kept.
        dateAdapter.write(out, value);
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // A JSON null comes back as null; otherwise only millisecond precision survives, e.g. 1000
        // ms gives a Timestamp with nanos 0.
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}
