package rs.ac.bg.fon.silab.gui.example1.session;

import java.util.HashMap;
import java.util.Map;

/**
 * One map shared by all forms for the program's run, such as the company chosen for a bill.
 */
public class Session {

    private static Session instance;

    private final Map<String, Object> map = new HashMap<>();

    private Session() {
    }

    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public Map<String, Object> getMap() {
        return map;
    }

}
