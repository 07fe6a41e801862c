package richard.app.jianyueweather.model;

/**
 * One living index of an area; nameId orders the indexes.
 */
public class WeatherIndex {

    private String name;
    /**
     * ResponseSaver gives the position in the answer plus one, so the first index is 1.
     */
    private int nameId;
    private String value;

    public WeatherIndex(String name, int nameId, String value) {
        this.name = name;
        this.nameId = nameId;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    public String getValue() {
        return value;
    }
}
