/*
 * Keeps an ordered, growing list of TreeNode objects: addNode creates, appends and returns a new
 * node, getNode reads one by position, and current starts null.
 */
package DraneZo;

import java.util.ArrayList;
import java.util.List;

class NodeList {
	private List<TreeNode> nodes;
	public TreeNode current;

	public NodeList() {
		nodes = new ArrayList<>();
		current = null;
	}

	public int size() {
		return nodes.size();
	}

	public TreeNode getNode(int index) {
		return nodes.get(index);
	}

	public TreeNode addNode() {
		TreeNode n = new TreeNode();

		nodes.add(n);
		return n;
	}
}
