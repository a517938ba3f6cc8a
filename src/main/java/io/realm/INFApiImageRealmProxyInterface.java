/*
 * Accessor contract for a stored image record: getters and setters for its name, uuid, alt text,
 * imagable type, availability, update time, local flag and list of sizes.
 */
package io.realm;

public interface INFApiImageRealmProxyInterface {
   long realmGet$id();
   boolean realmGet$isLocal();
   String realmGet$name();
   String realmGet$uuid();
   String realmGet$imagable_type();
   String realmGet$alt();
   boolean realmGet$available();
   String realmGet$updated_at();
   /**
    * sizes is a list of linked size records, so one image can point to many of them.
    */
   RealmList<com.norradex.accessibility.models.api.INFApiImageSize> realmGet$sizes();
   void realmSet$id(long value);
   void realmSet$isLocal(boolean value);
   void realmSet$name(String value);
   void realmSet$uuid(String value);
   void realmSet$imagable_type(String value);
   void realmSet$alt(String value);
   void realmSet$available(boolean value);
   void realmSet$updated_at(String value);
   void realmSet$sizes(RealmList<com.norradex.accessibility.models.api.INFApiImageSize> value);
}
