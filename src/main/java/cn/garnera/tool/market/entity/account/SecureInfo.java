/*
 * Security settings record with two boolean bind flags, three strings, a list of question options
 * and the ints safeQ1 and safeQ2.
 */
package cn.garnera.tool.market.entity.account;

import java.util.ArrayList;

public class SecureInfo {
    public boolean phoneBind;
    public boolean secBind;
    public String confirmLogin;
    public String tel;
    public String secureGrade;
    public ArrayList<String> questionOptions;
    public int safeQ1;
    public int safeQ2;
}
