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
        String str1 = converter.toText(o[0], "");
        str1 = str1.toUpperCase();
        String str2 = converter.toText(o[1], "");
        str2 = str2.toUpperCase();
        return (str1.startsWith(str2)) ? 1 : 0;
    }
}
