package b.b.a.b;

/**
 * Methods required for console interaction.
 */
public interface ConsoleIo {

    /**
     * Print a string to the console.
     *
     * @param s string to print to the console.
     */
    public void print(String s);

    /**
     * Print a string, followed by the current line separator to the console.
     *
     * @param s string to print to the console.
     */
    public void println(String s);

    /**
     * Reads a line of input.
     *
     * @param echo True if the typed characters should be echoed
     * @return array of characters that were entered.
     */
    public char[] read(boolean echo);
}
