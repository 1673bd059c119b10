package com.melrolix.marketplat.common.fileUplad;

import java.io.File;

/**
 * Checks of an uploaded file (FileCheckImpl): the allowed suffixes and the largest size are set first;
 * a refused file leaves its reason in getResultInfo().
 */
public interface IFileCheck {

	void checkData();

	void checkSize(File file);

	void checkSize(double fileLength);

	void checkSuffix(File file);

	void checkSuffix(String suffixName);

	String[] getResultInfo();

	void setAllowSuffix(String[] suffix);

	void setMaxAllowSize(int maxSize);
}
