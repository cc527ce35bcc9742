package DraneZo;

/* the base of the value functions */
public abstract class ValueFunctionBase implements ValueFunction {
}
