/*
 * Callback that writes a resolved unit name into the drop view's name text view.
 */
package unnamed;

// Unit-name callback for CommonSelectedDropView.
public class CommonSelectedDropUnitListener implements GovUnitHelper.UnitInfoCallback {

    final com.tencent.wework.msg.views.CommonSelectedDropView dropView;

    public CommonSelectedDropUnitListener(com.tencent.wework.msg.views.CommonSelectedDropView view) {
        this.dropView = view;
    }

    @Override
    public void getUnitInfoCallback(String unitName) {
        // The name is set as given; a null name shows empty text.
        com.tencent.wework.msg.views.CommonSelectedDropView.getNameView(dropView).setText(unitName);
    }
}
