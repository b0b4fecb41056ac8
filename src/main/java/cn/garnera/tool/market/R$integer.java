/*
 * Maps integer resource names to ids of a different type, whose upper half is 0x7f0c rather than
 * 0x7f0f. Passing one of these ids to a view lookup therefore matches no view.
 */
package cn.garnera.tool.market;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = 0x7f0c0001;
  public static final int abc_config_activityShortDur = 0x7f0c0002;
  /**
   * abc_max_action_buttons holds the lowest value, 0x7f0c0000, even though it is listed third.
   */
  public static final int abc_max_action_buttons = 0x7f0c0000;
  public static final int cancel_button_image_alpha = 0x7f0c0003;
  public static final int status_bar_notification_info_maxnum = 0x7f0c0004;
}
