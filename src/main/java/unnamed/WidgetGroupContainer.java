/*
 * A ConstraintWidget that keeps a list of child widgets and passes several overridden calls on to
 * them after running its own. addChild calls removeChild on whatever non-null hT() returns, cast
 * to WidgetGroupContainer, then calls b(this) on the child. removeChild calls b(null). ig passes
 * hX() and hY() to each child's F and recurses into every child that is not a RootContainer.
 * layoutAll calls ig and then repeats down every nested container.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroupContainer extends ConstraintWidget {
    protected ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void reset() {
        // Only the list is emptied here. The children receive no b(null).
        children.clear();
        super.reset();
    }

    public void addChild(ConstraintWidget constraintWidget) {
        children.add(constraintWidget);
        // Order matters when re-adding to this same container. Adding A to [A] gives [A, A].
        // removeChild drops the first entry, and b(this) runs after removeChild's b(null), so A
        // ends up once, at the end. The cast requires any non-null hT() to be a
        // WidgetGroupContainer.
        if (constraintWidget.hT() != null) {
            ((WidgetGroupContainer) constraintWidget.hT()).removeChild(constraintWidget);
        }
        constraintWidget.b(this);
    }

    public void removeChild(ConstraintWidget constraintWidget) {
        children.remove(constraintWidget);
        constraintWidget.b((ConstraintWidget) null);
    }

    // Walks up the parent chain and returns the outermost RootContainer, if any.
    public RootContainer findOutermostContainer() {
        RootContainer rootContainer;
        ConstraintWidget root = hT();
        // rootContainer2 holds the last RootContainer met so far, starting with this one. For a
        // chain this → P → Q → null where P and Q are RootContainers, the result is Q. With none
        // along the chain the result is null.
        RootContainer rootContainer2 = this instanceof RootContainer ? (RootContainer) this : null;
        while (true) {
            ConstraintWidget constraintWidget = root;
            rootContainer = rootContainer2;
            if (constraintWidget != null) {
                root = constraintWidget.hT();
                rootContainer2 = constraintWidget instanceof RootContainer ? (RootContainer) constraintWidget : rootContainer;
            } else {
                return rootContainer;
            }
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void F(int i, int i2) {
        super.F(i, i2);
        int size = children.size();
        for (int i3 = 0; i3 < size; i3++) {
            // Each child gets hZ() and ia() as read after super.F has run, not the raw i and i2.
            children.get(i3).F(hZ(), ia());
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void ig() {
        super.ig();
        if (children == null) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget2 = children.get(i);
            constraintWidget2.F(hX(), hY());
            // RootContainer children still get F, but their ig is not called from here.
            if (!(constraintWidget2 instanceof RootContainer)) {
                constraintWidget2.ig();
            }
        }
    }

    public void layoutAll() {
        // ig already recurses into children that are not RootContainers, so nested containers of
        // that kind get ig twice. RootContainer children get their first ig through this loop.
        ig();
        if (children == null) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = children.get(i);
            if (constraintWidget instanceof WidgetGroupContainer) {
                ((WidgetGroupContainer) constraintWidget).layoutAll();
            }
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void b(WidgetLayoutPass widgetLayoutPass) {
        super.b(widgetLayoutPass);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            // The same pass object goes to every child after super.b has run.
            children.get(i).b(widgetLayoutPass);
        }
    }

    public void clearChildren() {
        // Unlike removeChild, this only empties the list. No child is given b(null).
        children.clear();
    }
}
