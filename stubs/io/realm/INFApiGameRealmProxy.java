// Compile-only stand-in for the generated proxy of INFApiGame; never used at run time.
package io.realm;

class INFApiGameRealmProxy extends RealmProxyStandIn {
}
