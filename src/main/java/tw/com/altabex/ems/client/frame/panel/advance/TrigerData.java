/*
 * Holds four strings describing a trigger: its name, content, creation time and creating user, set
 * once in the constructor and read through getters.
 */
package tw.com.altabex.ems.client.frame.panel.advance;

public class TrigerData {
    String trigername;
    String trigercontent;
    String createtime;
    String createuser;
    public TrigerData(String name,String content,String ctime,String usr) {
       trigername = name;
       trigercontent = content;
       createtime = ctime;
       createuser = usr;
    }

    public String getCreateTime() {
	return createtime;
    }

    public String getCreateUser() {
	return createuser;
    }

    public String getTrigerContent() {
        return trigercontent;
    }

    public String getTrigerName() {
	return trigername;
    }
    /**
     * Returning only the name makes Swing lists and combo boxes that render this object show the
     * trigger name.
     */
    public String toString() {
	return trigername;
    }
}
