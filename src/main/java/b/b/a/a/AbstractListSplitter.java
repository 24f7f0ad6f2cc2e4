package b.b.a.a;

/**
 * Base class for Splitters.  Sub-classes are expected to provide
 * the split method.
 */
public abstract class AbstractListSplitter implements ListSplitter { }
