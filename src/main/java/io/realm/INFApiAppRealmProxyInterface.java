/*
 * Accessor contract for a stored app record, with a getter and setter for each field: id, names,
 * store and marketing links, theme ids and update time.
 */
package io.realm;

public interface INFApiAppRealmProxyInterface {
   long realmGet$id();
   String realmGet$name();
   String realmGet$short_name();
   String realmGet$bundleIDSuffix$1();
   /**
    * The theme ids and currentID$1 are boxed Integer, so unlike the primitive id they can be null.
    */
   Integer realmGet$primary_theme_id();
   Integer realmGet$fallback_theme_id();
   Integer realmGet$currentID$1();
   String realmGet$play_store_url();
   String realmGet$app_store_url();
   String realmGet$marketing_url();
   String realmGet$updated_at();
   void realmSet$id(long value);
   void realmSet$name(String value);
   void realmSet$short_name(String value);
   void realmSet$bundleIDSuffix$1(String value);
   void realmSet$primary_theme_id(Integer value);
   void realmSet$fallback_theme_id(Integer value);
   void realmSet$currentID$1(Integer value);
   void realmSet$play_store_url(String value);
   void realmSet$app_store_url(String value);
   void realmSet$marketing_url(String value);
   void realmSet$updated_at(String value);
}
