// Compile-only stand-in for the generated proxy of INFApiTip; never used at run time.
package io.realm;

class INFApiTipRealmProxy extends RealmProxyStandIn {
}
