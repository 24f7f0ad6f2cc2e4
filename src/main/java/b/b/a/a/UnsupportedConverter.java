package b.b.a.a;

import b.b.a.e_2;

/**
 * Place holder implementation which handles types where there is no
 * custom converter available for the type.  Always throws {@link UnsupportedOperationException}
 * when the {@link e_2#a(String)} invoked.
 */
public class UnsupportedConverter implements e_2<Object> {

    /**
     * Creates a new instance.
     */
    public UnsupportedConverter() {
    }

    /**
     * Always throws {@link UnsupportedOperationException}
     *
     * @throws UnsupportedOperationException Always
     */
    @Override
    public Object a(String input) {
        // Thrown for any input, including null; this is not the q the other converters raise.
        throw new UnsupportedOperationException();
    }
}
