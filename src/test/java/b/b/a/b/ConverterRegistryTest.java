/*
 * Checks that ConverterRegistry returns a converter class for int. An instance made through that
 * class's no-argument constructor must turn "8282" into the number 8282 and reject "8282x" with
 * ParameterException. A type with no registered converter, here StringBuilder, must give null.
 */
package b.b.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.ParameterException;

import org.junit.Test;

public class ConverterRegistryTest {

    @Test
    public void picksTheConverterForATypeWhichRejectsABadValue() throws Exception {
        ConverterRegistry registry = new ConverterRegistry();
        IStringConverter<?> converter = registry.getConverter(int.class).getDeclaredConstructor().newInstance();
        assertEquals(8282, converter.convert("8282"));
        try {
            converter.convert("8282x");
            fail();
        } catch (ParameterException expected) {
        }
        assertNull(registry.getConverter(StringBuilder.class));
    }
}
