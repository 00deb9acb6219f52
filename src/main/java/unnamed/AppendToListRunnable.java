/*
 * When run, reads the named file through AppUtils.readFile and appends the returned text, as is,
 * to the list given at construction.
 */
package unnamed;

import java.util.List;

public final class AppendToListRunnable implements Runnable {

    private String name;
    private List list;

    public AppendToListRunnable(String name, List list) {
        this.name = name;
        this.list = list;
    }

    @Override
    public void run() {
        String city = AppUtils.readFile(name);
        list.add(city);
    }
}
