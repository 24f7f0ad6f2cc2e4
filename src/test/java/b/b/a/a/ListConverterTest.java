/*
 * Checks that ListConverter splits a string with the given function and converts each piece with
 * the element converter, keeping their order. A piece the element converter rejects, such as
 * "two", makes the whole conversion throw ParameterException.
 */
package b.b.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.beust.jcommander.ParameterException;

import java.util.Arrays;

import org.junit.Test;

public class ListConverterTest {

    @Test
    public void convertsEachElementTheSplitterGives() {
        ListConverter<Integer> converter =
                new ListConverter<>(s -> Arrays.asList(s.split(",")), new IntegerConverter());
        assertEquals(Arrays.asList(1, 22, 333), converter.convert("1,22,333"));
        try {
            converter.convert("1,two");
            fail();
        } catch (ParameterException expected) {
        }
    }
}
