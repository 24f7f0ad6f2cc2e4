package b.b.a.a;

import com.beust.jcommander.IStringConverter;

import java.io.File;

/**
 * Converts a String in to a File.
 */
public class FileConverter implements IStringConverter<File> {
    /**
     * {@inheritDoc}
     */
    @Override
    public File convert(final String input) {
        // There is no existence check; a relative input resolves against the working directory.
        return new File(input);
    }
}
