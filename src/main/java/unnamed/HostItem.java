package unnamed;

/**
 * A server the debug host switcher offers; the list shows the name over the address.
 */
public final class HostItem {
    public String name;
    public String url;
    public String location;

    public HostItem(String name, String url) {
        this.name = name;
        this.url = url;
        this.location = url;
    }
}
