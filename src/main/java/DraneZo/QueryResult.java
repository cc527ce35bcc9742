/*
 * Mutable holder pairing a name with a list of rows; the list reference is stored and returned as
 * given.
 */
package DraneZo;

import java.util.List;

class QueryResult {
    private String name;
    private List<Row> items;

    public List<Row> getItems() {
        return items;
    }

    public void setItems(List<Row> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
