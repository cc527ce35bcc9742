/*
 * Enum of rewrite rule kinds; it holds exactly one constant.
 */
package DraneZo;

enum RewriteRuleType {
	RemoveDistinctIfColumnUnique
}
