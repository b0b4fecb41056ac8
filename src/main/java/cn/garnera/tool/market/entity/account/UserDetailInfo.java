/*
 * Profile detail strings, with real_name_ok and birthday_ok held as ints rather than booleans.
 */
package cn.garnera.tool.market.entity.account;

/**
 * User Detail Information
 */
public class UserDetailInfo {

    public int real_name_ok;
    public int birthday_ok;

    public String sex;
    public String real_name;
    public String birthday;
    public String contact_telephone;
    public String contact_email;
    public String figureurl;
}
