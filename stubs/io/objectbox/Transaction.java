/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox;

/** A write or read on one store; the stand-in's writes are applied at once. */
public class Transaction {
    Transaction() {
    }
}
