package b.b.a.c;

import com.beust.jcommander.IParameterValidator;

/**
 * Base class for {@link IParameterValidator} implementations.
 */
public abstract class AbstractHandler implements IParameterValidator { }
