package com.lanrobex.kitchencabinetdesign.Check;

/**
 * State shared by the screens: the grid position that waits for an interstitial to close, and
 * whether the promotion has been dealt with (1) or may still be offered (0).
 */
public class CheckArraylist {
    static int click = 0;
    static int promotioncheck = 0;

    public static int getClick() {
        return click;
    }

    public static void setClick(int click) {
        CheckArraylist.click = click;
    }

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }
}
