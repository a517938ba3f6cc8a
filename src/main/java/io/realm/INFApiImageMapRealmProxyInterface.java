/*
 * Accessor contract for a stored image map record: getters and setters for its name, map type,
 * theme and update time, plus lists of theme resources and portrait images.
 */
package io.realm;

public interface INFApiImageMapRealmProxyInterface {
   long realmGet$id();
   int realmGet$theme_id();
   String realmGet$name();
   String realmGet$map_type();
   String realmGet$updated_at();
   RealmList<com.norradex.accessibility.models.api.INFApiImage> realmGet$portrait_images();
   /**
    * portrait_images_es is a second, separate list of the same image type, kept alongside
    * portrait_images with its own getter and setter.
    */
   RealmList<com.norradex.accessibility.models.api.INFApiImage> realmGet$portrait_images_es();
   RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> realmGet$theme_resources();
   void realmSet$id(long value);
   void realmSet$theme_id(int value);
   void realmSet$name(String value);
   void realmSet$map_type(String value);
   void realmSet$updated_at(String value);
   void realmSet$portrait_images(RealmList<com.norradex.accessibility.models.api.INFApiImage> value);
   void realmSet$portrait_images_es(RealmList<com.norradex.accessibility.models.api.INFApiImage> value);
   void realmSet$theme_resources(RealmList<com.norradex.accessibility.models.api.INFApiThemeResource> value);
}
