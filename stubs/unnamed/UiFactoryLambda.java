// Stands in for small Compose UI factories by index: 0 makes a layout node, 1 gives the default corner radius in dp.
package unnamed;

public class UiFactoryLambda implements ActionBlock {
    public static final UiFactoryLambda defaultCornerRadius = new UiFactoryLambda(1);

    final int index;

    UiFactoryLambda(int index) {
        this.index = index;
    }

    @Override
    public Object perform() {
        return index == 0 ? new UiNode("layout") : (Object) 12.0f;
    }
}
