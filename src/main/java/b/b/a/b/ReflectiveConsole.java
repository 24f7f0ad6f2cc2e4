package b.b.a.b;

import com.beust.jcommander.ParameterException;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

/**
 * {@link ConsoleIo} that reaches the underlying console object through reflection.
 */
public class ReflectiveConsole implements ConsoleIo {
    /**
     * Actual console implementation.
     */
    public Object console;

    /**
     * The writer for the console.
     */
    public PrintWriter pw;

    /**
     * Creates a new instance which will delegate {@link ConsoleIo} methods to the
     * object referenced by {@code console}.  The console object must declare the following
     * methods:
     * <ul>
     * <li>{@code PrintWriter writer()}</li>
     * <li>{@code String readLine()}</li>
     * <li>{@code char[] readPassword()}</li>
     * </ul>
     *
     * @param console Object to delegate {@link ConsoleIo} methods to.
     * @throws NoSuchMethodException     If the expected methods (listed above) are not
     *                                   available on {@code console}.
     * @throws IllegalAccessException    If {@code writer()} cannot be accessed.
     * @throws InvocationTargetException If {@code writer()} throws.
     */
    public ReflectiveConsole(final Object console) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        this.console = console;

        // The writer is fetched only once, here. getDeclaredMethod finds only methods declared by
        // the object's own class, not inherited ones.
        this.pw = (PrintWriter) console.getClass().
                getDeclaredMethod("writer").invoke(console);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void print(final String s) {
        pw.print(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void println(final String s) {
        pw.println(s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public char[] read(final boolean echo) {
        try {
            // Flush first so that any pending prompt appears before reading blocks.
            pw.flush();
            // echo selects readLine, otherwise readPassword. A null line at end of input fails in
            // toCharArray; that and any reflective failure are rethrown wrapped in ParameterException.
            if (echo)
                return ((String) console.getClass().getDeclaredMethod("readLine").invoke
                        (console)).
                        toCharArray();
            else
                return ((char[]) console.getClass().
                        getDeclaredMethod("readPassword").
                        invoke(console));
        } catch (final Exception e) {
            throw new ParameterException(e);
        }
    }
}
