/*
 * Upper-cases the first character only when it is a letter, so "hello" becomes "Hello"; input that
 * TextUtils.isEmpty reports as empty returns "".
 */
package DraneZo;

public class TitleCaseFunction extends ValueFunctionBase implements ValueFunction {
    @Override
    public String apply(String value, String[] args) throws TransformException {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            char firstChar = value.charAt(0);
            if (Character.isLetter(firstChar)) {
                firstChar = Character.toUpperCase(firstChar);
            }
            return firstChar + value.substring(1);
        }
    }
}
