// Compile-only stand-in for the generated proxy of INFApiImageMap; never used at run time.
package io.realm;

class INFApiImageMapRealmProxy extends RealmProxyStandIn {
}
