package DraneZo;

/* options of an evaluation: whether its events are left unrecorded */
class EvaluationOptions {
	final boolean suspendMonitor;

	EvaluationOptions(boolean suspendMonitor) {
		this.suspendMonitor = suspendMonitor;
	}
}
