package DraneZo;

/* a term of a query model, as TermExpander expands it */
public class Term {
}
