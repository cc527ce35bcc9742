/*
 * A query rewrite rule that runs a RemoveDistinctAction, built with the rule's connection, over a
 * statement. Exceptions thrown while applying it go into the shared error list instead of
 * propagating.
 */
package DraneZo;

import java.util.List;

final class RemoveDistinctIfUniqueRule extends QueryRewriteRule {

  public RemoveDistinctIfUniqueRule(ConnectionContext connection, List<Exception> errors) {
    super(RewriteRuleType.RemoveDistinctIfColumnUnique, connection, errors);
  }

  @Override
  protected void apply(QueryStatement query) {
    RemoveDistinctAction action = new RemoveDistinctAction(this.connection);
    try {
      query.apply(action);
    } catch(Exception e) {
      errors.add(e);
    }
  }

  @Override
  protected boolean isApplicable(QueryStatement query) {
    // Defers entirely to the base class's checkApplicable for the decision.
    return checkApplicable(query);
  }
}
