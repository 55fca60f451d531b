/*
 * Integer resource identifiers for drawables, one public static final int per name. Most get their
 * value inline. Ten are blank finals assigned in the static initializer, which keeps them from
 * being constant expressions, so code that uses them reads the field at run time instead of
 * holding a copied literal.
 */
package com.duapps.trigger;

public final class R$drawable {
  public static final int ad = 2130837606;
  public static final int ad_icon_bg = 2130837626;
  public static final int ad_image_bg = 2130837627;
  public static final int ad_notify_small = 2130837628;
  public static final int banner_ad_bg = 2130837695;
  public static final int banner_ad_bg_selector = 2130837696;
  public static final int banner_ad_btn_bg = 2130837697;
  public static final int banner_ad_close = 2130837698;
  public static final int banner_ad_green_bg = 2130837699;
  public static final int banner_ad_green_bg_selector = 2130837700;
  public static final int banner_ad_loading_bg = 2130837701;
  /**
   * Blank final with no value here. It is assigned once in the static block below, as are box_top,
   * halo1 to halo3, star_full, star_half and the trigger_ad_ and trigger_icon fields without
   * initializers.
   */
  public static final int box_bottom;
  public static final int box_inside = 2130837756;
  public static final int box_inside_empty = 2130837757;
  public static final int box_top;
  public static final int close_dark = 2130837817;
  public static final int close_light = 2130837818;
  public static final int duapps_ad_offer_wall_back_dark = 2130838054;
  public static final int duapps_ad_offer_wall_back_light = 2130838055;
  public static final int duapps_ad_offer_wall_banner_indicator_bg_normal = 2130838056;
  public static final int duapps_ad_offer_wall_banner_indicator_bg_selected = 2130838057;
  public static final int duapps_ad_offer_wall_indeterminate_loading = 2130838058;
  public static final int duapps_ad_offer_wall_indeterminate_loading_footer = 2130838059;
  public static final int duapps_ad_offer_wall_item_ad_righ_badge = 2130838060;
  public static final int duapps_ad_offer_wall_item_bg = 2130838061;
  public static final int duapps_ad_offer_wall_loading_retry = 2130838062;
  public static final int halo1;
  public static final int halo2;
  public static final int halo3;
  public static final int icon_ad = 2130838486;
  public static final int interstitial_ad_callaction_bg = 2130838508;
  public static final int interstitial_ad_callaction_normal_bg = 2130838509;
  public static final int interstitial_ad_callaction_pressed_bg = 2130838510;
  public static final int interstitial_ad_callaction_rect_bg = 2130838511;
  public static final int interstitial_ad_callaction_rect_normal_bg = 2130838512;
  public static final int interstitial_ad_callaction_rect_pressed_bg = 2130838513;
  public static final int interstitial_ad_container_bg = 2130838514;
  public static final int interstitial_ad_icon_bg = 2130838515;
  public static final int interstitial_ad_image_bg = 2130838516;
  public static final int item_bg_normal = 2130838517;
  public static final int item_bg_pressed = 2130838518;
  public static final int shadow = 2130839218;
  public static final int star = 2130839252;
  public static final int star_empty = 2130839253;
  public static final int star_full;
  public static final int star_half;
  public static final int sunshine = 2130839359;
  public static final int trigger_ad_callaction_bg = 2130839437;
  public static final int trigger_ad_callaction_normal_bg = 2130839438;
  public static final int trigger_ad_callaction_pressed_bg = 2130839439;
  public static final int trigger_ad_card_retry_drawable = 2130839440;
  public static final int trigger_ad_icon_bg;
  public static final int trigger_ad_image_bg;
  public static final int trigger_icon;

  static {
    // Each blank final must be assigned exactly once here, or the class fails to compile. These
    // values interleave with the inline ones: box_bottom 2130837755 and box_top 2130837758 bracket
    // box_inside 2130837756 and box_inside_empty 2130837757.
    box_bottom = 2130837755;
    box_top = 2130837758;
    halo1 = 2130838271;
    halo2 = 2130838272;
    halo3 = 2130838273;
    // star_full 2130839254 and star_half 2130839255 directly follow star_empty 2130839253, which
    // is declared inline above.
    star_full = 2130839254;
    star_half = 2130839255;
    trigger_ad_icon_bg = 2130839441;
    trigger_ad_image_bg = 2130839442;
    trigger_icon = 2130839443;
  }
}
