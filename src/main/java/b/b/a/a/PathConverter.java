package b.b.a.a;

import com.beust.jcommander.IStringConverter;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Converts a String into a Path.
 */
public class PathConverter implements IStringConverter<Path> {
    /**
     * {@inheritDoc}
     */
    @Override
    public Path convert(String input) {
        // Invalid path syntax throws InvalidPathException, which is not wrapped here.
        return Paths.get(input);
    }
}
