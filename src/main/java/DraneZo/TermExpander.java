/*
 * Contract for expanding one Term into an array of Terms within a ModelContext, failing with
 * QueryException.
 */
package DraneZo;

public interface TermExpander {
	Term[] expand(ModelContext dm, Term c) throws QueryException;
}
