package unnamed;

/**
 * Card bottom paddings set by CardParser, and the compass points of the room orientation selector.
 */
public final class PaddingConstants {
    /** Below a top-level card or the last card of a group. */
    public static final int PADDING_NORMAL = ViewUtils.dipToPx(12);
    /** Between the cards of one group, which then share the group background. */
    public static final int PADDING_GROUP = 0;

    /**
     * Value i names ORIENTATION_NAMES[i]; CircleSelector places value i at (315 + 45 i) degrees, so
     * 北 sits at the top and 东 on the right.
     */
    public static final String[] ORIENTATION_NAMES = {"东北", "东", "东南", "南", "西南", "西", "西北", "北"};
    public static final float[] ORIENTATION_VALUES = {0, 1, 2, 3, 4, 5, 6, 7};
}
