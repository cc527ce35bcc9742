package DraneZo;

public class StartsWithFunction extends SqlFunction {
    public StartsWithFunction() {
        super("STARTSWITH", 4, 2, 2);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] o) throws Exception {
        checkArguments(o);
        if (isNull(o[0]) || isNull(o[1])) {
            return 0;
        }
        String str1 = converter.asString(o[0], "");
        str1 = str1.toUpperCase();
        String str2 = converter.asString(o[1], "");
        str2 = str2.toUpperCase();
        return (str1.startsWith(str2)) ? 1 : 0;
    }
}
