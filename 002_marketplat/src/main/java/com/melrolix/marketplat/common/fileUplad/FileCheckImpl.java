/*
 * Checks an upload's size and extension, storing one failure message in resultInfo. The File
 * overloads derive the length or extension and delegate to the value overloads. A failed check
 * replaces resultInfo, while a passing check leaves it as it was, so an earlier failure survives.
 */
package com.melrolix.marketplat.common.fileUplad;

import java.io.File;

public class FileCheckImpl implements IFileCheck {

	private String[] suffix;
	private int maxSize;
	private String[] resultInfo;

	public void checkData() {

	}

	public void checkSize(File file) {
		checkSize(file.length());
	}

	/**
	 * maxSize defaults to 0, so without setMaxAllowSize any non-empty file fails.
	 */
	public void checkSize(double fileLength) {
		if (fileLength > this.maxSize) {
			this.resultInfo = new String[1];
			this.resultInfo[0] = "文件过大";
		}
	}

	public void checkSuffix(File file) {
		// With no dot, lastIndexOf gives -1 and +1 gives 0, so the whole name is used: "a.tar.gz"
		// gives "gz".
		String suffixName = file.getName().substring(
				file.getName().lastIndexOf(".") + 1);
		checkSuffix(suffixName);
	}

	public void checkSuffix(String suffixName) {
		// 有允许列表时只放行列表中的后缀，否则只拒绝 exe
		if (this.suffix != null && this.suffix.length >= 1) {
			boolean isAllow = false;
			for (int n = 0; n < this.suffix.length; n++) {
				// Both sides are trimmed and lowercased, so " JPG" matches "jpg".
				if (this.suffix[n].trim().toLowerCase().equals(
						suffixName.trim().toLowerCase())) {
					isAllow = true;
					break;
				}
			}
			if (!isAllow) {
				this.resultInfo = new String[1];
				this.resultInfo[0] = " 不允许此格式";
			}
		} else {
			if (suffixName.trim().toLowerCase().equals("exe")) {
				this.resultInfo = new String[1];
				this.resultInfo[0] = "不允许此格式";
			}

		}

	}

	/**
	 * Null until some check fails.
	 */
	public String[] getResultInfo() {
		return resultInfo;
	}

	public void setAllowSuffix(String[] suffix) {
		this.suffix = suffix;

	}

	public void setMaxAllowSize(int maxSize) {
		this.maxSize = maxSize;

	}

}
