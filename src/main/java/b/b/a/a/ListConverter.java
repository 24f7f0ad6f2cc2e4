package b.b.a.a;

import com.beust.jcommander.IStringConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link IStringConverter} decorator which splits the String input into a {@link List} using a
 * splitter.  After splitting, each element of the list is converted using the
 * specified element converter.
 *
 * @param <T> Class for which to create a converter.
 */
public class ListConverter<T> implements IStringConverter<List<T>> {
    /**
     * The converter used to convert each element of the List.
     */
    public final IStringConverter<T> elementConverter;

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
    public ListConverter(ListSplitter splitter, IStringConverter<T> elementConverter) {
        this.splitter = splitter;
        this.elementConverter = elementConverter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<T> convert(final String input) {
        // A new list on every call; if the splitter returns no elements, the result is empty.
        List<T> result = new ArrayList<T>();

        // Convert each element
        for (String s : splitter.split(input))
            result.add(elementConverter.convert(s));

        return result;
    }
}
