// Stands in for Compose's MutableVector, here of queued text input commands.
package unnamed;

import java.util.Arrays;

public final class EventQueue {
    private TextInputEvent[] items;
    private int size;

    /** Starts empty, with the array's length as its room. */
    public EventQueue(TextInputEvent[] items) {
        this.items = items;
    }

    public void add(TextInputEvent event) {
        if (size == items.length) {
            items = Arrays.copyOf(items, Math.max(16, size * 2));
        }
        items[size++] = event;
    }

    public int size() {
        return size;
    }

    public TextInputEvent get(int index) {
        return items[index];
    }

    public void clear() {
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
