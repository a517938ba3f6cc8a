// Compile-only stand-in for the generated proxy of INFApiReminder; never used at run time.
package io.realm;

class INFApiReminderRealmProxy extends RealmProxyStandIn {
}
