package unnamed;

/**
 * What a DlEngineTask's method gave back.
 */
public class DlEngineResponse {
    private final Object value;

    public DlEngineResponse(Object value) {
        this.value = value;
    }

    public String getString() {
        return String.valueOf(value);
    }
}
