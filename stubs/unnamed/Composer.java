// Stands in for Jetpack Compose's composer and slot table: groups, remembered slots, nodes, recomposition.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.functions.Function3;

public class Composer {
    /** The composer now composing, so that state reads can subscribe its current scope. */
    static Composer active;

    public boolean inserting;
    public long compositionKey;
    public kotlin.coroutines.CoroutineContext context = kotlinx.coroutines.Dispatchers.getMain();

    final Group root = new Group(0, null);
    Group group = root;
    final Map<RememberedStateFactory, RememberedState> locals = new HashMap<>();
    final Set<RestartScope> invalid = new LinkedHashSet<>();
    private final List<RememberObserver> remembered = new ArrayList<>();
    /** Called once when a scope is first invalidated after a composition; the host schedules a recompose. */
    Runnable onInvalidate;

    /** One group of the slot table: its remembered slots and child groups by position. */
    static final class Group {
        final int key;
        Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        int slotPos, childPos;
        boolean fresh = true;
        long hash;
        UiNode node;
        RestartScope scope;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
            this.hash = parent == null ? key : parent.hash * 31 + key;
        }
    }

    void startGroup(int key) {
        Group p = group;
        Group g = null;
        for (int i = p.childPos; i < p.children.size(); i++) {
            if (p.children.get(i).key == key) {
                // Groups passed over have left the composition.
                while (i-- > p.childPos) dispose(p.children.remove(p.childPos));
                g = p.children.get(p.childPos);
                break;
            }
        }
        if (g == null) {
            g = new Group(key, p);
            p.children.add(p.childPos, g);
        }
        p.childPos++;
        g.slotPos = 0;
        g.childPos = 0;
        group = g;
        inserting = g.fresh;
        compositionKey = g.hash;
    }

    void endGroup() {
        Group g = group;
        while (g.children.size() > g.childPos) dispose(g.children.remove(g.children.size() - 1));
        while (g.slots.size() > g.slotPos) forget(g.slots.remove(g.slots.size() - 1));
        g.fresh = false;
        group = g.parent;
        inserting = group.fresh;
        compositionKey = group.hash;
    }

    private void dispose(Group g) {
        for (Group c : g.children) dispose(c);
        for (Object slot : g.slots) forget(slot);
        if (g.scope != null) {
            g.scope.group = null;
            invalid.remove(g.scope);
        }
    }

    private void forget(Object slot) {
        if (slot instanceof RememberObserver) ((RememberObserver) slot).onForgotten();
    }

    public void startRestartGroup(int key) {
        startGroup(key);
        if (group.scope == null) group.scope = new RestartScope(this, group);
        invalid.remove(group.scope);
    }

    public RestartScope endRestartGroup() {
        RestartScope scope = group.scope;
        endGroup();
        return scope;
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void end(boolean isNode) {
        endGroup();
    }

    public void startReusableNode() {
        startGroup(125);
    }

    public void createNode(ActionBlock factory) {
        group.node = (UiNode) factory.perform();
    }

    public void useNode() {
    }

    /** Starts a node group of the given kind for the stand-in's own primitives; end it with end(true). */
    public UiNode startNode(int key, String kind) {
        startGroup(key);
        if (group.node == null) group.node = new UiNode(kind);
        return group.node;
    }

    public UiNode currentNode() {
        return group.node;
    }

    public Object rememberedValue() {
        Group g = group;
        if (g.slotPos < g.slots.size()) return g.slots.get(g.slotPos++);
        g.slots.add(EmptyValue.EMPTY);
        g.slotPos++;
        return EmptyValue.EMPTY;
    }

    public void updateRememberedValue(Object value) {
        Object old = group.slots.set(group.slotPos - 1, value);
        if (old != value) {
            forget(old);
            if (value instanceof RememberObserver) remembered.add((RememberObserver) value);
        }
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != EmptyValue.EMPTY && Objects.equals(old, value)) return false;
        group.slots.set(group.slotPos - 1, value);
        return true;
    }

    public boolean changed(int value) {
        return changed((Object) value);
    }

    public boolean changed(long value) {
        return changed((Object) value);
    }

    public boolean changed(float value) {
        return changed((Object) value);
    }

    public boolean changed(boolean value) {
        return changed((Object) value);
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old == value) return false;
        group.slots.set(group.slotPos - 1, value);
        return true;
    }

    /** The stand-in never skips a body. */
    public boolean shouldExecute(int forced, boolean changed) {
        return true;
    }

    public void skipToGroupEnd() {
        Group g = group;
        g.slotPos = g.slots.size();
        g.childPos = g.children.size();
    }

    public Object consume(RememberedStateFactory local) {
        RememberedState holder = locals.get(local);
        return (holder != null ? holder : local.getState()).readValue();
    }

    public CompositionLocalValues currentCompositionLocalMap() {
        return new CompositionLocalValues(locals);
    }

    /** Provides a composition local's value for everything this composer composes. */
    public void provide(RememberedStateFactory local, Object value) {
        locals.put(local, local.updateState(local.createRequest(value), locals.get(local)));
    }

    /** Composes a content slot: a (scope, composer, changed) body, a (composer, changed) body or a body given the composer. */
    public void compose(Object slot, Object scope) {
        if (slot instanceof Function3) {
            ((Function3) slot).invoke(scope, this, 0);
        } else if (slot instanceof ComposableContent) {
            ((ComposableContent) slot).invoke(this, 0);
        } else if (slot instanceof ComposableFunction) {
            ((ComposableFunction) slot).invoke(this);
        } else if (slot != null) {
            throw new IllegalArgumentException("Not a composable slot: " + slot);
        }
    }

    /** The restart scope innermost around the group being composed. */
    RestartScope currentScope() {
        for (Group g = group; g != null; g = g.parent) {
            if (g.scope != null) return g.scope;
        }
        return null;
    }

    void invalidate(RestartScope scope) {
        if (scope.group != null && invalid.add(scope) && invalid.size() == 1 && onInvalidate != null) {
            onInvalidate.run();
        }
    }

    /** Composes content from scratch in the root scope. */
    public void composeRoot(ComposableContent content) {
        Group g = root;
        g.scope = new RestartScope(this, g);
        g.scope.block = content;
        invalid.add(g.scope);
        recompose();
    }

    /** Re-runs the blocks of the invalid scopes, outermost first, and then their remembered effects. */
    public void recompose() {
        while (!invalid.isEmpty()) {
            RestartScope scope = null;
            int depth = Integer.MAX_VALUE;
            for (RestartScope s : invalid) {
                int d = 0;
                for (Group g = s.group; g != null; g = g.parent) d++;
                if (d < depth) {
                    depth = d;
                    scope = s;
                }
            }
            invalid.remove(scope);
            Group g = scope.group;
            Composer previous = active;
            active = this;
            try {
                if (g == root) {
                    g.slotPos = 0;
                    g.childPos = 0;
                    group = root;
                    scope.block.invoke(this, 1);
                    endRootGroup();
                } else {
                    // Re-enter at the scope's position in its parent; the block starts the group again.
                    Group p = g.parent;
                    p.childPos = p.children.indexOf(g);
                    group = p;
                    scope.block.invoke(this, 1);
                }
            } finally {
                active = previous;
                group = root;
            }
        }
        List<RememberObserver> now = new ArrayList<>(remembered);
        remembered.clear();
        for (RememberObserver observer : now) observer.onRemembered();
    }

    private void endRootGroup() {
        Group g = root;
        while (g.children.size() > g.childPos) dispose(g.children.remove(g.children.size() - 1));
        while (g.slots.size() > g.slotPos) forget(g.slots.remove(g.slots.size() - 1));
    }

    /** The node tree: each node's children are the nodes of the groups under it. */
    public List<UiNode> nodes() {
        List<UiNode> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(Group g, List<UiNode> out) {
        for (Group c : g.children) {
            if (c.node != null) {
                c.node.children.clear();
                collect(c, c.node.children);
                out.add(c.node);
            } else {
                collect(c, out);
            }
        }
    }

    /** Forgets everything remembered, as when the content leaves the screen. */
    public void dispose() {
        dispose(root);
        root.children.clear();
        root.slots.clear();
        invalid.clear();
    }
}
