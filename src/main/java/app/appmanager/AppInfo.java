/*
 * Holds one listed app's title, icon link and store link, and orders instances by myId so that
 * sorting a list of them puts ids in ascending order.
 */
package app.appmanager;

public class AppInfo implements Comparable<Object> {
	public String title,iconUrl,playUrl;
	public int myId;

    @Override
    public int compareTo(Object arg0) {
        // An argument that is not an AppInfo throws ClassCastException; ids 3 and 7 give -1, and
        // equal ids give 0.
        AppInfo object = (AppInfo) arg0;
        if (this.myId > object.myId) {
            return 1;
        }
        else if (this.myId < object.myId) {
            return -1;
        }
        else {
            return 0;
        }
    }
	
	public void setMyId(int myId) {
		this.myId = myId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
}
