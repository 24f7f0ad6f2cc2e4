package b.b.a.c;

import b.b.a.d_2;

/**
 * Base class for {@link d_2} implementations.
 */
public abstract class AbstractHandler implements d_2 { }
