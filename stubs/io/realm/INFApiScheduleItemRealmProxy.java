// Compile-only stand-in for the generated proxy of INFApiScheduleItem; never used at run time.
package io.realm;

class INFApiScheduleItemRealmProxy extends RealmProxyStandIn {
}
