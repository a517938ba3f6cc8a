// Compile-only stand-in for the generated proxy of INFApiCommunication; never used at run time.
package io.realm;

class INFApiCommunicationRealmProxy extends RealmProxyStandIn {
}
