/*
 * A plain holder for one update entry, filled by UpdateResponse.parse from the reply's data
 * object. Every field is a string, which is null until set and is an empty string when parse found
 * the key missing. UpdateCheckTask copies most fields into UpdateChecker and overwrites
 * versionName with the formatted "V" form.
 */
package unnamed;

public class UpdateInfo {
	private String updateType = null;
	private String versionName = null;
	private String description = null;
	private String fileUrl = null;
	private String packageName = null;
	private String md5 = null;
	/**
	 * Kept as the text received. UpdateCheckTask does not copy it into the checker.
	 */
	private String packageSize = null;

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(String packageSize) {
		this.packageSize = packageSize;
	}
}
