package DraneZo;

/* what a function is evaluated in: the session of its connection */
public class EvaluationContext {
	private final EvalSession session;

	EvaluationContext(EvalSession session) {
		this.session = session;
	}

	public EvalSession getSession() {
		return session;
	}
}
