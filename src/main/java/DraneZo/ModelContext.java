package DraneZo;

/* the query model a TermExpander works in */
public class ModelContext {
}
