/*
 * Accessor contract for a stored audio record, with a getter and setter for its id, name, url,
 * uuid and locale.
 */
package io.realm;

public interface INFApiAudioRealmProxyInterface {
   long realmGet$id();
   String realmGet$name();
   String realmGet$url();
   String realmGet$uuid();
   String realmGet$locale();
   void realmSet$id(long value);
   void realmSet$name(String value);
   void realmSet$url(String value);
   void realmSet$uuid(String value);
   void realmSet$locale(String value);
}
