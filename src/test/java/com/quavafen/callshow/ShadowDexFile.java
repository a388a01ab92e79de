/*
 * Replaces the platform's DexFile under Robolectric with a listing built from the class path.
 * Construction, loading and closing do nothing. entries() collects class names from each class
 * path root that contains the routes package. Directory roots are walked recursively, and jar
 * roots are listed entry by entry.
 */
package com.quavafen.callshow;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files: the app's classes are on the JVM's class path. ARouter finds its
 * generated route tables (package com.alibaba.android.arouter.routes) by listing the classes of the
 * APK's dex files; this shadow lists the classes of the class path roots that hold that package.
 * Registered for every test in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * This is a resource path with slashes, so getResources finds it in folders and jars alike.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    /**
     * There is nothing to open, so the file name is ignored.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        // The shadowed constructor ignores the path, so any path works here. The output path and
        // flags are unused.
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        // Gives one URL per class path root that holds the package, e.g. a build output folder or
        // a jar.
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            if ("file".equals(url.getProtocol())) {
                // Cuts the package path off the end, leaving the root:
                // ".../classes/com/alibaba/android/arouter/routes" becomes ".../classes/".
                File root = new File(url.getPath().substring(0, url.getPath().length() - ROUTES.length()));
                addClasses(root, "", names);
            } else if ("jar".equals(url.getProtocol())) {
                // The whole jar is listed, not only the routes package.
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Iterator<JarEntry> it = jar.entries().asIterator(); it.hasNext(); ) {
                    String name = it.next().getName();
                    if (name.endsWith(".class")) {
                        // Drops ".class" (6 characters) and turns slashes into dots, so
                        // "a/b/C.class" becomes "a.b.C".
                        names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    /**
     * Walks depth first, and each folder adds its name and a dot to the prefix.
     */
    private static void addClasses(File folder, String prefix, List<String> names) {
        File[] files = folder.listFiles();
        // listFiles returns null for something that is not a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addClasses(file, prefix + file.getName() + ".", names);
            } else if (file.getName().endsWith(".class")) {
                names.add(prefix + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }
}
