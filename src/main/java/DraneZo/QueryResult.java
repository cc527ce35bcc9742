package DraneZo;

import java.util.List;

class QueryResult {
    private String name;
    private List<qpb> items;

    public List<qpb> getItems() {
        return items;
    }

    public void setItems(List<qpb> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
