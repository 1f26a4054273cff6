/*
 * Maps each DialogIcons constant's ordinal to a case number: INFO 1, WARNING 2, ERROR 3 and
 * QUESTION 4, with any other constant left at 0. Each NoSuchFieldError catch lets the class load
 * even if that constant is absent at run time.
 */
package app.sample;

import fcl.dialog.DialogIcons;

public class DialogIconSwitchMap {
    public static final int[] $SwitchMap$fcl$dialog$DialogIcons = new int[DialogIcons.values().length];

    static {
        try {
            $SwitchMap$fcl$dialog$DialogIcons[DialogIcons.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$dialog$DialogIcons[DialogIcons.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$dialog$DialogIcons[DialogIcons.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$fcl$dialog$DialogIcons[DialogIcons.QUESTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
