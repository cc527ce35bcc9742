/*
 * STARTSWITH returns 1 when the first argument's text begins with the second's, comparing after
 * upper-casing both, and 0 otherwise; a null argument gives 0.
 */
package DraneZo;

import java.sql.Types;

public class StartsWithFunction extends ScalarFunction {
    public StartsWithFunction() {
        super("STARTSWITH", Types.INTEGER, 2, 2);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] o) throws Exception {
        checkArguments(o);
        if (isNull(o[0]) || isNull(o[1])) {
            return 0;
        }
        String text = converter.toText(o[0], "").toUpperCase();
        String prefix = converter.toText(o[1], "").toUpperCase();
        return text.startsWith(prefix) ? 1 : 0;
    }
}
