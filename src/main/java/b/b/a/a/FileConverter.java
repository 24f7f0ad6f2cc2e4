package b.b.a.a;

import b.b.a.e_2;

import java.io.File;

/**
 * Converts a String in to a File.
 */
public class FileConverter implements e_2<File> {
    /**
     * {@inheritDoc}
     */
    @Override
    public File a(final String input) {
        // There is no existence check; a relative input resolves against the working directory.
        return new File(input);
    }
}
