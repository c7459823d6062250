/*
 * Declares an empty package-private class with no members of its own.
 */
package tw.com.altabex.ems.client.frame.panel.device;

class DeviceConfigurePanel$1 {}
