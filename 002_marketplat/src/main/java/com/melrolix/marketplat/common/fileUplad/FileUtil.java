package com.melrolix.marketplat.common.fileUplad;

/**
 * Base of the file helpers (ZipfileUtil).
 */
public abstract class FileUtil {
}
