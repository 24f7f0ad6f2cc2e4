package b.b.a.a;

import b.b.a.e_2;

/**
 * Converter for {@link String}s (pass-through)
 */
public class StringConverter implements e_2<String> {
    /**
     * {@inheritDoc}
     */
    @Override
    public String a(final String input) {
        // Returned unchanged: no trimming, and null stays null.
        return input;
    }
}
