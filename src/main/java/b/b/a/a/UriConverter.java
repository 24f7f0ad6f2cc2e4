/*
 * Converts a string to a URI, mapping a URISyntaxException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Converts a String into a Uri.
 */
public class UriConverter extends AbstractConverter<URI> {
    /**
     * {@inheritDoc}
     */
    @Override
    public URI convert(final String input) {
        try {
            // Only syntax is checked: a relative reference like "a/b" is accepted, while "a b"
            // fails because of the space; null gives an uncaught NullPointerException.
            return new URI(input);
        } catch (final URISyntaxException e) {
            throw new ParameterException(conversionError(input, "a RFC 2396 and RFC 2732 " +
                    "compliant URI"));
        }
    }
}
