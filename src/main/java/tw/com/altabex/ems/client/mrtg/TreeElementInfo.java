/*
 * Lets tree elements such as RouterInfo supply a text summary through getInfo.
 */
package tw.com.altabex.ems.client.mrtg;

interface TreeElementInfo {

   String getInfo();
    
}
