/*
 * Maps target classes to the converter classes that turn command-line strings into them, and
 * serves that map as a JCommander converter factory. A static initializer fills the shared
 * CONVERTERS map once, when the class loads. getConverter is then a plain lookup on the exact
 * class passed in, returning a converter class rather than an instance. The wrapper and primitive
 * forms of each number and boolean type share one converter class.
 */
package b.b.a.b;

import b.b.a.a.BigDecimalConverter;
import b.b.a.a.BooleanConverter;
import b.b.a.a.DateConverter;
import b.b.a.a.DoubleConverter;
import b.b.a.a.FileConverter;
import b.b.a.a.FloatConverter;
import b.b.a.a.IntegerConverter;
import b.b.a.a.LongConverter;
import b.b.a.a.PathConverter;
import b.b.a.a.StringConverter;
import b.b.a.a.UriConverter;
import b.b.a.a.UrlConverter;
import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.IStringConverterFactory;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry used to find a suitable {@link IStringConverter} for
 * a given type.
 */
public class ConverterRegistry implements IStringConverterFactory {
    /**
     * Static map of Class to Converter
     */
    public static Map<Class, Class<? extends IStringConverter<?>>> CONVERTERS =
            new HashMap<Class, Class<? extends IStringConverter<?>>>();

    static {
        // Strings pass through unchanged, but they still get an entry so that the lookup finds a
        // converter for them.
        CONVERTERS.put(String.class, StringConverter.class);
        CONVERTERS.put(Integer.class, IntegerConverter.class);
        // int.class is a separate key from Integer.class, so fields declared with either form need
        // their own entry; the same holds for long, float, double and boolean below.
        CONVERTERS.put(int.class, IntegerConverter.class);
        CONVERTERS.put(Long.class, LongConverter.class);
        CONVERTERS.put(long.class, LongConverter.class);
        CONVERTERS.put(Float.class, FloatConverter.class);
        CONVERTERS.put(float.class, FloatConverter.class);
        CONVERTERS.put(Double.class, DoubleConverter.class);
        CONVERTERS.put(double.class, DoubleConverter.class);
        CONVERTERS.put(Boolean.class, BooleanConverter.class);
        CONVERTERS.put(boolean.class, BooleanConverter.class);
        CONVERTERS.put(File.class, FileConverter.class);
        CONVERTERS.put(BigDecimal.class, BigDecimalConverter.class);
        // Date values are parsed with DateConverter's fixed yyyy-MM-dd pattern.
        CONVERTERS.put(Date.class, DateConverter.class);
        CONVERTERS.put(URI.class, UriConverter.class);
        CONVERTERS.put(URL.class, UrlConverter.class);
        // Path gets its own try so that, if java.nio.file cannot be linked, the error is
        // swallowed, the other entries stay registered and the class still loads.
        try {
            CONVERTERS.put(Path.class, PathConverter.class);
        } catch (final NoClassDefFoundError e) {
            // java.nio.file is not available on this platform
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends IStringConverter<?>> getConverter(Class type) {
        // The lookup uses exact class equality, so subclasses get null:
        // getConverter(java.sql.Date.class) returns null even though that class extends Date.
        return CONVERTERS.get(type);
    }
}
