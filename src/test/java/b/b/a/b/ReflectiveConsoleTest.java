/*
 * Checks that ReflectiveConsole drives any object that has writer, readLine and readPassword
 * methods through reflection. print and println go through the writer, read(true) returns the line
 * as characters, and read(false) returns the password. FakeConsole hands out its line only once,
 * so the next read(true) gets null, and that failed read must surface as ParameterException.
 */
package b.b.a.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.beust.jcommander.ParameterException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class ReflectiveConsoleTest {

    /** Declares the three methods ReflectiveConsole looks up; lines run out after one. */
    public static class FakeConsole {
        public final StringWriter out = new StringWriter();
        public String line = "yes";

        public PrintWriter writer() {
            return new PrintWriter(out);
        }

        public String readLine() {
            String l = line;
            line = null;
            return l;
        }

        public char[] readPassword() {
            return "secret".toCharArray();
        }
    }

    @Test
    public void delegatesByReflectionAndWrapsAFailedRead() throws Exception {
        FakeConsole fake = new FakeConsole();
        ReflectiveConsole console = new ReflectiveConsole(fake);
        console.print("Name: ");
        console.println("ok");
        assertArrayEquals("yes".toCharArray(), console.read(true));
        // writer() returns a new PrintWriter on each call, yet both writes must land in the same
        // StringWriter; println adds the platform line separator.
        assertEquals("Name: ok" + System.lineSeparator(), fake.out.toString());
        assertArrayEquals("secret".toCharArray(), console.read(false));
        try {
            console.read(true);
            fail();
        } catch (ParameterException expected) {
        }
    }
}
