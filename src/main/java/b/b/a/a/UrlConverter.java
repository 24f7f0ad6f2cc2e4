/*
 * Converts a string to a URL, mapping a MalformedURLException to a ParameterException.
 */
package b.b.a.a;

import com.beust.jcommander.ParameterException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Converts a String into a URL.
 */
public class UrlConverter extends AbstractConverter<URL> {
    /**
     * {@inheritDoc}
     */
    @Override
    public URL convert(final String input) {
        try {
            // A scheme with a known protocol handler is required, so "a/b" fails for lack of a
            // protocol and becomes a ParameterException.
            return new URL(input);
        } catch (final MalformedURLException e) {
            throw new ParameterException(conversionError(input, "a RFC 2396 and RFC 2732 " +
                    "compliant URL"));
        }
    }
}
