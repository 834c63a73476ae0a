/*
 * Sorts resources by ascending priority level and, within the same level, by ascending order.
 * Level 1 with order 5 comes before level 2 with order 0, and level 1 with order 3 comes before
 * level 1 with order 5. Equal level and order compare as 0.
 */
package app.icon;

import java.util.Comparator;

import app.resources.Resource;

// orders resources by priority level, then by their order
public final class ResourcePriorityComparator implements Comparator {
    public ResourcePriorityComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Resource first = (Resource) obj;
        Resource second = (Resource) obj2;
        int level = first.priority.level;
        int level2 = second.priority.level;
        if (level <= level2) {
            if (level >= level2) {
                if (first.order.intValue() > second.order.intValue()) {
                    return 1;
                }
                if (first.order.intValue() >= second.order.intValue()) {
                    return 0;
                }
            }
            return -1;
        }
        return 1;
    }
}
