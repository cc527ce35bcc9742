package DraneZo;

import java.util.Hashtable;

/* counts the events of an evaluation by event code */
class AggregateState {
	final Hashtable<Integer, Integer> counts = new Hashtable<>();

	void record(EvaluatorNode node, int event, int count) {
		counts.merge(event, count, Integer::sum);
	}
}
