// Compile-only stand-in for the generated proxy of INFApiImage; never used at run time.
package io.realm;

class INFApiImageRealmProxy extends RealmProxyStandIn {
}
