// Compile-only stand-in for the generated proxy of INFApiSocialGuide; never used at run time.
package io.realm;

class INFApiSocialGuideRealmProxy extends RealmProxyStandIn {
}
