/*
 * Groups integer attribute resource ids into fixed arrays that are read by position, and each
 * multi-element array lists its ids in ascending order.
 */
package app.wiring;

public abstract class AttrIds {
    public static final int[] attrIdsA = {2130903996, 2130903997, 2130903998};
    public static final int[] attrIdsB = {2130903244};
    public static final int[] attrIdsC = {2130903289};
    public static final int[] attrIdsD = {2130903172, 2130903173, 2130903174, 2130903175, 2130903178, 2130903179};
    public static final int[] attrIdsE = {2130903127, 2130903702, 2130903705, 2130903715, 2130904159};
    public static final int[] attrIdsF = {2130903707};
    public static final int[] attrIdsG = {2130903500, 2130903655, 2130903695, 2130904079, 2130904384, 2130904399};
    public static final int[] attrIdsH = {2130903498, 2130903499, 2130904082, 2130904083, 2130904084};
    public static final int[] attrIdsI = {2130903665, 2130903742, 2130904111};
    public static final int[] attrIdsJ = {2130903454, 2130903995};
    /**
     * Points at the generated styleable array itself, not a copy, so writing into either name
     * changes both.
     */
    public static final int[] navItemAttrs = com.nortevan.perfectgymgo2.babelgroup.R.styleable.BottomNavigationItemView;
}
