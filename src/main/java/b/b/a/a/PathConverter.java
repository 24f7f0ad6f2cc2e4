package b.b.a.a;

import b.b.a.e_2;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Converts a String into a Path.
 */
public class PathConverter implements e_2<Path> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Path a(String input) {
        // Invalid path syntax throws InvalidPathException, which is not wrapped here.
        return Paths.get(input);
    }
}
