package com.norrotix.winandroid.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * Loads resources and classes from an apk file that is not installed, and hands out its drawables
 * by name. init must be called before unInstalled() is used.
 */
public class ResourceManager {

    private static Context sContext;
    private static final UnInstalled sUnInstalled = new UnInstalled();

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static UnInstalled unInstalled() {
        return sUnInstalled;
    }

    public static class UnInstalled {

        //已加载的 apk，按包名
        private final Map<String, LoadedResource> mLoaded = new HashMap<>();

        /**
         * @return the apk's package name, Resources and ClassLoader, or null if the file is no
         * readable apk
         */
        public LoadedResource loadResource(String apkPath) {
            PackageInfo info = sContext.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            if (info == null) {
                return null;
            }
            LoadedResource loadedResource = mLoaded.get(info.packageName);
            if (loadedResource != null) {
                return loadedResource;
            }
            try {
                AssetManager assetManager = AssetManager.class.newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, apkPath);
                Resources host = sContext.getResources();
                loadedResource = new LoadedResource();
                loadedResource.packageName = info.packageName;
                loadedResource.resources = new Resources(assetManager, host.getDisplayMetrics(), host.getConfiguration());
                loadedResource.classLoader = new DexClassLoader(apkPath,
                        sContext.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, sContext.getClassLoader());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            mLoaded.put(info.packageName, loadedResource);
            return loadedResource;
        }

        /**
         * @return the drawable called name in the loaded apk of packageName, or null
         */
        public Drawable getDrawable(String packageName, String name) {
            LoadedResource loadedResource = mLoaded.get(packageName);
            if (loadedResource == null) {
                return null;
            }
            int id = loadedResource.resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : ResourcesCompat.getDrawable(loadedResource.resources, id, null);
        }
    }
}
