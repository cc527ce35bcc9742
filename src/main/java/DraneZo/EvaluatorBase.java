package DraneZo;

/* an evaluator reading its node's rows, its events recorded in an aggregate state */
abstract class EvaluatorBase {
	protected final Object delegate;
	protected final EvaluatorNode sourceNode;
	protected final AggregateState monitor;
	protected boolean monitorSuspended;

	protected EvaluatorBase(EvaluatorNode node, EvaluationOptions eo, AggregateState ag) {
		delegate = node;
		sourceNode = node;
		monitor = ag;
		monitorSuspended = eo.suspendMonitor;
	}
}
