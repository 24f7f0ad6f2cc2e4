package b.b.a.a;

import b.b.a.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link e_2} decorator which splits the String input into a {@link List} using a
 * splitter.  After splitting, each element of the list is converted using the
 * specified element converter.
 *
 * @param <T> Class for which to create a converter.
 */
public class ListConverter<T> implements e_2<List<T>> {
    /**
     * The converter used to convert each element of the List.
     */
    public final e_2<T> elementConverter;

    /**
     * Splitter used to split list string into {@link List}.
     */
    public final ListSplitter splitter;

    /**
     * Creates an instance with the specified {@code splitter} and {@code elementConverter}.
     *
     * @param splitter Splitter used to split list string into {@link List}.
     * @param elementConverter Converter used to convert each element of the List.
     */
    public ListConverter(ListSplitter splitter, e_2<T> elementConverter) {
        this.splitter = splitter;
        this.elementConverter = elementConverter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<T> a(final String input) {
        // A new list on every call; if the splitter returns no elements, the result is empty.
        List<T> result = new ArrayList<T>();

        // Convert each element
        for (String s : splitter.split(input))
            result.add(elementConverter.a(s));

        return result;
    }
}
