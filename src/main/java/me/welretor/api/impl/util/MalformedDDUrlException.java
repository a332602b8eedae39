/*
 * A checked exception with no message or fields of its own.
 */
package me.welretor.api.impl.util;

public class MalformedDDUrlException extends Exception {
}
