package DraneZo;

import java.util.Hashtable;

/* settings parsed from "name=value;..." text, names in lowercase */
public class Setting extends Hashtable<String, String> {
}
