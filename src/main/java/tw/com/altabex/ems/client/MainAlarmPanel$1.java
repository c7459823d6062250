/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package tw.com.altabex.ems.client;

class MainAlarmPanel$1 {
}
