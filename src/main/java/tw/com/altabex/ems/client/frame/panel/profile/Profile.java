package tw.com.altabex.ems.client.frame.panel.profile;

/**
 * Holds one profile's fields as given, with no checks. toString returns the name, so the profile
 * displays by its name wherever toString is used; profiles with the same group, name and content are equal.
 */
public class Profile
{
	String profilegroup;

	String profilename;

	String profilecontent;

	String createtime;

	String createuser;

	public Profile(String profilegroup, String profilename,
			String profilecontent, String createtime, String createuser)
	{
		this.profilegroup = profilegroup;
		this.profilename = profilename;
		this.profilecontent = profilecontent;
		this.createtime = createtime;
		this.createuser = createuser;
	}

	public String getCreateTime()
	{
		return createtime;
	}

	public String getCreateUser()
	{
		return createuser;
	}

	public String getProfileContent()
	{
		return profilecontent;
	}

	public String getProfileGroup()
	{
		return profilegroup;
	}

	public String getProfileName()
	{
		return profilename;
	}

	public String toString()
	{
		return profilename;
	}

	/**
	 * The same profile as read again by a refresh, so that the combo box finds it.
	 */
	public boolean equals(Object o)
	{
		return o instanceof Profile && (profilegroup + "," + profilename + "," + profilecontent).equals(
				((Profile) o).profilegroup + "," + ((Profile) o).profilename + "," + ((Profile) o).profilecontent);
	}

	public int hashCode()
	{
		return (profilegroup + "," + profilename).hashCode();
	}

}
