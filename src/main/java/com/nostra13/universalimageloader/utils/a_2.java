/*
 * Looks up an image URI in a FileCache and either returns the cached file or deletes it. A missing
 * entry and a file absent from disk both count as no file.
 */
package com.nostra13.universalimageloader.utils;

import disk.FileCache;

import java.io.File;

/**
 * @see FileCache
 */
public final class a_2 {

  private a_2() {
  }

  /**
   * 获取缓存的文件
   */
  public static File a(String imageUri, FileCache diskCache) {
    File image = diskCache.get(imageUri);
    return image != null && image.exists() ? image : null;
  }

  /**
   * 移除缓存文件
   */
  public static boolean b(String imageUri, FileCache diskCache) {
    File image = diskCache.get(imageUri);
    // Short-circuits, so it returns false without calling delete when there is no entry or no file
    // on disk.
    return image != null && image.exists() && image.delete();
  }
}
