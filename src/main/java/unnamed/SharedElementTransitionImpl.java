/*
 * Base class for a fragment transition backend. Subclasses implement the abstract operations on
 * transition objects typed only as Object, while the shared code here walks view trees and moves
 * transition names around during shared-element transitions. Helpers collect visible or named
 * views under a scene root. Several methods rename views at once and schedule the restore or the
 * mapping for later through ViewScheduler on the root view, so the names stay swapped only until
 * that task runs. addTransitionTarget flattens a view and its descendants into a target list,
 * skipping views the list already held.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("UnknownNullness")
public abstract class SharedElementTransitionImpl {

    /**
     * Right and bottom come from adding width and height to the on-screen corner; a 100x50 view at
     * (20, 300) gives the rect (20, 300, 120, 350).
     */
    protected void getViewBoundsOnScreen(View view, Rect rect) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        rect.set(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
    }

    /**
     * Returns each shared element's transition name in list order and clears the name on the view,
     * so the returned list is the only record for restoring them; null names are kept as null
     * entries.
     */
    ArrayList<String> captureTransitionNames(ArrayList<View> sharedElements) {
        ArrayList<String> originalNames = new ArrayList<>();
        int size = sharedElements.size();
        for (int i = 0; i < size; i++) {
            View view = sharedElements.get(i);
            originalNames.add(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, null);
        }
        return originalNames;
    }

    /**
     * Every other abstract method takes transitions as plain Object, so each subclass decides
     * which transition types it can handle.
     */
    public abstract boolean isTransitionSupported(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object wrapTransitionSet(Object transitionSet);

    public abstract Object mergeTransitions(Object mergeInto, Object mergeWith, Object overlayTransition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void addTargetView(Object transaction, View view);

    public abstract void addTargetViews(Object transition, View parent, ArrayList<View> views);

    public abstract void mergeTransitionsWithTargets(Object mergeInto, Object enterTransition,
                                                     ArrayList<View> enteringTargets, Object exitTransition,
                                                     ArrayList<View> exitingTargets, Object sharedElementTransition,
                                                     ArrayList<View> sharedElementTargets);

    public abstract void addTargets(Object transition, ArrayList<View> targets);

    public abstract void addExcludedTargets(Object transitionSet,
                                            ArrayList<View> targets, ArrayList<View> currentTargets);

    public abstract Object createMergedTransition(Object enterTransition,
                                                  Object sharedElementTransition, Object exitTransition);

    public abstract void setEpicenterRect(Object transition, final Rect epicenter);

    public abstract void removeTargetView(Object transition, View view);

    public abstract void replaceTargets(Object transition, View parent,
                                        ArrayList<View> namedViews);

    public abstract void replaceTargetList(Object transition,
                                           ArrayList<View> sharedElements, ArrayList<View> enteringViews);

    public abstract void setEpicenterView(Object transition, View view);

    /**
     * 将共享元素的转换名称临时转给 transitionNamesToTarget 中对应的目标视图，之后再恢复原名称。
     */
    void mapSharedElementNames(View rootView, ArrayList<View> sharedElements,
                               ArrayList<View> targetElements, ArrayList<String> targetNames,
                               Map<String, String> transitionNamesToTarget) {

        // count comes from targetElements, but index i is also used in sharedElements and
        // targetNames, so all three lists must hold at least count entries.
        final int count = targetElements.size();
        final ArrayList<String> originalNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = sharedElements.get(i);
            String name = ViewCompat.getTransitionName(view);
            originalNames.add(name);
            // Unnamed views are skipped; a named view gives its name to the first target whose
            // targetNames entry equals the mapped name, so with "a" mapped to "b" the target named
            // "b" is renamed "a".
            if (name != null) {
                ViewCompat.setTransitionName(view, null);
                String sharedName = transitionNamesToTarget.get(name);
                for (int j = 0; j < count; j++) {
                    if (sharedName.equals(targetNames.get(j))) {
                        ViewCompat.setTransitionName(targetElements.get(j), name);
                        break;
                    }
                }
            }
        }
        // The restore runs later on rootView, so until then the targets carry the shared names; it
        // resets every target to targetNames[i] and every shared view to its saved name, including
        // null.
        ViewScheduler.schedule(rootView,
                () -> {
                    for (int i = 0; i < count; i++) {
                        ViewCompat.setTransitionName(targetElements.get(i), targetNames.get(i));
                        ViewCompat.setTransitionName(sharedElements.get(i), originalNames.get(i));
                    }
                });
    }

    /**
     * 收集 sceneRoot 下所有可见的视图；转换组整体加入，不再展开其子视图。
     */
    void collectVisibleViews(ArrayList<View> views, View sceneRoot) {
        // A view that is not VISIBLE is skipped along with its whole subtree; only leaves and
        // transition groups are added, never a plain ViewGroup itself.
        if (sceneRoot.getVisibility() == View.VISIBLE) {
            if (sceneRoot instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) sceneRoot;
                if (TransitionCompat.isTransitionGroupCompat(viewGroup)) {
                    views.add(viewGroup);
                } else {
                    int count = viewGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = viewGroup.getChildAt(i);
                        collectVisibleViews(views, child);
                    }
                }
            } else {
                views.add(sceneRoot);
            }
        }
    }

    /**
     * Maps transition names to views for every visible view in the subtree, including the root and
     * groups; a later view with the same name overwrites an earlier one, and hidden subtrees are
     * never entered.
     */
    void collectNamedViews(Map<String, View> namedViews, @NonNull View sceneRoot) {
        if (sceneRoot.getVisibility() == View.VISIBLE) {
            String name = ViewCompat.getTransitionName(sceneRoot);
            if (name != null) {
                namedViews.put(name, sceneRoot);
            }
            if (sceneRoot instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) sceneRoot;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    collectNamedViews(namedViews, child);
                }
            }
        }
    }

    /**
     * The renaming is deferred to a NameMappingTask scheduled on sceneRoot, which receives this
     * instance, the views and the overrides.
     */
    void applyNameMapping(View sceneRoot, ArrayList<View> transitionViews,
                          Map<String, String> nameOverrides) {
        ViewScheduler.schedule(sceneRoot, new NameMappingTask(this, transitionViews, nameOverrides));
    }

    /**
     * This base version runs the runnable at once on the calling thread and ignores the fragment,
     * the transition and the signal.
     */
    public void runWhenTransitionReady(@NonNull final Fragment container,
                                       @NonNull Object transition, @NonNull final TransitionSignal signal,
                                       @NonNull final Runnable runnable) {
        runnable.run();
    }

    /**
     * Same deferral as applyNameMapping, but it schedules a GroupNameMappingTask on the ViewGroup
     * root.
     */
    void applyGroupNameMapping(final ViewGroup sceneRoot,
                               ArrayList<View> namedViews,
                               final Map<String, String> nameOverrides) {
        ViewScheduler.schedule(sceneRoot, new GroupNameMappingTask(this, namedViews, nameOverrides));
    }

    /**
     * 将 view 及其后代加入 list，跳过已在原有前 size 项中的视图。
     */
    protected static void addTransitionTarget(final List<View> list, final View view) {
        // size is the boundary: only entries before it count as existing, and the part from size
        // onward works as a breadth-first queue, so adding a group with children c1 and c2 to an
        // empty list gives group, c1, c2, then their children.
        final int size = list.size();
        if (containsViewBefore(list, view, size)) {
            return;
        }
        list.add(view);
        // list.size() is read again on each pass because the children appended inside the loop
        // must be visited as well.
        for (int i = size; i < list.size(); i++) {
            View target = list.get(i);
            if (target instanceof ViewGroup) {
                ViewGroup targetGroup = (ViewGroup) target;
                final int count = targetGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View child = targetGroup.getChildAt(j);
                    if (!containsViewBefore(list, child, size)) {
                        list.add(child);
                    }
                }
            }
        }
    }

    /**
     * Compares by identity (==) rather than equals, and only over indices 0 to before-1.
     */
    private static boolean containsViewBefore(final List<View> list, final View view, final int before) {
        for (int i = 0; i < before; i++) {
            if (list.get(i) == view) {
                // This child is already added, skipping.
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a null list the same as an empty one.
     */
    protected static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Linear reverse lookup that returns the first key in iteration order whose value equals
     * value, or null if none does; value must not be null because equals is called on it.
     */
    static String findKeyByValue(Map<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
