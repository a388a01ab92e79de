package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The settings pages of this ROM, one per permission code. */
public class IntentConfig {
    private List<IntentEntry> entries = new ArrayList<>();

    public List<IntentEntry> getEntries() {
        return entries;
    }
}
