/*
 * Parses a date string in yyyy-MM-dd form with one shared SimpleDateFormat, turning a
 * ParseException into a ParameterException whose message names the expected pattern.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts a String into a Date.
 */
public class DateConverter extends AbstractConverter<Date> {

    /**
     * SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over rather
     * than failing.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * {@inheritDoc}
     */
    @Override
    public Date convert(final String input) {
        try {
            // A null input raises NullPointerException, which is not caught here.
            return DATE_FORMAT.parse(input);
        } catch (ParseException e) {
            throw new ParameterException(conversionError(input, String.format("an ISO-8601 " +
                    "formatted date (%s)", DATE_FORMAT.toPattern())));
        }
    }
}
