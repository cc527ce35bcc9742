package DraneZo;

import java.util.ArrayList;

/**
 * The items of a statement part, in order.
 */
class ItemList<T> extends ArrayList<T> {
}
