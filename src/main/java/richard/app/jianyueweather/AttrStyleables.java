package richard.app.jianyueweather;

/**
 * The attributes of the views in view/, in the index order they read them (res/values/attrs.xml).
 */
public final class AttrStyleables {

    public static final int[] CustomView = {
            R.attr.itemTitle, R.attr.uncheckedDesc, R.attr.checkedDesc, R.attr.itemIcon,
            R.attr.itemDesc, R.attr.itemTitleColor, R.attr.itemValue, R.attr.itemValueColor,
            R.attr.showTopLine, R.attr.showBottomLine, R.attr.showLeftLine, R.attr.showRightLine,
            R.attr.lineColor, R.attr.leftTitle, R.attr.rightTitle, R.attr.leftTitleColor,
            R.attr.rightTitleColor, R.attr.leftValue, R.attr.rightValue, R.attr.leftValueColor,
            R.attr.rightValueColor};

    private AttrStyleables() {
    }
}
