/*
 * Declares an empty class with no fields or methods.
 */
package tw.com.altabex.ems.client.kernal.template;

public class DefaultTabbedPanel {

}
