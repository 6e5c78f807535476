/*
 * Wraps the item list as given; MediaTest passes it as the target of dispatch kind 8.
 */
package selection;

import java.util.List;

/** A selection of items. */
public final class Selection {
    public final List<Object> items;

    public Selection(List<Object> items) {
        this.items = items;
    }
}
