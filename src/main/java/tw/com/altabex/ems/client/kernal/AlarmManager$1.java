/*
 * Declares an empty package-private class with no fields or methods.
 */
package tw.com.altabex.ems.client.kernal;

class AlarmManager$1 {
}
