package DraneZo;

/* a connection's session as functions see it */
public interface EvalSession {
	Log getLog();
}
