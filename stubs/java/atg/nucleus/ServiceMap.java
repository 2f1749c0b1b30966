/*
 * Stand-in for the ATG host's ServiceMap: a table of names to components,
 * configured as <code>name=/component/path,name=/other/path</code>.
 */
package atg.nucleus;

import java.util.Hashtable;

public class ServiceMap extends Hashtable
{
}
