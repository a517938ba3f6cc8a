/*
 * Application subclass that stores itself in a static field when it is created, so the static
 * helpers can hand out a Context, the default SharedPreferences and Realm instances. onCreate must
 * run before any of them is used, because until then the static instance is null.
 */
package com.norradex.accessibility;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApp extends Application {
    private static MyApp instance;
    private AssetManager assetManager;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static SharedPreferences defaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onCreate() {
        instance = this;
        Realm.init(this);
        // When a schema change would need a migration, the stored Realm data is wiped instead of
        // migrated.
        RealmConfiguration configuration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(configuration);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        getRealm().close();
        super.onTerminate();
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public AssetManager getAssetManager() {
    	return getResources().getAssets();
	}
}
