package b.b.a.a;

import java.util.List;

/**
 * Interface for Classes that can split list values (for values of
 * {@link b.b.a.a.ListConverter})
 */
public interface ListSplitter {

    /**
     * Split {@code s} according to the contract defined by the splitter implementation.
     *
     * @param s list value to split.
     * @return List of Strings parsed from {@code s}.
     */
    List<String> split(String s);
}
