package DraneZo;

/* a node of a NodeList */
class TreeNode {
}
