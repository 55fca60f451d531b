/*
 * Integer identifiers for string resources, one per field. Every field has an inline initializer,
 * so each is a constant expression whose value is copied into the code that uses it.
 */
package com.duapps.trigger;

public final class R$string {
  /**
   * Stands apart from the other ids here: it is 2131296303, while the duapps_ entries start at
   * 2131297830.
   */
  public static final int common_google_play_services_unknown_issue = 2131296303;
  public static final int duapps_ad_loading_switch_google_play_des = 2131297830;
  public static final int duapps_ad_offer_wall_footer_end = 2131297831;
  public static final int duapps_ad_offer_wall_footer_loading = 2131297832;
  public static final int duapps_ad_offer_wall_loading = 2131297833;
  public static final int duapps_ad_offer_wall_pull_refresh = 2131297834;
  public static final int duapps_ad_offer_wall_retry = 2131297835;
  public static final int duapps_ad_offer_wall_tab_apps = 2131297836;
  public static final int duapps_ad_offer_wall_tab_games = 2131297837;
  public static final int duapps_ad_offer_wall_tab_recommend = 2131297838;
  public static final int duapps_ad_offer_wall_tab_topic_popular = 2131297839;
  public static final int duapps_ad_offer_wall_tab_topic_recommendation = 2131297840;
  public static final int duapps_ad_offer_wall_tab_topic_trending = 2131297841;
  public static final int duapps_ad_offer_wall_title_v2 = 2131297842;
  /**
   * trigger_ad_fail_text and trigger_ad_retry_text are adjacent, at 2131297996 and 2131297997.
   */
  public static final int trigger_ad_fail_text = 2131297996;
  public static final int trigger_ad_retry_text = 2131297997;
}
