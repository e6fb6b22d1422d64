package com.belvelix.host;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dalvik.system.DexFile;

/**
 * The host's part for ARouter: on a device ARouter finds its route tables by listing the APK's
 * dex. Robolectric has no dex, so the listing is the route classes on the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
  private static final String ROUTES = "com/alibaba/android/arouter/routes";

  @Implementation
  protected static String[] getClassNameList(Object cookie) throws Exception {
    List<String> names = new ArrayList<>();
    for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
      String[] files = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
      for (String file : files == null ? new String[0] : files) {
        if (file.endsWith(".class")) {
          names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
        }
      }
    }
    return names.toArray(new String[0]);
  }
}
