package DraneZo;

import java.util.ArrayList;

/**
 * The parameters of a command.
 */
class ParameterList extends ArrayList<Parameter> {

	/* the parameter of that name, '@' or not, or null */
	Parameter find(String name) {
		for (Parameter p : this) {
			if (Parameter.bare(p.name).equals(Parameter.bare(name))) {
				return p;
			}
		}
		return null;
	}
}
