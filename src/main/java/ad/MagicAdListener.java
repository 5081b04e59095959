package ad;

import java.util.Map;

/**
 * Receives an action result as a map of named values.
 */
public interface MagicAdListener {
    void onAction(Map<String, Object> result);
}
