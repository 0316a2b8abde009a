package app.appmanager;

public class AppInfo implements Comparable<Object> {
	public String title,iconUrl,playUrl;
	public int versionCode;

    @Override
    public int compareTo(Object arg0) {
        AppInfo object = (AppInfo) arg0;
        if (this.versionCode > object.versionCode) {
            return 1;
        }
        else if (this.versionCode < object.versionCode) {
            return -1;
        }
        else {
            return 0;
        }
    }
	
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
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
