// Stands in for Compose's composer under its short name and short member names.
package unnamed;

public class l91 extends UiComposer {
    public boolean S;
    public long T;

    @Override
    protected void sync() {
        S = inserting;
        T = compositionKey;
    }

    public boolean O(int forced, boolean changed) {
        return shouldExecute(forced, changed);
    }

    public void R() {
        skipToGroupEnd();
    }

    public void W(int key) {
        startReplaceGroup(key);
    }

    public Object L() {
        return rememberedValue();
    }

    public void g0(Object value) {
        updateRememberedValue(value);
    }

    public void p(boolean isNode) {
        end(isNode);
    }

    public CompositionLocalValues l() {
        return currentCompositionLocalMap();
    }

    public void a0() {
        startReusableNode();
    }

    public void k(ActionBlock factory) {
        createNode(factory);
    }

    public void j0() {
        useNode();
    }

    public boolean f(Object value) {
        return changed(value);
    }

    public boolean h(Object value) {
        return changedInstance(value);
    }

    public boolean d(int value) {
        return changed(value);
    }

    public Object j(RememberedStateFactory local) {
        return consume(local);
    }
}
