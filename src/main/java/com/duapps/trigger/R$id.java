/*
 * Integer identifiers for views, grouped by name prefix into banner, offer wall, numbered item,
 * star and halo sets. Each is either an inline constant or a blank final filled in by the static
 * initializer, and only the inline ones are constant expressions copied into referencing code.
 * Some names repeat ones in R$drawable, such as box_bottom, halo1 and sunshine, but the classes
 * are separate and the values differ: box_bottom is 2130837755 as a drawable and 2131165806 here.
 */
package com.duapps.trigger;

public final class R$id {
  public static final int ad_corner_image = 2131165963;
  /**
   * ad_star1 to ad_star5 get consecutive values 2131166970 to 2131166974 in the static block,
   * right after trigger_ad_card at 2131166969.
   */
  public static final int ad_star1;
  public static final int ad_star2;
  public static final int ad_star3;
  public static final int ad_star4;
  public static final int ad_star5;
  /**
   * The banner_ ids are all inline, starting at banner_rl 2131165750. banner_close_top_iv
   * 2131165758 is numbered just below banner_close_bottom_iv 2131165759, the reverse of their
   * declaration order.
   */
  public static final int banner_blur = 2131165751;
  public static final int banner_btn = 2131165757;
  public static final int banner_close_bottom_iv = 2131165759;
  public static final int banner_close_top_iv = 2131165758;
  public static final int banner_desc = 2131165754;
  public static final int banner_desc_ts = 2131165755;
  public static final int banner_fb_adchoices_view = 2131165800;
  public static final int banner_icon = 2131165752;
  public static final int banner_img = 2131165798;
  public static final int banner_loading = 2131165765;
  public static final int banner_loading_desc = 2131165763;
  public static final int banner_loading_icon = 2131165761;
  public static final int banner_loading_title = 2131165762;
  public static final int banner_rl = 2131165750;
  public static final int banner_shimmer = 2131165756;
  public static final int banner_title = 2131165753;
  public static final int blur_bg;
  public static final int box_bottom;
  public static final int box_inside;
  public static final int box_inside_empty;
  public static final int box_top;
  public static final int btn = 2131165802;
  public static final int button;
  public static final int close;
  public static final int container;
  public static final int content_layout = 2131165967;
  public static final int desc;
  public static final int duapps_ad_offer_wall_header_back_iv = 2131165771;
  public static final int duapps_ad_offer_wall_header_container = 2131165770;
  public static final int duapps_ad_offer_wall_header_title_tv = 2131165772;
  public static final int duapps_ad_offer_wall_loading = 2131165767;
  public static final int duapps_ad_offer_wall_loading_iv = 2131165768;
  public static final int duapps_ad_offer_wall_loading_tip_tv = 2131165769;
  public static final int duapps_ad_offer_wall_lv = 2131165766;
  public static final int duapps_ad_offer_wall_more_footer_pb = 2131165775;
  public static final int duapps_ad_offer_wall_more_footer_tip = 2131165776;
  public static final int fail_text;
  public static final int halo1;
  public static final int halo2;
  public static final int halo3;
  public static final int halo4;
  public static final int halo5;
  public static final int halo6;
  public static final int halo7;
  public static final int icon;
  public static final int image;
  public static final int indicator = 2131165797;
  /**
   * Each itemN has _iv, _tv and _btn ids in that numeric order, for example item1_iv 2131165777,
   * item1_tv 2131165778 and item1_btn 2131165779. item1 to item4 themselves use 2131165519 to
   * 2131165522, while item5 and item6 sit directly before their own children.
   */
  public static final int item1 = 2131165519;
  public static final int item1_btn = 2131165779;
  public static final int item1_iv = 2131165777;
  public static final int item1_tv = 2131165778;
  public static final int item2 = 2131165520;
  public static final int item2_btn = 2131165782;
  public static final int item2_iv = 2131165780;
  public static final int item2_tv = 2131165781;
  public static final int item3 = 2131165521;
  public static final int item3_btn = 2131165785;
  public static final int item3_iv = 2131165783;
  public static final int item3_tv = 2131165784;
  public static final int item4 = 2131165522;
  public static final int item4_btn = 2131165788;
  public static final int item4_iv = 2131165786;
  public static final int item4_tv = 2131165787;
  public static final int item5 = 2131165789;
  public static final int item5_btn = 2131165792;
  public static final int item5_iv = 2131165790;
  public static final int item5_tv = 2131165791;
  public static final int item6 = 2131165793;
  public static final int item6_btn = 2131165796;
  public static final int item6_iv = 2131165794;
  public static final int item6_tv = 2131165795;
  public static final int media_layout;
  public static final int media_view;
  public static final int pager_sliding_tab = 2131165773;
  public static final int retry;
  /**
   * star1 to star9 are blank finals, set in the static block to consecutive values 2131165815 to
   * 2131165823.
   */
  public static final int star1;
  public static final int star2;
  public static final int star3;
  public static final int star4;
  public static final int star5;
  public static final int star6;
  public static final int star7;
  public static final int star8;
  public static final int star9;
  public static final int star_layout;
  public static final int sunshine;
  public static final int tab_view_pager = 2131165774;
  public static final int title;
  public static final int trigger_ad_card;
  public static final int view_bootom = 2131165764;
  public static final int viewpager = 2131165760;
  public static final int x_line = 2131165964;

  static {
    // Assigns every blank final declared above exactly once; dropping or repeating an assignment
    // is a compile error.
    ad_star1 = 2131166970;
    ad_star2 = 2131166971;
    ad_star3 = 2131166972;
    ad_star4 = 2131166973;
    ad_star5 = 2131166974;
    blur_bg = 2131165966;
    box_bottom = 2131165806;
    box_inside = 2131165805;
    box_inside_empty = 2131165804;
    box_top = 2131165814;
    button = 2131165329;
    close = 2131165965;
    container = 2131165877;
    desc = 2131165801;
    fail_text = 2131165824;
    // halo1 to halo7 run from 2131165807 to 2131165813, directly after box_bottom 2131165806 and
    // before box_top 2131165814.
    halo1 = 2131165807;
    halo2 = 2131165808;
    halo3 = 2131165809;
    halo4 = 2131165810;
    halo5 = 2131165811;
    halo6 = 2131165812;
    halo7 = 2131165813;
    icon = 2131165344;
    image = 2131165341;
    media_layout = 2131165962;
    media_view = 2131165799;
    retry = 2131165825;
    star1 = 2131165815;
    star2 = 2131165816;
    star3 = 2131165817;
    star4 = 2131165818;
    star5 = 2131165819;
    star6 = 2131165820;
    star7 = 2131165821;
    star8 = 2131165822;
    star9 = 2131165823;
    star_layout = 2131165968;
    sunshine = 2131165803;
    title = 2131165237;
    trigger_ad_card = 2131166969;
  }
}
